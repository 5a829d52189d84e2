/*
 * Declares KYC request queries for unverified members, filtered by VA status, VA number, full name
 * and unit and paged, plus saving a request.
 */
package draritor.va.core.service;

import draritor.va.core.entity.KycRequest;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface KycRequestService {

	List<KycRequest> findUnverifyMember(String vaStatus, String vaNumber, String fullName, Long unitId, int firstResult,int maxPerPage) throws BusinessException;
	
	List<KycRequest> findUnverifyMemberKyc(String vaStatus, String vaNumber, String fullName, Long unitId, int firstResult,int maxPerPage) throws BusinessException;
		
	/**
	 * Adds keyword and search lists to the filters of findUnverifyMemberKyc.
	 */
	List<KycRequest> findUnverifyMemberKycRequest(List<String> listKeywords, List<String> search, String vaStatus, String vaNumber,
			String fullName, Long unitId, int firstResult, int maxPerPage) throws BusinessException;

	void save(KycRequest kycReq);

	/**
	 * Unpaged overload that filters only by lists of roles and statuses.
	 */
	List<KycRequest> findUnverifyMemberKycRequest(List<String> roles,
			List<String> status);

}
