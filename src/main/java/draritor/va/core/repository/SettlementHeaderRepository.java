/*
 * Spring Data repository for settlement transaction headers with only the inherited CRUD, paging
 * and sorting operations.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SettlementTransactionHeader;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SettlementHeaderRepository extends PagingAndSortingRepository<SettlementTransactionHeader, Long> {
}
