/*
 * Gives Spring Data CRUD and paging access to transaction monitoring records, with no extra
 * queries.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.TransactionMonitoring;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionMonitoringRepository extends PagingAndSortingRepository<TransactionMonitoring, Long> {
}
