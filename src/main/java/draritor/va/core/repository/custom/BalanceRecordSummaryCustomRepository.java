/*
 * Declares one paged lookup of BalanceRecordSummary rows for an Organization, bounded by lastDate
 * and date, with firstResult and maxResults.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.BalanceRecordSummary;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

public interface BalanceRecordSummaryCustomRepository {

	List<BalanceRecordSummary> getBalanceRecordSummaries(Organization organization,
			Date lastDate, Date date, int firstResult, int maxResults);

}
