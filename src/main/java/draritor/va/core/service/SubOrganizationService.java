/*
 * Declares save, lookup by id or code, a filtered paged search and a listing by organization id
 * for SubOrganization records. Every method declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface SubOrganizationService {
	
	public SubOrganization saveSubOrganization(SubOrganization subOrganization) throws BusinessException;
	public SubOrganization getSubOrganizationById(long organizationId) throws BusinessException;
	/**
	 * Filters by name, code, status and a start and end date. offset and limitOfData select the
	 * page.
	 */
	public List<SubOrganization> searchSubOrganizations(String name, String code, String status, Date startDate, Date endDate, int offset, int limitOfData) throws BusinessException;
	
	public SubOrganization getSubOrganizationByCode(String subCode) throws BusinessException;
	
	/**
	 * Takes a boxed Long organization id and returns a list.
	 */
	public List<SubOrganization> getAllSubOrganization(Long organizationId) throws BusinessException;
	
}
