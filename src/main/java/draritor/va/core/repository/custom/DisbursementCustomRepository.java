package draritor.va.core.repository.custom;

import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

/**
 * Disbursement pool lists, filtered by maker id or by Organization, each within a date range.
 */
public interface DisbursementCustomRepository{

    List<DisbursementPool> getRequestDisbursement(String keyword, String status, Long maker, Date startDate,
			Date endDate, int firstResult, int maxResults);

	List<DisbursementPool> getCoDisbursementPoolByDate(Organization organization, Date startDate, Date endDate,
			int firstResult, int maxResults);

}
