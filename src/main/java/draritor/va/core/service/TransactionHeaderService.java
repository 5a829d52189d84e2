/*
 * Declares a service contract around transaction headers: lookups by a string number plus unit id
 * or by a bank id, a refund, a save, and a set of list queries over date ranges. Those queries
 * return headers, history beans, fund transfer headers or fund transfer lines. Only the refund
 * declares BusinessException. Every list method but one is paged with an offset and a limit.
 */
package draritor.va.core.service;

import draritor.va.core.bean.TransactionHistoryBean;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface TransactionHeaderService {
    TransactionHeader getTransactionHeaderByTrxNumber(String transactionNumber, Long unitId);
    TransactionHeader getTransactionHeaderByCoBankId(Long coBankId);
    /**
     * Returns plain strings rather than entities, filtered by organization, VA number and a date
     * range, and is the one list method here that takes no paging arguments.
     */
    List<String> findMerchantOrBillerIdOrg(Long organizationId, String vaNumber, Date startDate, Date endDate);

    /**
     * Takes the acting user id alongside the header, and callers must handle the checked
     * BusinessException it declares.
     */
    void refundTrx(TransactionHeader transactionHeader, Long userId) throws BusinessException;
    TransactionHeader save(TransactionHeader transactionHeader);

    List<TransactionHeader> getAllCashOutMultipleCO(Date startDate, Date endDate, String accountNumber, String trxType, int offset, int limits);
    List<TransactionHeader> getAllMerchantBillerCashoutDaily(Long organizationUnitId, String trxType, String trxNumber, Date startDate, Date endDate, int offset, int limit);
    List<TransactionHeader> getAllTrxByTrxNumber(List<String> trxNumber, int offset, int limit);
    List<TransactionHistoryBean> getTransactionHistory(Long unitId, String accountNumber, String trxType, Date startDate, Date endDate, int offset, int limit);

    List<TransactionHeader> findAllFundTransferTransaction(Date startDate, Date endDate, Long fromAccount, String organizationCode, int offset, int limit, Long unitId);

    List<FundTransferHeader> findAllFundTransferTransactionRequest(Date startDate, Date endDate, Long organizationCode, String organizationName, int offset, int limit);

    /**
     * Shares its name with the method at 34, which takes a source account and organization id and
     * returns a Long, so the compiler picks between them by argument types.
     */
    List<FundTransferLine> findAllFundTrxLine(Long fundTransferHeaderId, int offset, int limit);

    /**
     * Returns a single Long and, like the paged lists, still accepts offset and limit.
     */
    Long findAllFundTransferTransactionRequestCount(Date startDate, Date endDate, String sourceAccount, Long organizationId, int offset, int limit);

    Long findAllFundTrxLine(String sourceAccount, Long organizationId, int offset, int limit);

    List<FundTransferHeader> getAllFundTransferHeader(int offset, int limit, Long organizationId, String status);
}
