package draritor.va.core.repository.custom;

import draritor.va.core.entity.CoBrandBillProduct;

import java.util.Date;
import java.util.List;

/**
 * Co-brand bill products filtered by keyword, co-brand, organization, status and date range, then
 * paged.
 */
public interface CoBrandBillProductCustomRepository {

	List<CoBrandBillProduct> getCoBrandList(String keyword, Long coBrand,
			Long organizationId, String status, Date startDate, Date endDate, int first, int max);

}
