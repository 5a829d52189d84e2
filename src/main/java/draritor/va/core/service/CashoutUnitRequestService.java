/*
 * Declares cash-out unit requests: paged search by organization and date range, fetch by id,
 * update and save.
 */
package draritor.va.core.service;

import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface CashoutUnitRequestService {
	/**
	 * Takes a caller-built where string alongside the organization and dates; startRow and
	 * maxPerPage page the result.
	 */
	public List<CashoutUnitRequest> getCashoutUnitRequest(String where, Long organizationId, Date startDate, Date endDate,
			int startRow, int maxPerPage) throws BusinessException;
	
	/**
	 * Same as getCashoutUnitRequest with an extra subQuery string placed first.
	 */
	public List<CashoutUnitRequest> getCashoutUnitRequestByName(String subQuery, String where, Long organizationId, Date startDate, Date endDate,
			int startRow, int maxPerPage) throws BusinessException;
	
	public CashoutUnitRequest getCashoutUnitRequestById(Long id) throws BusinessException;
	
	public void updateCashoutUnitRequest(CashoutUnitRequest request) throws BusinessException;
	
	public void saveCashoutUnitRequest(CashoutUnitRequest request) throws BusinessException;

}
