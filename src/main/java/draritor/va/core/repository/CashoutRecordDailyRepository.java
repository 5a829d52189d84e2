/*
 * Registered as the bean cashoutRecordDailyRepository, with Spring Data CRUD and paging operations
 * for CashoutRecordDaily entities.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.CashoutRecordDaily;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository("cashoutRecordDailyRepository")
public interface CashoutRecordDailyRepository extends PagingAndSortingRepository<CashoutRecordDaily, Long> {
	
}
