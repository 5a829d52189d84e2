/*
 * Declares balance movement operations that take ids of the accounts or pools involved plus
 * BigDecimal amounts. Every method except the last two returns a BalanceMovement and declares
 * BusinessException. The methods that take an int chargedTo also take a coPool id after the
 * source. Correction, deposit and disbursement methods take one account id and an amount.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.BalanceMovement;
import draritor.va.core.bean.SummaryCashOutMultipleCO;
import draritor.va.core.entity.OrganizationBalance;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;

public interface BalanceCustomRepository {

	/**
	 * Unlike the movement methods, it takes no amount, only the member id.
	 */
	public BalanceMovement findBalance(Long memberId)throws BusinessException;
	
	/**
	 * chargedTo is a plain int whose meaning the implementation defines; trxAmount and feeAmount
	 * are passed separately.
	 */
	public BalanceMovement topUp(int chargedTo, Long source, Long orgBank, Long coPool, BigDecimal trxAmount,
			BigDecimal feeAmount) throws BusinessException;
	
	/**
	 * Takes a member id and one amount, with no fee, pool or chargedTo; agentCorrection has the
	 * same shape for an agent id.
	 */
	public BalanceMovement memberCorrection(Long memberId, BigDecimal trxAmount) throws BusinessException;
	
	public BalanceMovement agentCorrection(Long agentId, BigDecimal trxAmount) throws BusinessException;	
	
	/**
	 * vatovaTransactions, eventTransactions and vatobaTransactions share the chargedTo, source,
	 * coPool, amount and fee layout, and differ only in taking dest, no extra id, or orgBank.
	 */
	public BalanceMovement vatovaTransactions (int chargedTo, Long source, Long dest, Long coPool, BigDecimal trxAmount,
			BigDecimal feeAmount) throws BusinessException;
	
	public BalanceMovement eventTransactions (int chargedTo, Long source, Long coPool, BigDecimal trxAmount,
			BigDecimal feeAmount) throws BusinessException;
	
	public BalanceMovement vatobaTransactions (int chargedTo, Long source, Long orgBank, Long coPool, BigDecimal trxAmount,
			BigDecimal feeAmount) throws BusinessException;

	/**
	 * Unlike the other movement methods this one also takes basePrice, and refundBillsTransactions
	 * mirrors the same parameter list.
	 */
	public BalanceMovement billerTransactions(int chargedTo, Long source, Long dest, Long coPool,
			BigDecimal trxAmount, BigDecimal basePrice, BigDecimal feeAmount) throws BusinessException;
	
	/**
	 * Takes only a biller id and an amount.
	 */
	public BalanceMovement billerDeposit( Long biller, BigDecimal trxAmount) throws BusinessException;
	
	/**
	 * Has the same parameter list as vatovaTransactions.
	 */
	public BalanceMovement  merchantpayTransactions(int chargedTo, Long source, Long dest, Long coPool, BigDecimal trxAmount,BigDecimal feeAmount) throws BusinessException;
	
	/**
	 * Takes the same source, orgBank, coPool, amount and fee as topUp but has no chargedTo
	 * argument.
	 */
	public BalanceMovement refundCashOut(Long source, Long orgBank, Long coPool, BigDecimal trxAmount,BigDecimal feeAmount) throws BusinessException;
	
	public BalanceMovement refundBillsTransactions(int chargedTo, Long source, Long dest, Long coPool,
			BigDecimal trxAmount, BigDecimal basePrice, BigDecimal feeAmount) throws BusinessException;
	
	/**
	 * Takes one amount rather than separate transaction and fee amounts.
	 */
	public BalanceMovement bankPooltoBankPoolTransaction(Long sourceBankAccountId, Long destBankAccountId,
			 BigDecimal amount) throws BusinessException;
	
	/**
	 * disbursementMaker, rejectDisbursementChecker and rejectDisbursementRelease take a type
	 * String, while approveDisbursementChecker does not.
	 */
	public BalanceMovement disbursementMaker(Long source, BigDecimal trxAmount, String type) throws BusinessException;
	
	public BalanceMovement approveDisbursementChecker(Long source, BigDecimal trxAmount) throws BusinessException;
	
	/**
	 * Takes the OrganizationMember entity itself rather than its id.
	 */
	public BalanceMovement deductBalanceClosedMember(OrganizationMember organizationMember, BigDecimal amount) throws BusinessException;
	
	public BalanceMovement rejectDisbursementChecker(Long source, BigDecimal trxAmount, String type) throws BusinessException;

	/**
	 * Adds a bank id between source and amount compared with rejectDisbursementChecker.
	 */
	public BalanceMovement rejectDisbursementRelease(Long source, Long bank, BigDecimal trxAmount, String type) throws BusinessException;
	
	/**
	 * Returns nothing and declares no BusinessException, so a caller learns of a failure only
	 * through an unchecked exception.
	 */
	public void balanceeCashoutMultipleCO(SummaryCashOutMultipleCO cashOutMultipleCO);
	
	/**
	 * amount and fee are both BigDecimal and sit next to each other, so swapping them
	 * still compiles.
	 */
	public void balanceCashoutDaily(OrganizationBank organizationBank, OrganizationUnit organizationUnit, OrganizationBalance organizationBalance, BigDecimal amount, BigDecimal fee);

}
