package draritor.va.core.repository.custom;

import draritor.va.core.entity.KycRequest;

import java.util.List;

/**
 * KYC request searches. The two findUnverifyMemberKycRequest overloads differ by arity; the short
 * one has no paging window.
 */
public interface KycRequestCustomRepository {

	List<KycRequest> findUnverifyMember(String status, String type,
			String firstName, Long organizationId, int start, int length);

	List<KycRequest> findUnverifyMemberKyc(String status, String type,
			String firstName, Long organizationId, int start, int length);

	/**
	 * Unlike the other methods here, createdDate and updatedDate are Strings, and status and type
	 * are lists.
	 */
	List<KycRequest> findUnverifyMemberKycRequest(List<String> status, List<String> type,
			String createdDate, String firstName, String updatedDate,
			Long organizationId, int start, int length);

	List<KycRequest> findUnverifyMemberKycRequest(List<String> status, List<String> type);

}
