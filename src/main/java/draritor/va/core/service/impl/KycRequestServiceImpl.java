/*
 * Finds KYC requests through the custom repository's findUnverifyMember queries and saves them
 * through the plain repository, passing every argument unchanged. The three paged finders differ
 * in their filters: a step, a user role, or lists of progress and status values plus a mobile
 * number. Each also takes a VA number, a customer name, an organization id, start and max. The
 * class declares no transaction annotation.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.KycRequest;
import draritor.va.core.repository.KycRequestRepository;
import draritor.va.core.repository.custom.KycRequestCustomRepository;
import draritor.va.core.service.KycRequestService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("kycRequestService")
public class KycRequestServiceImpl implements KycRequestService{

	@Autowired
	private KycRequestCustomRepository kycRequestCustomRepository;
	
	@Autowired
	private KycRequestRepository kycRequestRepository;
	
	@Override
	public List<KycRequest> findUnverifyMember(String step, String vaNumber, String customername, Long organization,
			int start, int max) throws BusinessException {
		return kycRequestCustomRepository.findUnverifyMember(step, vaNumber, customername, organization, start, max);
	}

	@Override
	public List<KycRequest> findUnverifyMemberKyc(String userRole, String vaNumber, String customername,
			Long organization, int start, int max) throws BusinessException {
		return kycRequestCustomRepository.findUnverifyMemberKyc(userRole, vaNumber, customername, organization, start, max);
	}

	@Override
	public List<KycRequest> findUnverifyMemberKycRequest(List<String> progress, List<String> status, String vaNumber,
			String customername, String customermobile, Long organization, int start, int max)
			throws BusinessException {
		return kycRequestCustomRepository.findUnverifyMemberKycRequest(progress, status, vaNumber, customername, customermobile, organization, start, max);
	}

	@Override
	public void save(KycRequest data) {
		// Saves the request as given, without setting any audit fields.
		kycRequestRepository.save(data);
	}

	@Override
	public List<KycRequest> findUnverifyMemberKycRequest(List<String> listProgress, List<String> listStatus) {
		// This overload filters only by the progress and status lists and takes no paging values.
		return kycRequestCustomRepository.findUnverifyMemberKycRequest(listProgress, listStatus);
	}

}
