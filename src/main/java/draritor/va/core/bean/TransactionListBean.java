/*
 * Holds one row of a transaction listing as a mutable bean: amounts and fee, status and settlement
 * fields, source and destination parties, reference numbers and the balance after the transaction.
 * Every field is public and also has a plain getter and setter, so reading or writing either way
 * has the same effect. Most fields start with a non-null default, so a freshly built row can be
 * printed or formatted without null checks. The timestamp, destination bank and serial number are
 * the exceptions and start as null.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;
import java.util.Date;

public class TransactionListBean {

    /**
     * Kept as text rather than a date, and null until set, unlike most fields here.
     */
    public String transactionTimeStamp;
    public String description = "";
    /**
     * Amount fields start at zero with scale 0, so an unset amount prints as "0" rather than
     * "null".
     */
    public BigDecimal enteredAmount = new BigDecimal(0);
    public String feeChargesCode = "";
    public BigDecimal feeAmount = new BigDecimal(0);
    public BigDecimal accountedAmount = new BigDecimal(0);
    /**
     * Defaults to the moment the bean is constructed, not to null, so an unset expiry is
     * indistinguishable from the creation time.
     */
    public Date transactionExpiryDate = new Date();
    public String status = "";
    public String settlementStatus = "";
    public String settlementFeeStatus = "";
    public String transactionNumber = "";
    public String transactionType = "";
    public String sourceAccount = "";
    public String sourceName = "";
    public String destName = "";
    public String destAccount = "";
    /**
     * No default: stays null until setDestBank is called, and toString leaves it out.
     */
    public String destBank;
    /**
     * Boxed numbers start at zero rather than null, but the setters accept null and will put it
     * back.
     */
    public Long refNumber = 0L;
    /**
     * Boxed and defaulted to 0 like refNumber.
     */
    public Integer drCr = 0;
    public BigDecimal balanceAfterTrx = new BigDecimal(0);
    public String transactionTypeCode = "";
    public String billerName = "";
    /**
     * Null by default and, like destBank and billerName, not shown by toString.
     */
    public String serialNumber;

    public String getTransactionTimeStamp() {
        return transactionTimeStamp;
    }

    public void setTransactionTimeStamp(String transactionTimeStamp) {
        this.transactionTimeStamp = transactionTimeStamp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getEnteredAmount() {
        return enteredAmount;
    }

    public void setEnteredAmount(BigDecimal enteredAmount) {
        this.enteredAmount = enteredAmount;
    }

    public String getFeeChargesCode() {
        return feeChargesCode;
    }

    public void setFeeChargesCode(String feeChargesCode) {
        this.feeChargesCode = feeChargesCode;
    }

    public BigDecimal getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(BigDecimal feeAmount) {
        this.feeAmount = feeAmount;
    }

    public BigDecimal getAccountedAmount() {
        return accountedAmount;
    }

    public void setAccountedAmount(BigDecimal accountedAmount) {
        this.accountedAmount = accountedAmount;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this bean's
     * expiry.
     */
    public Date getTransactionExpiryDate() {
        return transactionExpiryDate;
    }

    /**
     * Stores the caller's Date object without copying it; later changes to that object show
     * through the getter.
     */
    public void setTransactionExpiryDate(Date transactionExpiryDate) {
        this.transactionExpiryDate = transactionExpiryDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getSettlementFeeStatus() {
        return settlementFeeStatus;
    }

    public void setSettlementFeeStatus(String settlementFeeStatus) {
        this.settlementFeeStatus = settlementFeeStatus;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getDestAccount() {
        return destAccount;
    }

    public void setDestAccount(String destAccount) {
        this.destAccount = destAccount;
    }

    public Long getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(Long refNumber) {
        this.refNumber = refNumber;
    }

    public Integer getDrCr() {
        return drCr;
    }

    public void setDrCr(Integer drCr) {
        this.drCr = drCr;
    }

    public BigDecimal getBalanceAfterTrx() {
        return balanceAfterTrx;
    }

    public void setBalanceAfterTrx(BigDecimal balanceAfterTrx) {
        this.balanceAfterTrx = balanceAfterTrx;
    }

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public void setTransactionTypeCode(String transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }

    public String getDestBank() {
        return destBank;
    }

    public void setDestBank(String destBank) {
        this.destBank = destBank;
    }
    
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Lists most fields in declaration order but omits destBank, billerName and serialNumber;
     * fields set to null print as "null".
     */
    @Override
    public String toString() {
        return "TransactionListBean [transactionTimeStamp=" + transactionTimeStamp + ", description=" + description
                + ", enteredAmount=" + enteredAmount + ", feeChargesCode=" + feeChargesCode + ", feeAmount=" + feeAmount
                + ", accountedAmount=" + accountedAmount + ", transactionExpiryDate=" + transactionExpiryDate
                + ", status=" + status + ", settlementStatus=" + settlementStatus + ", settlementFeeStatus="
                + settlementFeeStatus + ", transactionNumber=" + transactionNumber + ", transactionType="
                + transactionType + ", sourceAccount=" + sourceAccount + ", sourceName=" + sourceName + ", destName="
                + destName + ", destAccount=" + destAccount + ", refNumber=" + refNumber + ", drCr=" + drCr
                + ", balanceAfterTrx=" + balanceAfterTrx + ", transactionTypeCode=" + transactionTypeCode + "]";
    }
    
    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }
}
