/*
 * Stores and reads BalanceRecordSummary entities through Spring Data paging repository operations.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.BalanceRecordSummary;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BalanceRecordSummaryRepository extends PagingAndSortingRepository<BalanceRecordSummary, Long>{
	/**
	 * Derived query that returns every summary whose organizationId equals the argument, or an
	 * empty list.
	 */
	List<BalanceRecordSummary> findBalanceRecordSummaryByOrganizationId(Long organizationId);
}
