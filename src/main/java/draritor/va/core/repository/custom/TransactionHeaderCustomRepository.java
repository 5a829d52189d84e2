/*
 * Declares lookups that return transaction headers, transaction history beans, fund transfer
 * headers and fund transfer lines, filtered by date ranges, ids, account numbers or batch id.
 * Every method takes start and max ints, and two of them return a Long instead of a list.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.TransactionHistoryBean;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.entity.TransactionHeader;

import java.util.Date;
import java.util.List;

public interface TransactionHeaderCustomRepository {
	public List<TransactionHeader> getAllCashoutMultipleCO(Date fromDate, Date toDate,String bankCode,String orgNumber, int start, int max);
	public List<TransactionHeader> getAllMerchantBillerCashoutDaily(Long orgNumber, String accountType, String dstAccountNumber, Date fromDate, Date toDate, int start, int max);
	public List<TransactionHeader> getAllTrxByTrxNumber(List<String> trxNumbers, int start, int max);
	
	/**
	 * The dates come in the order toDate then fromDate here, while every other date-range method
	 * in this interface takes fromDate first, so callers must pass the end date first.
	 */
	public List<TransactionHistoryBean> getTransactionHistory(Long sourceCO, String type, String drcr, Date toDate, Date fromDate, int start, int max);
	public List<TransactionHeader> findAllFundTransferTransaction(Date fromDate, Date toDate, Long orgNumber,
			String accountNumber, int start, int max, Long unitId);
	public List<FundTransferHeader> findAllFundTransferTransactionRequest(Date fromDate, Date toDate, Long orgNumber, String unitId, int start, int max);
	public List<FundTransferLine> findAllFundTrxLine(Long fundHeaderId, int start, int max);
	/**
	 * Returns a single Long yet still takes start and max; like
	 * findAllFundTransferTransactionRequest its unitId is a String, while
	 * findAllFundTransferTransaction takes a Long unitId.
	 */
	public Long findAllFundTransferTransactionRequestCount(Date fromDate, Date toDate, String unitId, Long orgId,
			int start, int max);
	/**
	 * Overload of findAllFundTrxLine that counts the lines of one header and returns a Long, not a
	 * list of lines.
	 */
	public Long findAllFundTrxLine(String accountNumber, Long fundTransferHeaderId, int start, int max);
	public List<FundTransferHeader> getAllFundTransferHeader(int start, int max, Long nominatorUnitId, String batchId);

}
