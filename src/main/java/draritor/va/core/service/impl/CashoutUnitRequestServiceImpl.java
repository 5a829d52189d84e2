/*
 * Reads and writes cashout unit requests. Listing by step, organization and date range, optionally
 * narrowed by name, goes through the custom repository, while lookup by id and both write methods
 * use the standard repository. The class has no transaction annotation, so each call runs only in
 * whatever transaction the repository or the caller provides.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.repository.CashoutUnitRequestRepository;
import draritor.va.core.repository.custom.CashoutUnitRequestCustomRepository;
import draritor.va.core.service.CashoutUnitRequestService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "cashoutUnitRequestService")
public class CashoutUnitRequestServiceImpl implements CashoutUnitRequestService {
	
	@Autowired
	private CashoutUnitRequestCustomRepository cashoutUnitRequestCustomRepository;
	
	@Autowired
	private CashoutUnitRequestRepository cashoutUnitRequestRepository;

	@Override
	public List<CashoutUnitRequest> getCashoutUnitRequest(String step, Long orgId, Date startDate, Date toDate, int start, int max) throws BusinessException {
		return cashoutUnitRequestCustomRepository.getCashoutUnitRequest(step, orgId, startDate, toDate, start, max);
	}

	@Override
	public List<CashoutUnitRequest> getCashoutUnitRequestByName(String step, String name, Long orgId, Date startDate, Date toDate, int start, int max) throws BusinessException {
		return cashoutUnitRequestCustomRepository.getCashoutUnitRequestByName(step, name, orgId, startDate, toDate, start, max);
	}

	@Override
	public CashoutUnitRequest getCashoutUnitRequestById(Long cashoutUnitRequestId) throws BusinessException {
		// Yields null when no request has this id, as findOne does.
		return cashoutUnitRequestRepository.findOne(cashoutUnitRequestId);
	}

	/**
	 * Same call as saveCashoutUnitRequest; whether a row is inserted or updated follows from the
	 * entity's identity, not from which method is used.
	 */
	@Override
	public void updateCashoutUnitRequest(CashoutUnitRequest cashoutUnitRequest) throws BusinessException {
		cashoutUnitRequestRepository.save(cashoutUnitRequest);
	}

	@Override
	public void saveCashoutUnitRequest(CashoutUnitRequest cashoutUnitRequest) throws BusinessException {
		cashoutUnitRequestRepository.save(cashoutUnitRequest);
	}

}
