/*
 * Spring Data repository for notification transaction types, with one derived lookup by type code.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.NotificationTransactionType;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface NotificationTransactionTypeRepository extends PagingAndSortingRepository<NotificationTransactionType, Long> {

	/**
	 * Returns null when no type has the code.
	 */
	NotificationTransactionType findNotificationTransactionTypeBynotificationTransactionTypeCode(String notificationTransactionTypeCode);
		


}
