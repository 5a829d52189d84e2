/*
 * Declares one OrganizationEvent search by code, name, organization and dates, whose window uses
 * boxed Integer values that may be null.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.OrganizationEvent;

import java.util.Date;
import java.util.List;

public interface OrganizationEventCustomRepository {

	List<OrganizationEvent> searchOrganizationEvents(String code,
			String name, Long organizationId, Date dateFrom, Date dateTo,
			Integer firstResult, Integer maxResults);

}
