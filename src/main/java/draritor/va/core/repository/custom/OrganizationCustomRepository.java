/*
 * Declares a paged Organization search and an OrganizationBean lookup by organization code.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.OrganizationBean;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

public interface OrganizationCustomRepository {

	/**
	 * effectiveTo comes before effectiveFrom in this parameter list.
	 */
	List<Organization> searchOrganizations(String name, String code, String status,
			Date effectiveTo, Date effectiveFrom, int firstResult, int maxResult);
	
	OrganizationBean getOrganizationBeanByCode(String organizationCode);

}
