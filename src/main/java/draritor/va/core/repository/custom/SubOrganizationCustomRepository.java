/*
 * Declares a paged SubOrganization search by name, code, status and dates, and an unpaged listing
 * by organization id, both declaring BusinessException.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface SubOrganizationCustomRepository {

	/**
	 * effectiveTo precedes effectiveFrom.
	 */
	List<SubOrganization> searchSubOrganizations(String name, String code, String status,
			Date effectiveTo, Date effectiveFrom, int firstResult, int maxResult) throws BusinessException;

	public List<SubOrganization> getAllSubOrganization(Long organization) throws BusinessException;

}
