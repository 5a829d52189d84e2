/*
 * Declares a paged lookup of account changes for one organization, bounded by two dates and
 * filtered by a customer name.
 */
package draritor.va.core.service;

import draritor.va.core.entity.AccountChange;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

public interface AccountChangeService {
	
	List<AccountChange> getAccountChanges(Organization organization, Date startDate, Date endDate, int start, int size, String custName);

}
