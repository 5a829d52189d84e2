/*
 * Declares read queries over the book ledger view for merchant, CO and member transactions. Each
 * is filtered by date range and identifiers, and most are paged, with separate counts for the
 * merchant and CO lists.
 */
package draritor.va.core.service;

import draritor.va.core.base.BaseSearchByParam;
import draritor.va.core.entity.view.BookLedgerView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface BookLedgerViewService {

	List<BookLedgerView> findAll();

	List<BookLedgerView> findAllMerchantTransaction(Date InputStartDate,
			Date InputEndDate, String custId, Long businessUnitId,
			int firstResult, int maxPerPage);
	
	/**
	 * Takes the same paging arguments as findAllMerchantTransaction, although it returns a single
	 * count.
	 */
	Long countMerchantTransaction(Date InputStartDate,
			Date InputEndDate, String custId, Long businessUnitId,
			int firstResult, int maxPerPage);

	/**
	 * Filters come as a name-to-value map, and the result is wrapped in BaseSearchByParam instead
	 * of a plain list.
	 */
	BaseSearchByParam<BookLedgerView> findMemberTransaction(
			Map<String, Object> searchInput, int firstResult,
			int maxPerPage);

	/**
	 * Unlike the merchant query, the customer id is a Long and a trxid string is added.
	 */
	List<BookLedgerView> findAllCoTransaction(Date InputStartDate,
			Date InputEndDate, Long custId, Long businessUnitId, String trxid,
			int firstResult, int maxPerPage);

	Long countCOTransaction(Date InputStartDate,
			Date InputEndDate, Long custId, Long businessUnitId, String trxid,
			int firstResult, int maxPerPage);

	/**
	 * Unpaged variant that takes only the filter map.
	 */
	List<BookLedgerView> findAllMemberTransaction(Map<String, Object> searchMap);

}
