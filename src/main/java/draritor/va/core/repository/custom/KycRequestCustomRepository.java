/*
 * Declares KycRequest queries paged by start and length. They filter by vaNumber, customer name
 * and organization id, plus step, userRole, or progress and status lists.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.KycRequest;

import java.util.List;

public interface KycRequestCustomRepository {

	List<KycRequest> findUnverifyMember(String step, String vaNumber,
			String customerName, Long organizationId, int start, int length);

	List<KycRequest> findUnverifyMemberKyc(String userRole, String vaNumber,
			String customerName, Long organizationId, int start, int length);

	/**
	 * Unlike the other methods here, progress and status are lists.
	 */
	List<KycRequest> findUnverifyMemberKycRequest(List<String> progress, List<String> status,
			String vaNumber, String customerName, String customerMobile,
			Long organizationId, int start, int length);

	/**
	 * Takes the same progress and status lists with no other filters and no paging.
	 */
	List<KycRequest> findUnverifyMemberKycRequest(List<String> progress, List<String> status);

}
