/*
 * Maps one row of the transaction_header table. A row holds the account, organization and bank
 * details on two sides, merchant and order references, amounts and fees, several status strings,
 * and the set of TransactionLine rows that belong to it. Every accessor only reads or writes one
 * field, so nothing here enforces a relation between fields, such as between fees and amounts. The
 * database assigns the identifier on insert. The lines load lazily, and the cascade carries every
 * persistence operation on this header to them.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "transaction_header")
public class TransactionHeader extends BaseEntity {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "transaction_header_id", updatable = false, nullable = false)
	private Long transactionHeaderId;

	/**
	 * Holds a transaction type code as a plain string. Its column is named like TransactionType's
	 * trans_type_code, but no relation is mapped, so nothing here checks that the code exists.
	 */
	@Column(name = "trans_type_code")
	private String transactionTypeCode;

	/**
	 * java.util.Date is mutable and the getter hands back the same instance, so changing the
	 * returned object changes this entity's state. The same holds for the payment and expiry
	 * dates.
	 */
	@Column(name = "transaction_time_stamp")
	private Date transactionTimeStamp;

	@Column(name = "payment_time_stamp")
	private Date paymentTimeStamp;

	@Column(name = "description")
	private String description;

	@Column(name = "src_account_number")
	private String srcAccountNumber;

	@Column(name = "src_account_name")
	private String srcAccountName;

	/**
	 * Organization numbers and bank codes on both sides are held as Long. They may be null, and
	 * any leading zeros in a code are not kept.
	 */
	@Column(name = "src_org_number")
	private Long srcOrgNumber;

	@Column(name = "src_bank_code")
	private Long srcBankCode;

	/**
	 * The src and dst groups mirror each other field for field: account number, name, organization
	 * number, bank code and bank account. Each side also has a bank name, id and type further
	 * down.
	 */
	@Column(name = "src_bank_account")
	private String srcBankAccount;

	@Column(name = "dst_account_number")
	private String dstAccountNumber;

	@Column(name = "dst_account_name")
	private String dstAccountName;

	@Column(name = "dst_org_number")
	private Long dstOrgNumber;

	@Column(name = "dst_bank_code")
	private Long dstBankCode;

	@Column(name = "dst_bank_account")
	private String dstBankAccount;

	/**
	 * orderId is text, while the merchant, store and terminal references that follow are numeric
	 * ids.
	 */
	@Column(name = "order_id")
	private String orderId;

	@Column(name = "merchant_id")
	private Long merchantId;

	@Column(name = "store_id")
	private Long storeId;

	@Column(name = "terminal_id")
	private Long terminalId;

	@Column(name = "redirect_back_url")
	private String redirectBackUrl;

	@Column(name = "currency")
	private String currency;

	/**
	 * Monetary values use BigDecimal, so compare them with compareTo. equals also compares scale,
	 * so 10.0 and 10.00 are not equal. No precision or scale is declared on these columns, so the
	 * column definition in the database governs what is stored.
	 */
	@Column(name = "exchange_rate")
	private BigDecimal exchangeRate;

	@Column(name = "entered_amount")
	private BigDecimal enteredAmount;

	@Column(name = "fee_charges_code")
	private String feeChargesCode;

	@Column(name = "fee_amount")
	private BigDecimal feeAmount;

	@Column(name = "accounted_amount")
	private BigDecimal accountedAmount;

	@Column(name = "margin_co")
	private BigDecimal marginCo;

	@Column(name = "tin")
	private String tin;

	@Column(name = "transaction_expiry_date")
	private Date transactionExpiryDate;

	/**
	 * An ordinary text column. getHashCode and setHashCode only access it and have nothing to do
	 * with Object.hashCode.
	 */
	@Column(name = "hash_code")
	private String hashCode;

	/**
	 * status, settlementStatus and settlementFeeStatus are free strings, and this class enforces
	 * no allowed values for them.
	 */
	@Column(name = "status")
	private String status;

	/**
	 * mappedBy makes the transactionHeader field of TransactionLine the owning side. A line added
	 * to this set is linked in the database only when that field is also set on the line. LAZY
	 * fetches the lines on first access, which needs an open persistence context. CascadeType.ALL
	 * carries persist, merge, remove, refresh and detach from this header to its lines. The set
	 * starts empty rather than null.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "transactionHeader", cascade = CascadeType.ALL)
	private Set<TransactionLine> transactionLines = new HashSet<TransactionLine>(
			0);
	
	@Column(name = "settlement_status")
	private String settlementStatus;
	
	@Column(name = "settlement_fee_status")
	private String settlementFeeStatus;
	
	@Column(name = "transaction_number")
	private String transactionNumber;
	
	@Column(name = "merchant_type")
	private String merchantType;
	
	@Column(name = "merchant_number")
	private String merchantNumber;
	
	@Column(name = "src_bank_name")
	private String srcBankName;
	
	@Column(name = "dst_bank_name")
	private String dstBankName;
	
	@Column(name = "biller_type")
	private String billerType;
	
	@Column(name="aggregator")
	private String aggregator;
	
	@Column(name="data_switching")
	private String dataSwitching;
	
	@Column(name="sub_org_id")
	private Long subOrgId;
	
	/**
	 * A flag held as text; its accepted values are not fixed here.
	 */
	@Column(name="is_point_whitelabel")
	private String isPointWhitelabel;
	
	/**
	 * This is an Integer rather than a boolean, so it can be null, and unboxing a null into an int
	 * throws NullPointerException.
	 */
	@Column(name="is_registered")
	private Integer isRegistered;
	
	@Column(name="biller_id")
	private String billerId;
	
	@Column(name="dst_id")
	private Long dstId;
	
	@Column(name="dst_type")
	private String dstType;
	
	@Column(name="src_id")
	private Long srcId;
	
	@Column(name="src_type")
	private String srcType;
	
	@Column(name="co_bank_id")
	private Long coBankId;
	
	
	@Column(name="cobrand_id")
	private Long coBrandId;
	
	@Column(name="transaction_number_merchant")
	private String transactionNumberMerchant;
	

	@Column(name="serial_number")
	private String serialNumber;
	
	@Column(name="payment_method")
	private String paymentMethod;
	
	@Column(name="order_number_loyalty")
	private String orderNumberLoyalty;
	
	@Column(name="point")
	private Integer point;
	
	
	@Transient
	private String dstOrgName;
	
	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	/**
	 * Returns null for an instance that has not yet been inserted, since the database generates
	 * the value.
	 */
	public Long getTransactionHeaderId() {
		return transactionHeaderId;
	}

	public void setTransactionHeaderId(Long transactionHeaderId) {
		this.transactionHeaderId = transactionHeaderId;
	}

	public String getTransactionTypeCode() {
		return transactionTypeCode;
	}

	public void setTransactionTypeCode(String transactionTypeCode) {
		this.transactionTypeCode = transactionTypeCode;
	}

	public Date getTransactionTimeStamp() {
		return transactionTimeStamp;
	}

	public void setTransactionTimeStamp(Date transactionTimeStamp) {
		this.transactionTimeStamp = transactionTimeStamp;
	}

	public Date getPaymentTimeStamp() {
		return paymentTimeStamp;
	}

	public void setPaymentTimeStamp(Date paymentTimeStamp) {
		this.paymentTimeStamp = paymentTimeStamp;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSrcAccountNumber() {
		return srcAccountNumber;
	}

	public void setSrcAccountNumber(String srcAccountNumber) {
		this.srcAccountNumber = srcAccountNumber;
	}

	public String getSrcAccountName() {
		return srcAccountName;
	}

	public void setSrcAccountName(String srcAccountName) {
		this.srcAccountName = srcAccountName;
	}

	public Long getSrcOrgNumber() {
		return srcOrgNumber;
	}

	public void setSrcOrgNumber(Long srcOrgNumber) {
		this.srcOrgNumber = srcOrgNumber;
	}

	public Long getSrcBankCode() {
		return srcBankCode;
	}

	public void setSrcBankCode(Long srcBankCode) {
		this.srcBankCode = srcBankCode;
	}

	public String getSrcBankAccount() {
		return srcBankAccount;
	}

	public void setSrcBankAccount(String srcBankAccount) {
		this.srcBankAccount = srcBankAccount;
	}

	public String getDstAccountNumber() {
		return dstAccountNumber;
	}

	public void setDstAccountNumber(String dstAccountNumber) {
		this.dstAccountNumber = dstAccountNumber;
	}

	public String getDstAccountName() {
		return dstAccountName;
	}

	public void setDstAccountName(String dstAccountName) {
		this.dstAccountName = dstAccountName;
	}

	public Long getDstOrgNumber() {
		return dstOrgNumber;
	}

	public void setDstOrgNumber(Long dstOrgNumber) {
		this.dstOrgNumber = dstOrgNumber;
	}

	public Long getDstBankCode() {
		return dstBankCode;
	}

	public void setDstBankCode(Long dstBankCode) {
		this.dstBankCode = dstBankCode;
	}

	public String getDstBankAccount() {
		return dstBankAccount;
	}

	public void setDstBankAccount(String dstBankAccount) {
		this.dstBankAccount = dstBankAccount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(Long terminalId) {
		this.terminalId = terminalId;
	}

	public String getRedirectBackUrl() {
		return redirectBackUrl;
	}

	public void setRedirectBackUrl(String redirectBackUrl) {
		this.redirectBackUrl = redirectBackUrl;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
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

	public BigDecimal getMarginCo() {
		return marginCo;
	}

	public void setMarginCo(BigDecimal marginCo) {
		this.marginCo = marginCo;
	}

	public String getTin() {
		return tin;
	}

	public void setTin(String tin) {
		this.tin = tin;
	}

	public Date getTransactionExpiryDate() {
		return transactionExpiryDate;
	}

	public void setTransactionExpiryDate(Date transactionExpiryDate) {
		this.transactionExpiryDate = transactionExpiryDate;
	}

	public String getHashCode() {
		return hashCode;
	}

	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing elements changes the entity's
	 * collection directly. On a detached entity whose lines were never loaded, accessing them can
	 * fail because of lazy loading.
	 */
	public Set<TransactionLine> getTransactionLines() {
		return transactionLines;
	}

	/**
	 * Replaces the whole collection reference. Lines in the new set are stored as lines of this
	 * header only if their transactionHeader field points to it.
	 */
	public void setTransactionLines(Set<TransactionLine> transactionLines) {
		this.transactionLines = transactionLines;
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

	public String getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public String getMerchantNumber() {
		return merchantNumber;
	}

	public void setMerchantNumber(String merchantNumber) {
		this.merchantNumber = merchantNumber;
	}

	public String getSrcBankName() {
		return srcBankName;
	}

	public void setSrcBankName(String srcBankName) {
		this.srcBankName = srcBankName;
	}

	public String getDstBankName() {
		return dstBankName;
	}

	public void setDstBankName(String dstBankName) {
		this.dstBankName = dstBankName;
	}

	public String getBillerType() {
		return billerType;
	}

	public void setBillerType(String billerType) {
		this.billerType = billerType;
	}

	public String getAggregator() {
		return aggregator;
	}

	public void setAggregator(String aggregator) {
		this.aggregator = aggregator;
	}

	public Integer getIsRegistered() {
		return isRegistered;
	}

	public void setIsRegistered(Integer isRegistered) {
		this.isRegistered = isRegistered;
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public Long getDstId() {
		return dstId;
	}

	public void setDstId(Long dstId) {
		this.dstId = dstId;
	}

	public String getDstType() {
		return dstType;
	}

	public void setDstType(String dstType) {
		this.dstType = dstType;
	}

	public Long getSrcId() {
		return srcId;
	}

	public void setSrcId(Long srcId) {
		this.srcId = srcId;
	}

	public String getSrcType() {
		return srcType;
	}

	public void setSrcType(String srcType) {
		this.srcType = srcType;
	}

	public Long getCoBankId() {
		return coBankId;
	}

	public void setCoBankId(Long coBankId) {
		this.coBankId = coBankId;
	}

	public String getTransactionNumberMerchant() {
		return transactionNumberMerchant;
	}

	public void setTransactionNumberMerchant(String transactionNumberMerchant) {
		this.transactionNumberMerchant = transactionNumberMerchant;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Long getCoBrandId() {
		return coBrandId;
	}

	public void setCoBrandId(Long coBrandId) {
		this.coBrandId = coBrandId;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getOrderNumberLoyalty() {
		return orderNumberLoyalty;
	}

	public void setOrderNumberLoyalty(String orderNumberLoyalty) {
		this.orderNumberLoyalty = orderNumberLoyalty;
	}

	/**
	 * The value lives only in memory and is lost when the entity is reloaded.
	 */
	public void setDstOrgName(String dstOrgName) {
		this.dstOrgName = dstOrgName;
	}

	public String getDstOrgName() {
		return dstOrgName;
	}

}
