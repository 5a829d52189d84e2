package draritor.va.core.repository.custom;

import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

/**
 * Disbursement pool lists by step and organization id, or by Organization, each in a date range.
 */
public interface DisbursementCustomRepository{

    List<DisbursementPool> getRequestDisbursement(String step, String account, Long coId, Date startDate,
			Date endDate, int firstResult, int maxResults);

	List<DisbursementPool> getCoDisbursementPoolByDate(Organization organization, Date startDate, Date endDate,
			int firstResult, int maxResults);

}
