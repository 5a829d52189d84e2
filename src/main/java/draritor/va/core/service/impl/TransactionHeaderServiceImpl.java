/*
 * Handles transaction headers. Most methods pass lookups and paged searches straight to
 * TransactionHeaderRepository or TransactionHeaderCustomRepository. refundTrx reverses a BILL or
 * MRCPAY transaction. It has BalanceCustomRepository move the balances back, marks the header and
 * each of its lines RFN, and adds refund lines for the source, destination and pool accounts. Each
 * refund line records the before and after balances from the returned BalanceMovement. Only
 * getAllMerchantBillerCashoutDaily carries @Transactional in this class, so whether refundTrx's
 * balance change and its saves commit together depends on the transaction the caller runs it in.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.BalanceMovement;
import draritor.va.core.bean.TransactionHistoryBean;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.repository.OrganizationMemberRepository;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.TransactionHeaderRepository;
import draritor.va.core.repository.TransactionLineRepository;
import draritor.va.core.repository.custom.BalanceCustomRepository;
import draritor.va.core.repository.custom.TransactionHeaderCustomRepository;
import draritor.va.core.service.TransactionHeaderService;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "transactionHeaderService")
public class TransactionHeaderServiceImpl implements TransactionHeaderService {

    @Autowired
    private TransactionHeaderRepository transactionHeaderRepository;
    @Autowired
    private TransactionLineRepository transactionLineRepository;
    @Autowired
    private OrganizationMemberRepository organizationMemberRepository;
    @Autowired
    private OrganizationUnitRepository organizationUnitRepository;
    @Autowired
    private BalanceCustomRepository balanceCustomRepository;
    @Autowired
    TransactionHeaderCustomRepository transactionHeaderCustomRepository;

    @Override
    public TransactionHeader getTransactionHeaderByTrxNumber(String trxNumber, Long organizationId) {
        // The transaction number is matched within the given organization, so the same number can
        // exist under other organizations.
        return transactionHeaderRepository.findTransactionHeaderByTransactionNumberAndOrganization(trxNumber, organizationId);
    }

    @Override
    public TransactionHeader getTransactionHeaderByCoBankId(Long id) {
        return transactionHeaderRepository.findTransactionHeaderByCoBankId(id);
    }

    @Override
    public TransactionHeader save(TransactionHeader trxHeader) {
        // The repository's returned instance holds the persisted state and is what callers should
        // keep.
        return transactionHeaderRepository.save(trxHeader);
    }

    @Override
    public List<String> findMerchantOrBillerIdOrg(Long organizationId, String dstType, Date effDateFrom, Date effDateTo) {
        // The result is a list of id strings for the organization, destination type and effective
        // date range.
        return transactionHeaderRepository.findMerchantOrBillerIdOrg(organizationId, dstType, effDateFrom, effDateTo);
    }

    @Override
    public void refundTrx(TransactionHeader trxHeader, Long organizationId) throws BusinessException {
        // The header's srcId is read as an organization member id and dstId as an organization
        // unit id. Both are loaded before the type check, so these lookups run even for types that
        // are then ignored.
        OrganizationMember orgMember = organizationMemberRepository.findOne(trxHeader.getSrcId());
        OrganizationUnit unit = organizationUnitRepository.findOne(trxHeader.getDstId());
        // Only BILL and MRCPAY are refunded. For any other type code the method returns after the
        // two lookups without changing anything.
        if (trxHeader.getTransactionTypeCode().equals("BILL") || trxHeader.getTransactionTypeCode().equals("MRCPAY")) {
            Organization coPool = orgMember.getOrganization();
            OrganizationUnit billerPool = unit;
            // A header already in RFN returns here, before any balance, line or header status is changed.
            if (trxHeader.getStatus().equals("RFN")) {
                return;
            } else {
                // The literal 0 is passed as the first argument. The member, unit and member's
                // organization ids then identify the three parties, and the header's accounted,
                // entered and fee amounts are passed as given. The returned movement supplies
                // every before and after balance written below.
                BalanceMovement movement = balanceCustomRepository.refundBillsTransactions(0, orgMember.getOrganizationMemberId(), billerPool.getOrganizationUnitId(), coPool.getOrganizationId(), trxHeader.getAccountedAmount(), trxHeader.getEnteredAmount(), trxHeader.getFeeAmount());
                // The status and update date are set only on the in-memory header here; they reach
                // the database with the final save after all lines are handled.
                trxHeader.setStatus("RFN");
                trxHeader.setLastUpdateDate(new Date());

                // Every existing line is marked RFN and saved. Its account number is then compared
                // with the source account, then the destination account, then the pool's account,
                // and only the first match gets a refund line. For example, a line whose account
                // equals both the source and destination numbers is refunded only on the source
                // side. A line matching none of the three keeps just its new status.
                List<TransactionLine> tlines = transactionLineRepository.findByTransactionHeaderId(trxHeader.getTransactionHeaderId());
                for (TransactionLine tLine : tlines) {
                    tLine.setStatus("RFN");
                    transactionLineRepository.save(tLine);
                    if (tLine.getAccountNumber().equals(trxHeader.getSrcAccountNumber())) {
                        // create transaction refund
                        TransactionLine tlRefund = new TransactionLine();
                        tlRefund.setAccountId(tLine.getAccountId());
                        tlRefund.setAccountType(tLine.getAccountType());
                        tlRefund.setOrganization(orgMember.getOrganization().getOrganizationId());
                        tlRefund.setTransactionHeader(trxHeader);
                        // This overwrites the type copied from the original line, so every refund
                        // line is stored as "VA".
                        tlRefund.setAccountType("VA");
                        tlRefund.setAccountNumber(tLine.getAccountNumber());
                        tlRefund.setTrxAmount(tLine.getTrxAmount());
                        tlRefund.setFeeAmount(tLine.getFeeAmount());
                        // Source-side refund lines get drCr 2, while destination and pool refund
                        // lines get drCr 1.
                        tlRefund.setDrCr(2);
                        tlRefund.setStatus("RFN");
                        tlRefund.setDescription(tLine.getDescription());
                        tlRefund.setToCurrency(tLine.getToCurrency());
                        tlRefund.setSettlementDate(new Date());
                        // The source refund line takes its balances from the movement's source
                        // pair, not from the original line.
                        tlRefund.setBalanceBeforeTrx(movement.getSourceBefore());
                        tlRefund.setBalanceAfterTrx(movement.getSourceAfter());
                        transactionLineRepository.save(tlRefund);

                    } else if (tLine.getAccountNumber().equals(trxHeader.getDstAccountNumber())) {
                        //create transaction refund
                        TransactionLine tlRefund = new TransactionLine();
                        tlRefund.setAccountId(tLine.getAccountId());
                        tlRefund.setAccountType(tLine.getAccountType());
                        tlRefund.setOrganization(orgMember.getOrganization().getOrganizationId());
                        tlRefund.setTransactionHeader(trxHeader);
                        tlRefund.setAccountType("VA");
                        tlRefund.setAccountNumber(tLine.getAccountNumber());
                        tlRefund.setTrxAmount(tLine.getTrxAmount());
                        tlRefund.setFeeAmount(tLine.getFeeAmount());
                        tlRefund.setDrCr(1);
                        tlRefund.setStatus("RFN");
                        tlRefund.setDescription(tLine.getDescription());
                        tlRefund.setToCurrency(tLine.getToCurrency());
                        tlRefund.setSettlementDate(new Date());
                        // The destination refund line takes the movement's destination pair.
                        tlRefund.setBalanceBeforeTrx(movement.getDestBefore());
                        tlRefund.setBalanceAfterTrx(movement.getDestAfter());
                        transactionLineRepository.save(tlRefund);

                    } else if (tLine.getAccountNumber().equals(coPool.getAccountNumber())) {
                        //create transaction refund
                        if (trxHeader.getFeeAmount().compareTo(BigDecimal.ZERO) > 0) {
                            TransactionLine tlRefund = new TransactionLine();
                            tlRefund.setAccountId(tLine.getAccountId());
                            tlRefund.setAccountType(tLine.getAccountType());
                            tlRefund.setOrganization(orgMember.getOrganization().getOrganizationId());
                            tlRefund.setTransactionHeader(trxHeader);
                            tlRefund.setAccountType("VA");
                            tlRefund.setAccountNumber(tLine.getAccountNumber());
                            tlRefund.setTrxAmount(tLine.getTrxAmount());
                            tlRefund.setFeeAmount(tLine.getFeeAmount());
                            tlRefund.setDrCr(1);
                            tlRefund.setStatus("RFN");
                            tlRefund.setDescription(tLine.getDescription());
                            tlRefund.setToCurrency(tLine.getToCurrency());
                            tlRefund.setSettlementDate(new Date());
                            // The pool refund line records the movement's pool before and after
                            // balances.
                            tlRefund.setBalanceBeforeTrx(movement.getCoBefore());
                            tlRefund.setBalanceAfterTrx(movement.getCoAfter());
                            transactionLineRepository.save(tlRefund);
                        }
                    }
                }
                // The payment timestamp is reset to the refund time before the header is saved
                // with its RFN status.
                trxHeader.setPaymentTimeStamp(new Date());
                transactionHeaderRepository.save(trxHeader);
            }
        }
    }

    @Override
    public List<TransactionHeader> getAllCashOutMultipleCO(Date dateForm, Date dateTo, String bankCode, String orgNumber, int start, int max) {
        return transactionHeaderCustomRepository.getAllCashoutMultipleCO(dateForm, dateTo, bankCode, orgNumber, start, max);
    }

    /**
     * This is the only method in the class with its own transaction annotation, and it uses javax
     * rather than Spring's annotation.
     */
    @Transactional
    @Override
    public List<TransactionHeader> getAllMerchantBillerCashoutDaily(Long orgNumber, String accountType, String dstAccountNumber,
                                                                    Date dateFrom, Date dateTo, int start, int max) {
        return transactionHeaderCustomRepository.getAllMerchantBillerCashoutDaily(orgNumber, accountType, dstAccountNumber, dateFrom, dateTo, start, max);
    }

    @Override
    public List<TransactionHeader> getAllTrxByTrxNumber(List<String> trxNumber, int start, int max) {
        return transactionHeaderCustomRepository.getAllTrxByTrxNumber(trxNumber, start, max);
    }

    @Override
    public List<TransactionHistoryBean> getTransactionHistory(Long sourceCO, String type, String drcr, Date effDateTo,
                                                              Date effDateFrom, int start, int max) {
        // effDateTo precedes effDateFrom here and in the repository call, so the end date is
        // passed first.
        return transactionHeaderCustomRepository.getTransactionHistory(sourceCO, type, drcr, effDateTo, effDateFrom, start, max);

    }

    @Override
    public List<TransactionHeader> findAllFundTransferTransaction(Date dateForm, Date dateTo, Long orgNumber, String accountNumber, int start, int max, Long unitId) {
        return transactionHeaderCustomRepository.findAllFundTransferTransaction(dateForm, dateTo, orgNumber, accountNumber, start, max, unitId);
    }

    @Override
    public List<FundTransferHeader> findAllFundTransferTransactionRequest(Date dateForm, Date dateTo, Long orgNumber, String accountNumber, int start, int max) {
        return transactionHeaderCustomRepository.findAllFundTransferTransactionRequest(dateForm, dateTo, orgNumber, accountNumber, start, max);
    }

    @Override
    public List<FundTransferLine> findAllFundTrxLine(Long lineHeaderId, int start, int max) {
        return transactionHeaderCustomRepository.findAllFundTrxLine(lineHeaderId, start, max);
    }

    @Override
    public Long findAllFundTransferTransactionRequestCount(Date from, Date to, String accountNumber, Long orgId, int start, int max) {
        // This count call still carries start and max and passes them to the repository unchanged.
        return transactionHeaderCustomRepository.findAllFundTransferTransactionRequestCount(from, to, accountNumber, orgId, start, max);
    }

    /**
     * This overload of findAllFundTrxLine returns a Long for an account number and organization,
     * unlike the list version keyed by header id.
     */
    @Override
    public Long findAllFundTrxLine(String accountNumber, Long orgId, int start, int max) {
        return transactionHeaderCustomRepository.findAllFundTrxLine(accountNumber, orgId, start, max);
    }

    @Override
    public List<FundTransferHeader> getAllFundTransferHeader(int start, int max, Long nominatorUnitId, String batchId) {
        // Fund transfer headers are paged and filtered by nominator unit id and batch id.
        return transactionHeaderCustomRepository.getAllFundTransferHeader(start, max, nominatorUnitId, batchId);
    }
}
