/*
 * Maps one line of a settlement: a row in settlement_transaction_lines under a
 * SettlementTransactionHeader. Each line carries one merchant's count and amount, the mdrValue,
 * vatValue and chargeValue, the settlement_amount, and the bank account details the money is sent
 * to. The class stores these values as given, and nothing here derives settlement_amount from the
 * others. The filename and transactionCount fields are transient, so they are filled only by the
 * queries that select them and are never written. Several accessor names differ from the field
 * names; this does not change the mapping, because JPA reads the annotated fields.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "settlement_transaction_lines")
public class SettlementTransactionLine extends BaseEntity {

    /**
     * AUTO lets the persistence provider choose the generation strategy, unlike the IDENTITY
     * columns of the sibling entities. The id may therefore come from a sequence or a table,
     * depending on the provider and database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "settlement_transaction_line_id")
    private Long settlementLineId;

    /**
     * Despite its name, the field holds the header entity, not its id; the id itself sits in
     * settlement_transaction_header_id.
     */
    @ManyToOne
    @JoinColumn(name = "settlement_transaction_header_id")
    private SettlementTransactionHeader settlementHeaderId;

    /**
     * An Integer flag rather than a Boolean, exposed through getBizLink and setBizLink.
     */
    @Column(name = "is_bizlink")
    private Integer isBizLink;

    @Column(name = "merchant_name")
    private String merchantName;

    @Column(name = "merchant_va")
    private String merchantVA;
    
    /**
     * This is the stored count. transactionCount below is a separate, unsaved value.
     */
    @Column(name = "count")
    private Integer count;

    @Column(name = "amount")
    private BigDecimal amount;
    
    @Column(name = "bank_acct_number")
    private String bankAcctNumber;
    
    @Column(name = "bank_acct_name")
    private String bankAcctName;

    @Column(name = "bank_name_desc")
    private String bankNameDesc;

    /**
     * Stored as a number, so a bank code with leading zeros loses them.
     */
    @Column(name = "bank_code")
    private Long bankCode;

    @Column(name = "mdr_value")
    private BigDecimal mdrValue;

    @Column(name = "vat_value")
    private BigDecimal vatValue;

    @Column(name = "charge_value")
    private BigDecimal chargeValue;

    /**
     * Stored apart from amount, mdrValue, vatValue and chargeValue, and nothing in this class
     * keeps them consistent.
     */
    @Column(name = "settlement_amount")
    private BigDecimal settlement_amount;
    
    @Column(name = "funding_account_number")
    private String fundingAccountNumber;

    @Column(name = "settlement_id")
    private String settlementId;

    @Column(name = "remarks")
    private String remarks;

    @Column(name = "status")
    private String status;

    /**
     * modifiedDate and modifiedBy are set only by callers; no lifecycle callback in this class
     * fills them.
     */
    @Column(name = "modified_date")
    private Date modifiedDate;

    /**
     * Held as a BigInteger, so callers comparing it with Long ids must convert between the two
     * types.
     */
    @Column(name = "modified_by")
    private BigInteger modifiedBy;

    @Column(name = "stat_reason")
    private String statReason;

    /**
     * Not persisted; filled only by queries that select it.
     */
    @Transient
    private String filename;

    /**
     * A BigInteger, while count is an Integer. Only count is stored; this one and filename are filled by the queries that read them.
     */
    @Transient
    private BigInteger transactionCount;
    
    public Long getSettlementTransactionLineId() {
		return settlementLineId;
	}

	public void setTransactionLineId(Long settlementLineId) {
		this.settlementLineId = settlementLineId;
	}

	/**
	 * The same mismatch applies here: getSettlementTransactionHeader pairs with
	 * setTransactionHeader.
	 */
	public SettlementTransactionHeader getSettlementTransactionHeader() {
		return settlementHeaderId;
	}

	public void setTransactionHeader(SettlementTransactionHeader settlementHeaderId) {
		this.settlementHeaderId = settlementHeaderId;
	}
    
    /**
     * Exposed as the property bizLink, although the field is named isBizLink.
     */
    public Integer getBizLink() {
        return isBizLink;
    }

    public void setBizLink(Integer bizLink) {
    	this.isBizLink = bizLink;
    }
    
    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantVA() {
        return merchantVA;
    }

    public void setMerchantVA(String merchantVA) {
        this.merchantVA = merchantVA;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public BigDecimal getAmount() {
    	return amount;
    }
    
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getBankAcctNumber() {
        return bankAcctNumber;
    }

    public void setBankAcctNumber(String bankAcctNumber) {
        this.bankAcctNumber = bankAcctNumber;
    }
    
    public String getBankAcctName() {
        return bankAcctName;
    }

    public void setBankAcctName(String bankAcctName) {
        this.bankAcctName = bankAcctName;
    }
    
    public String getBankNameDesc() {
        return bankNameDesc;
    }

    public void setBankNameDesc(String bankNameDesc) {
        this.bankNameDesc = bankNameDesc;
    }
    
    public Long getBankCode() {
        return bankCode;
    }

    public void setBankCode(Long bankCode) {
        this.bankCode = bankCode;
    }

    public BigDecimal getMdrValue() {
        return mdrValue;
    }

    public void setMdrValue(BigDecimal mdrValue) {
        this.mdrValue = mdrValue;
    }
    
    public BigDecimal getVatValue() {
        return vatValue;
    }

    public void setVatValue(BigDecimal vatValue) {
        this.vatValue = vatValue;
    }
    
    public BigDecimal getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(BigDecimal chargeValue) {
        this.chargeValue = chargeValue;
    }

    public BigDecimal getSettlement_amount() {
        return settlement_amount;
    }

    public void setSettlement_amount(BigDecimal settlement_amount) {
        this.settlement_amount = settlement_amount;
    }

    public String getFundingAccountNumber() {
        return fundingAccountNumber;
    }

    public void setFundingAccountNumber(String fundingAccountNumber) {
        this.fundingAccountNumber = fundingAccountNumber;
    }
    
    public String getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
    
    public BigInteger getModifiedBy() {
    	return modifiedBy;
    }
    
    public void setModifiedBy(BigInteger modifiedBy) {
    	this.modifiedBy = modifiedBy;
    }
    
    public String getStatReason() {
    	return statReason;
    }
    
    public void setStatReason(String statReason) {
    	this.statReason = statReason;
    }
    
    public String getFilename() {
    	return filename;
    }
    
    public void setFilename(String filename) {
    	this.filename = filename;
    }
    
    public BigInteger getTransactionCount() {
    	return transactionCount;
    }
    
    public void setTransactionCount(BigInteger transactionCount) {
    	this.transactionCount = transactionCount;
    }
}
