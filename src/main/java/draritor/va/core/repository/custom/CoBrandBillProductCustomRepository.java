package draritor.va.core.repository.custom;

import draritor.va.core.entity.CoBrandBillProduct;

import java.util.Date;
import java.util.List;

/**
 * Co-brand bill products filtered by co-brand, or else by organization, then paged.
 */
public interface CoBrandBillProductCustomRepository {

	List<CoBrandBillProduct> getCoBrandList(String keyword, Long organizationId,
			Long coBrandId, String status, Date startDate, Date endDate, int first, int max);

}
