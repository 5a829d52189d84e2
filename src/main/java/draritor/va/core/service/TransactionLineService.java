/*
 * Declares queries over transaction lines and report beans: fee reports, cash-out summaries and
 * details, member and merchant point summaries, and bank-filtered lists. Results come back as
 * TransactionLine entities, TransactionBean rows or TransactionLineFee rows, and one report
 * returns TransactionHeader entities. Most methods take filters followed by a paging pair named
 * either offset and limit or start and limit. Only some declare BusinessException, so callers
 * handle it only on those.
 */
package draritor.va.core.service;

import draritor.va.core.bean.TransactionBean;
import draritor.va.core.bean.TransactionLineFee;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface TransactionLineService {
    List<TransactionLineFee> getTransactionsFee(Organization organization, Date startDate, Date endDate, int offset, int limit,
                                                String trxType);

    /**
     * Takes a TransactionLine alongside organization, bank, account and payment filters. The
     * minimum and maximum payment are boxed Integers, so null can be passed. Paging comes last as
     * offset and limits.
     */
    List<TransactionLine> reportCoTrxSum(TransactionLine transactionLine, Organization organization, OrganizationBank organizationBank,
                                         String accountNumber, String trxType, Date startDate, Date endDate, Long fromAccount, Long organizationCode, String organizationName, String accountName, String coCode, String paymentMethod,
                                         Integer minimumPayment, Integer maximumPayment, int offset, int limits);

    /**
     * Unpaged lookup of every line for one header id.
     */
    List<TransactionLine> findByTransactionHeaderId(Long transactionHeaderId);

    List<TransactionLine> getCOTrxSumDetail(TransactionLine transactionLine, Organization org, Date startDate, Date endDate, Long fromAccount, Long organizationCode, String organizationName, String accountNumber, int offset, int limit) throws BusinessException;

    /**
     * Has exactly the same parameter list as getCOTrxSumDetail above, and both declare
     * BusinessException.
     */
    List<TransactionLine> findMemberTrxDetail(TransactionLine transactionLine, Organization org, Date startDate, Date endDate, Long fromAccount, Long organizationCode, String organizationName, String accountNumber, int offset, int limit) throws BusinessException;

    List<TransactionLine> getCashoutHistory(Organization organization, Date startDate, Date endDate, int offset, int limits) throws BusinessException;

    /**
     * Pages with start and limit instead of offset and limit, as do the other TransactionBean
     * queries below.
     */
    List<TransactionBean> findTransactionMemberDetail(Long unitId, Long organizationCode, Long billerCode, String accountNumber, String accountName, String trxFlag, int start, int limit);

    List<TransactionBean> findTransactionCo(Long unitId, Long organizationCode, String accountName, String coCode, String status, int start, int limit);

    List<TransactionBean> findTransactionCoBean(Long unitId, Long organizationCode, Long billerCode, String accountNumber, String accountName, String trxFlag, int start, int limit);

    List<TransactionBean> findMerchantPointSummary(Long unitId, Long organizationCode, String organizationName,int start, int limit);

    List<TransactionBean> getMerchantPointSummaryDetail(Long unitId, Date startDate, Date endDate, String source, String organizationName, String accountName, int start, int limit) throws BusinessException;

    List<TransactionBean> findTransactionBank(Long unitId, Long organizationCode, String organizationName,String accountName, String coCode, int start, int limit) throws BusinessException;

    /**
     * Returns TransactionHeader entities from the line service, and takes fromAccount and
     * organizationCode as strings where other methods here use Long.
     */
    List<TransactionHeader> reportMerchantPointSummaryDetail(Long unitId, Date startDate, Date endDate, String fromAccount, String organizationCode, String organizationName, int start, int limit);

    /**
     * Returns one line, not a list, for a header id and an Integer drCr value.
     */
    TransactionLine findOneByTransactionHeaderAnddrCr(Long headerId, Integer drCr);
}
