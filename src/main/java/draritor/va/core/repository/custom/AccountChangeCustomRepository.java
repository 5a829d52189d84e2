/*
 * Declares one paged lookup of AccountChange records for an Organization and a date range that
 * also takes a login id.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.AccountChange;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

public interface AccountChangeCustomRepository {

	List<AccountChange> getAccountChanges(Organization organization,
			Date startDate, Date endDate, int firstResult, int maxResults, String loginId);

}
