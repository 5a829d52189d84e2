package draritor.va.core.repository.custom;

import draritor.va.core.bean.BalanceMovement;
import draritor.va.core.bean.SummaryCashOutMultipleCO;
import draritor.va.core.entity.OrganizationBalance;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;

/**
 * Balance movements for each transaction kind. Every method that returns a BalanceMovement
 * declares BusinessException, so callers must catch it or declare it too.
 */
public interface BalanceCustomRepository {

	public BalanceMovement findBalance(Long id)throws BusinessException;
	
	public BalanceMovement topUp(int type, Long code, Long bankId, Long bankAccountId, BigDecimal debitAmount,
			BigDecimal creditAmount) throws BusinessException;
	
	public BalanceMovement memberCorrection(Long memberId, BigDecimal balance) throws BusinessException;
	
	public BalanceMovement agentCorrection(Long agentId, BigDecimal balance) throws BusinessException;	
	
	/**
	 * Same parameter list as topUp and vatobaTransactions; they differ only by method, so a caller
	 * choosing the wrong one gets no compile-time error.
	 */
	public BalanceMovement vatovaTransactions (int type, Long code, Long bankId, Long bankAccountId, BigDecimal debitAmount,
			BigDecimal creditAmount) throws BusinessException;
	
	public BalanceMovement eventTransactions (int type, Long code, Long eventId, BigDecimal debitAmount,
			BigDecimal creditAmount) throws BusinessException;
	
	public BalanceMovement vatobaTransactions (int type, Long code, Long bankId, Long bankAccountId, BigDecimal debitAmount,
			BigDecimal creditAmount) throws BusinessException;

	/**
	 * Unlike the other movement methods this one also takes feeAmount, and refundBillsTransactions
	 * mirrors the same parameter list.
	 */
	public BalanceMovement billerTransactions(int type, Long code, Long billerId, Long billerProductId,
			BigDecimal debitAmount, BigDecimal creditAmount, BigDecimal feeAmount) throws BusinessException;
	
	/**
	 * tax here is a BigDecimal, while merchantpayTransactions takes tax as a Long.
	 */
	public BalanceMovement billerDeposit( Long code, BigDecimal tax) throws BusinessException;
	
	/**
	 * tax is a Long, not a BigDecimal like the amounts, so a fractional value cannot be passed
	 * through this parameter.
	 */
	public BalanceMovement  merchantpayTransactions(int type, Long code, Long merchantId, Long tax, BigDecimal debitAmount,BigDecimal creditAmount) throws BusinessException;
	
	public BalanceMovement refundCashOut(Long code, Long cashOutId, Long merchantId, BigDecimal debitAmount,BigDecimal creditAmount) throws BusinessException;
	
	public BalanceMovement refundBillsTransactions(int type, Long code, Long billerId, Long billerProductId,
			BigDecimal debitAmount, BigDecimal creditAmount, BigDecimal feeAmount) throws BusinessException;
	
	/**
	 * Takes one amount rather than separate debit and credit amounts.
	 */
	public BalanceMovement bankPooltoBankPoolTransaction(Long sourceBankAccountId, Long destBankAccountId,
			 BigDecimal amount) throws BusinessException;
	
	public BalanceMovement disbursementMaker(Long sourceBankAccountId, BigDecimal balance, String notes) throws BusinessException;
	
	public BalanceMovement approveDisbursementChecker(Long disbursementPoolId, BigDecimal balance) throws BusinessException;
	
	public BalanceMovement deductBalanceClosedMember(OrganizationMember organizationMember, BigDecimal amount) throws BusinessException;
	
	public BalanceMovement rejectDisbursementChecker(Long disbursementPoolId, BigDecimal balance, String rejectNotes) throws BusinessException;

	public BalanceMovement rejectDisbursementRelease(Long sourceBankAccountId, Long memberId, BigDecimal balance, String notes) throws BusinessException;
	
	/**
	 * Returns void and declares no checked exception, unlike the methods above, so callers get no
	 * BalanceMovement to inspect.
	 */
	public void balanceeCashoutMultipleCO(SummaryCashOutMultipleCO cashOutMultipleCO);
	
	/**
	 * config and balanceBefore are both BigDecimal and sit next to each other, so swapping them
	 * still compiles.
	 */
	public void balanceCashoutDaily(OrganizationBank organizationBank, OrganizationUnit organizationUnit, OrganizationBalance organizationBalance, BigDecimal config, BigDecimal balanceBefore);

}
