/*
 * Declares balance-moving operations. These cover a disbursement workflow keyed by organization id
 * and file name, cash-out for organizations and organization units, storing a daily transfer
 * header, and balance updates for multiple and daily cash-outs. They also cover upload inquiry and
 * deduction, and the approval, declaration and reversal of unit cash-out requests. The
 * disbursement stages are named checker, finance approval and release, with reject variants for
 * checker and releaser. The disbursement and cash-out methods declare BusinessException, while the
 * upload and request methods return Boolean and declare no checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;
import draritor.va.core.bean.SummaryCashOutMultipleCO;
import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.entity.Lookup;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBalance;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface TransactionService {

   
    /**
     * Every disbursement stage takes the organization id and file name as its first two arguments.
     * Only the finance approval also takes a User object besides the login user id.
     */
    void disbursementAgentChecker(Long organizationId, String fileName, Long userByLoginId, String reason) throws BusinessException;
    void disbursementApproveFinance(Long organizationId, String fileName, Long userByLoginId, String reason, User user) throws BusinessException;
    void disbursementRelease(Long organizationId, String fileName, Long userByLoginId) throws BusinessException;
    void rejectDisbursementChecker(Long organizationId, String fileName) throws BusinessException;
    void rejectDisbursementReleaser(Long organizationId, String fileName, Long userByLoginId) throws BusinessException;


    /**
     * Returns a boolean, unlike unitCashout. Amounts and the balance before, after and available
     * are BigDecimal, and a numeric status travels with a Lookup status and a transaction type id.
     */
    boolean coCashout(Organization organization,
                      String trxNumber, String vaNumber, String trxType, Long userId, String accountNumber,
                    String accountName, String bankCode, BigDecimal amount, BigDecimal totalFee, BigDecimal tax, BigDecimal totalAmount,
                    BigDecimal balanceBefore, BigDecimal balanceAfter, BigDecimal balanceAvailable, String remark,
                    int status, Lookup statusVarchar, String coCode, String custName, Long transactionTypeId) throws BusinessException;

    /**
     * Uses the same amount, balance and status parameters as coCashout, but is keyed by an
     * OrganizationUnit, drops trxType, bankCode and the type id, and returns nothing.
     */
    void unitCashout(OrganizationUnit organizationUnit, String trxNumber, String vaNumber, Long userId,
                    String accountNumber, String accountName, BigDecimal amount, BigDecimal totalFee, BigDecimal tax, BigDecimal totalAmount,
                    BigDecimal balanceBefore, BigDecimal balanceAfter, BigDecimal balanceAvailable, String remark,
                    int status, Lookup statusVarchar, String coCode, String custName) throws BusinessException;
    /**
     * Takes exactly unitCashout's parameter list but returns the TransactionHeader, so callers
     * needing the stored header use this one.
     */
    TransactionHeader storeTransferVaToBaDailyTrxNumberHeader(OrganizationUnit organizationUnit, String trxNumber, String vaNumber, Long userId,
                                                                    String accountNumber, String accountName, BigDecimal amount, BigDecimal totalFee, BigDecimal tax, BigDecimal totalAmount,
                                                                    BigDecimal balanceBefore, BigDecimal balanceAfter, BigDecimal balanceAvailable, String remark,
                                                                    int status, Lookup statusVarchar, String coCode, String custName) throws BusinessException;
    /**
     * Takes plain identifiers and two BigDecimal totals rather than entities, and returns a
     * response bean.
     */
    BalanceCashoutOrgUnitCOResponseBean cashoutUnit(Long employeeId, Long organizationCode,
                                                    Long unitId, BigDecimal nomOfVANumber, BigDecimal totalDisbCOBalanceCub) throws BusinessException;

    /**
     * Takes one summary request and returns void, so its only outputs are side effects or a
     * runtime exception.
     */
    void BalanceCashOutMultipleCO(SummaryCashOutMultipleCO request);
    void balanceCashoutDaily(OrganizationBank organizationBank, OrganizationUnit organizationUnit,
                             OrganizationBalance organizationBalance, BigDecimal totalAmount, BigDecimal totalFees);

    /**
     * Receives uploaded rows as a list of maps from String to Object, together with the owning
     * organization.
     */
    Boolean inquiryUploadTransaction(List<Map<String, Object>> trx, Organization organization);

    /**
     * Takes the headers to deduct, the balance entity they apply to, and a BigDecimal named
     * kodeUnik.
     */
    Boolean deductUploadTransaction(List<TransactionHeader> transaction, OrganizationBalance organizationBalance, BigDecimal kodeUnik);

    Boolean deductCashoutUnitByApprove(Unit unit, CashoutUnitRequest cashoutUnitRequest, Long employeeId);

    /**
     * The Unit parameter here is named organizationBank.
     */
    Boolean declareCashoutUnitByMerchant(Unit organizationBank, CashoutUnitRequest cashoutUnitRequest, Long employeeId);

    /**
     * Takes a CashoutUnitRequest even though the parameter is named transactionHeader.
     */
    Boolean reverseBalanceCashout(CashoutUnitRequest transactionHeader, Long employeeId);
}
