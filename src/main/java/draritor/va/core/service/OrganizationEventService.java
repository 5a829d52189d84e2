/*
 * Declares save, remove, lookup by id or event code, and a filtered paged search for
 * OrganizationEvent records.
 */
package draritor.va.core.service;

import draritor.va.core.entity.OrganizationEvent;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface OrganizationEventService {
	public OrganizationEvent save(OrganizationEvent organizationEvent) throws BusinessException;
	public void remove(OrganizationEvent organizationEvent) throws BusinessException;
	public OrganizationEvent findOneById(long id) throws BusinessException;
	/**
	 * Filters on event name, event code, organization id and a start and end date. offset and
	 * limitOfData select one page.
	 */
	public List<OrganizationEvent> searchOrganizationEvents(String eventName, String eventCode,
															Long organizationId, Date startDate,
															Date endDate, int offset, int limitOfData) throws BusinessException;
	/**
	 * Unlike the other methods, the event-code lookup declares no BusinessException.
	 */
	public OrganizationEvent findOneByEventCode(String eventCode);
}
