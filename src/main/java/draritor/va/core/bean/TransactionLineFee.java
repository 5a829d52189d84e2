/*
 * Holds one transaction line together with its header id, account details, currencies, transaction
 * and fee amounts, direction, status, and settlement and transaction dates. It also holds balances
 * around the transaction, a type code, source and destination accounts and a transaction number.
 * All fields are filled through the twenty-argument constructor and may be changed later through
 * setters. The class does no computation or validation.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Only the twenty-argument constructor is declared, so new TransactionLineFee() does not compile,
 * and reflection that needs a no-argument constructor cannot create one.
 */
public class TransactionLineFee {

    private Long transactionLineId;
    private Long transactionHeaderId;
    private String accountType;
    /**
     * accountNumber is a field of its own, apart from srcAccountNumber and dstAccountNumber below
     * and from bankAccount.
     */
    private String accountNumber;
    private String bankAccount;
    /**
     * Currency codes are plain strings with no format check, and equal from and to values are
     * stored like any others.
     */
    private String fromCurrency;
    private String toCurrency;
    /**
     * trxAmount and feeAmount are kept apart; nothing here adds them, so any total must be
     * computed by the caller.
     */
    private BigDecimal trxAmount;
    private BigDecimal feeAmount;
    /**
     * Boxed Integer that is null when the constructor receives null; its values are not restricted
     * here.
     */
    private Integer drCr;
    private String description;
    private String status;
    /**
     * settlementDate and transactionTimeStamp are mutable java.util.Date objects stored and
     * returned by reference, so changing a passed or returned Date changes this object's value
     * too.
     */
    private Date settlementDate;
    /**
     * Stored as given; the class does not check that the before and after balances differ by
     * trxAmount or feeAmount.
     */
    private BigDecimal balanceBeforeTrx;
    private BigDecimal balanceAfterTrx;
    private Date transactionTimeStamp;
    private String transactionTypeCode;
    private String srcAccountNumber;
    private String dstAccountNumber;
    private String transactionNumber;

    /**
     * Assigns each argument straight to its field, in the order the fields are declared. Many
     * neighbouring parameters share a type (String, BigDecimal or Date), so swapping two of them
     * still compiles but stores the values in the wrong fields.
     */
    public TransactionLineFee(Long transactionLineId, Long transactionHeaderId, String accountType, String accountNumber, String bankAccount, String fromCurrency, String toCurrency, BigDecimal trxAmount, BigDecimal feeAmount, Integer drCr, String description, String status, Date settlementDate, BigDecimal balanceBeforeTrx, BigDecimal balanceAfterTrx, Date transactionTimeStamp, String transactionTypeCode, String srcAccountNumber, String dstAccountNumber, String transactionNumber) {
        this.transactionLineId = transactionLineId;
        this.transactionHeaderId = transactionHeaderId;
        this.accountType = accountType;
        this.accountNumber = accountNumber;
        this.bankAccount = bankAccount;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.trxAmount = trxAmount;
        this.feeAmount = feeAmount;
        this.drCr = drCr;
        this.description = description;
        this.status = status;
        this.settlementDate = settlementDate;
        this.balanceBeforeTrx = balanceBeforeTrx;
        this.balanceAfterTrx = balanceAfterTrx;
        this.transactionTimeStamp = transactionTimeStamp;
        this.transactionTypeCode = transactionTypeCode;
        this.srcAccountNumber = srcAccountNumber;
        this.dstAccountNumber = dstAccountNumber;
        this.transactionNumber = transactionNumber;
    }

    public Long getTransactionLineId() {
        return transactionLineId;
    }

    public void setTransactionLineId(Long transactionLineId) {
        this.transactionLineId = transactionLineId;
    }

    public Long getTransactionHeaderId() {
        return transactionHeaderId;
    }

    public void setTransactionHeaderId(Long transactionHeaderId) {
        this.transactionHeaderId = transactionHeaderId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getFromCurrency() {
        return fromCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public BigDecimal getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(BigDecimal trxAmount) {
        this.trxAmount = trxAmount;
    }

    public BigDecimal getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(BigDecimal feeAmount) {
        this.feeAmount = feeAmount;
    }

    public Integer getDrCr() {
        return drCr;
    }

    public void setDrCr(Integer drCr) {
        this.drCr = drCr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(Date settlementDate) {
        this.settlementDate = settlementDate;
    }

    public BigDecimal getBalanceBeforeTrx() {
        return balanceBeforeTrx;
    }

    public void setBalanceBeforeTrx(BigDecimal balanceBeforeTrx) {
        this.balanceBeforeTrx = balanceBeforeTrx;
    }

    public BigDecimal getBalanceAfterTrx() {
        return balanceAfterTrx;
    }

    public void setBalanceAfterTrx(BigDecimal balanceAfterTrx) {
        this.balanceAfterTrx = balanceAfterTrx;
    }

    public Date getTransactionTimeStamp() {
        return transactionTimeStamp;
    }

    public void setTransactionTimeStamp(Date transactionTimeStamp) {
        this.transactionTimeStamp = transactionTimeStamp;
    }

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public void setTransactionTypeCode(String transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }

    public String getSrcAccountNumber() {
        return srcAccountNumber;
    }

    public void setSrcAccountNumber(String srcAccountNumber) {
        this.srcAccountNumber = srcAccountNumber;
    }

    public String getDstAccountNumber() {
        return dstAccountNumber;
    }

    public void setDstAccountNumber(String dstAccountNumber) {
        this.dstAccountNumber = dstAccountNumber;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }
}
