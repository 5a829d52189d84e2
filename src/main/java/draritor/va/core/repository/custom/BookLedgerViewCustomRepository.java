/*
 * Declares queries over BookLedgerView for merchant, member and CO transactions. Merchant and CO
 * queries take dates, an account or organization and a window, and each has a count method. Member
 * queries pass their filters in a Map instead.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.view.BookLedgerView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface BookLedgerViewCustomRepository {

	List<BookLedgerView> findAllMerchantTransaction(Date startDate, Date endDate, String accountNumber, Long orgId,
			int first, int max);

	Long countOfMemberTransaction(Map<String, Object> params);

	List<BookLedgerView> findMemberTransaction(Map<String, Object> params, int first, int max);

	/**
	 * Like countCOTransaction, this count still takes first and max.
	 */
	Long countMerchantTransaction(Date startDate, Date endDate, String accountNumber, Long orgId, int first, int max);

	/**
	 * Parameter order differs from countMerchantTransaction: organizationId and orgBankId come before
	 * type.
	 */
	Long countCOTransaction(Date startDate, Date endDate, Long organizationId, Long orgBankId, String type,
			int first, int max);

	List<BookLedgerView> findAllCoTransaction(Date startDate, Date endDate, Long organizationId, Long orgBankId,
			String type, int first, int max);

	List<BookLedgerView> findAllMemberTransaction(Map<String, Object> params);

}
