/*
 * Declares a paged CoBrand search by name, organization, code and dates, and two single lookups by
 * organization id and co-brand id.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.CoBrand;

import java.util.Date;
import java.util.List;

public interface CoBrandCustomRepository {

	List<CoBrand> getCoBrandList(String name, Long organizationId,
			String code, Date startDate, Date endDate, int firstResult, int maxResult);

	CoBrand getCoBrandByIdAndOrgId(Long organization, Long coBrandId);

	CoBrand getCoBrandByIdAndOrgIdCashout(Long organization, Long coBrandId);

}
