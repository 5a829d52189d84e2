/*
 * Declares saving and updating balance record summaries, and a paged date-range query per
 * organization with a separate count. The list and count take the same organization and dates, so
 * a pager can pair them.
 */
package draritor.va.core.service;

import draritor.va.core.entity.BalanceRecordSummary;
import draritor.va.core.entity.Organization;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface BalanceRecordSummaryService {

	public void save(BalanceRecordSummary balanceRecordSummary)
			throws BusinessException;

	public void updateBalanceRecordSummary(BalanceRecordSummary brs)
			throws BusinessException;

	public List<BalanceRecordSummary> getBalanceRecordSummaries(
			Organization organization, Date startDate, Date endDate,
			int startRow, int maxPerPage) throws BusinessException;

	/**
	 * Returns a long total, while the list is paged by startRow and maxPerPage.
	 */
	public long countBalanceRecordSummaries(Organization organization,
			Date startDate, Date endDate) throws BusinessException;
}
