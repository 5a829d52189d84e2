/*
 * Declares co-brand save and lookup by id, or by id within an organization, plus a paged filtered
 * co-brand list and a paged list of co-brand bill products.
 */
package draritor.va.core.service;

import draritor.va.core.entity.CoBrand;
import draritor.va.core.entity.CoBrandBillProduct;

import java.util.Date;
import java.util.List;

public interface CoBrandService {

	void save(CoBrand cobrand);

	CoBrand getById(Long id);

	/**
	 * The third parameter is the co-brand name, and the two dates bound the search.
	 */
	List<CoBrand> getCoBrandList(String keyword, Long organizationId,
			String coBrandName, Date inputStartDate, Date inputEndDate,
			int firstResult, int maxPerPage);
	
	CoBrand getCoBrandByIdAndOrgId(Long coBrandId,Long organizationId);

	/**
	 * Shares its parameters with getCoBrandByIdAndOrgId; only the name differs, marking it for
	 * cash-out.
	 */
	CoBrand getCoBrandByIdAndOrgIdCashout(Long coBrandId, Long organizationId);


	/**
	 * Filters by keyword, income id, organization, service code and dates, and is paged by
	 * firstResult and maxPerPage.
	 */
	List<CoBrandBillProduct> getCoBrandProduct(String keyword, Long incomeId,Long organizationId,
			String serviceCode, Date inputStartDate, Date inputEndDate,
			int firstResult, int maxPerPage);
	
}
