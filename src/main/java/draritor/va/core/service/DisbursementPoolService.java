/*
 * Declares disbursement pool queries for an organization over a date range, request listing by
 * status and keyword, fetch by id and update.
 */
package draritor.va.core.service;

import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Organization;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface DisbursementPoolService {

	List<DisbursementPool> getCoDisbursementPoolByDate(Organization organization, Date inputStartDate, Date inputEndDate,
			int begin, int maxPerPage) throws BusinessException;

	/**
	 * reset and size sit where other paged methods take begin and maxPerPage.
	 */
	List<DisbursementPool> disbursementRequest(String vaStatus, String keyword, Long identity, Date start, Date end,
			int reset, int size) throws BusinessException;

	DisbursementPool getDisbursementById(Long disbursementPoolId) throws BusinessException;

	void updateDisbursement(DisbursementPool disbursementPool) throws BusinessException;

}
