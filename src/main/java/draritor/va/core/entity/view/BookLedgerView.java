/*
 * Exposes a read-only ledger row built by a SQL subselect that left-joins each transaction header
 * to its transaction lines, its transaction type name and the line's organization name. Hibernate
 * treats the entity as immutable and every column is also marked not insertable or updatable, so
 * changes to these fields are never written back. The persisted fields hold raw values, while
 * getDebitCredit, getPostDate, getRefrenceNumber, getAmount and getBalance compute display strings
 * from them on each call; their transient fields only receive what the setters store and are never
 * read by those getters.
 */
package draritor.va.core.entity.view;

import draritor.va.core.common.util.FormatterUtil;
import draritor.va.core.constant.TransactionConstant;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;

import org.hibernate.annotations.Subselect;

/**
 * Because the joins are left joins, a header with no lines still yields a row whose line columns
 * are null, and a line with no matching type or organization gets a null trans_type_name or
 * org_name; a header with several lines yields one row per line, repeating its header columns.
 */
@Entity
@Subselect("select a.transaction_header_id, a.transaction_number, a.payment_method, b.transaction_line_id, a.trans_type_code, c.trans_type_name, b.organization_id, b.account_id, b.account_number, b.account_type, b.status, b.unit_type, a.transaction_time_stamp, b.settlement_date, a.description, b.trx_amount, b.fee_amount, b.dr_cr, b.balance_before_trx, b.balance_after_trx, a.merchant_id , a.dst_account_number , a.src_account_number , a.dst_org_number , a.src_org_number , d.name as org_name , a.data_switching , a.aggregator , a.biller_type from transaction_header a left join transaction_lines b on b.transaction_header_id = a.transaction_header_id left join transaction_type c on a.trans_type_code = c.trans_type_code left join organization d on b.organization_id = d.organization_id")
@Immutable
public class BookLedgerView {
	
	/**
	 * Identifier taken from transaction_lines, so view rows are told apart by their line, not by
	 * their header.
	 */
	@Id
	@Column(name = "transaction_line_id", insertable = false, updatable = false)
	private Long transactionLineId;
	@Column(name = "transaction_header_id", insertable = false, updatable = false)
	private Long transactionHeaderId;
	@Column(name = "transaction_number", insertable = false, updatable = false)
	private String transactionNumber;
	@Column(name = "payment_method", insertable = false, updatable = false)
	private String paymentMethod;
	@Column(name = "trans_type_code", insertable = false, updatable = false)
	private String transTypeCode;
	@Column(name = "trans_type_name", insertable = false, updatable = false)
	private String transTypeName;
	@Column(name = "organization_id", insertable = false, updatable = false)
	private Long organizationId;
	@Column(name = "account_id", insertable = false, updatable = false)
	private Long accountId;
	@Column(name = "account_number", insertable = false, updatable = false)
	private String accountNumber;
	@Column(name = "account_type", insertable = false, updatable = false)
	private String acountType;
	@Column(name = "status", insertable = false, updatable = false)
	private String status;
	@Column(name = "unit_type", insertable = false, updatable = false)
	private String unitType ;
	@Column(name = "transaction_time_stamp", insertable = false, updatable = false)
	private Date transactionTimeStamp;
	@Column(name = "settlement_date", insertable = false, updatable = false)
	private Date settlementDate;
	@Column(name = "description", insertable = false, updatable = false)
	private String description;
	/**
	 * May be null in the view, for instance on a row from a header with no lines; getTrxAmount
	 * reports that as zero.
	 */
	@Column(name = "trx_amount", insertable = false, updatable = false)
	private BigDecimal trxAmount;
	@Column(name = "fee_amount", insertable = false, updatable = false)
	private BigDecimal feeAmount;
	/**
	 * Numeric debit or credit flag from the line, turned into text by getDebitCredit.
	 */
	@Column(name = "dr_cr", insertable = false, updatable = false)
	private Long drCr;
	@Column(name = "balance_before_trx", insertable = false, updatable = false)
	private BigDecimal balanceBeforeTransaction;
	@Column(name = "balance_after_trx", insertable = false, updatable = false)
	private BigDecimal balanceAfterTransaction;
	/**
	 * merchant_id and the source and destination account and org columns come from the header row,
	 * not the line.
	 */
	@Column(name = "merchant_id", insertable = false, updatable = false)
	private Long merchantId;
	@Column(name = "dst_account_number", insertable = false, updatable = false)
	private String dstAccountNumber;
	@Column(name = "src_account_number", insertable = false, updatable = false)
	private String srcAccountNumber;
	@Column(name = "dst_org_number", insertable = false, updatable = false)
	private Long dstOrgNumber;
	@Column(name = "src_org_number", insertable = false, updatable = false)
	private Long srcOrgNumber;
	/**
	 * Filled from the organization's name column through the line's organization_id, aliased
	 * org_name in the subselect.
	 */
	@Column(name = "org_name", insertable = false, updatable = false)
	private String orgName;
	@Column(name = "data_switching", insertable = false, updatable = false)
	private String dataSwitching;
	@Column(name = "aggregator", insertable = false, updatable = false)
	private String aggregator;
	@Column(name = "biller_type", insertable = false, updatable = false)
	private String billerType;
	
	@Transient
	public String debitCredit;
	@Transient
	public String postDate;
	@Transient
	public String refrenceNumber;
	@Transient
	public String amount;	
	@Transient
	public String balance;
	
	public String getTransactionNumber() {
		return transactionNumber;
	}
	
	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
	
	public String getOrgName() {
		return orgName;
	}
	
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	public Long getDstOrgNumber() {
		return dstOrgNumber;
	}
	public void setDstOrgNumber(Long dstOrgNumber) {
		this.dstOrgNumber = dstOrgNumber;
	}
	public Long getSrcOrgNumber() {
		return srcOrgNumber;
	}
	public void setSrcOrgNumber(Long srcOrgNumber) {
		this.srcOrgNumber = srcOrgNumber;
	}
	public String getDstAccountNumber() {
		return dstAccountNumber;
	}
	public void setDstAccountNumber(String dstAccountNumber) {
		this.dstAccountNumber = dstAccountNumber;
	}
	public String getSrcAccountNumber() {
		return srcAccountNumber;
	}
	public void setSrcAccountNumber(String srcAccountNumber) {
		this.srcAccountNumber = srcAccountNumber;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public Date getSettlementDate() {
		return settlementDate;
	}
	public void setSettlementDate(Date settlementDate) {
		this.settlementDate = settlementDate;
	}
	public void setTransactionLineId(Long transactionLineId) {
		this.transactionLineId = transactionLineId;
	}
	public void setTransactionHeaderId(Long transactionHeaderId) {
		this.transactionHeaderId = transactionHeaderId;
	}
	public void setTransTypeCode(String transTypeCode) {
		this.transTypeCode = transTypeCode;
	}
	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public void setAcountType(String acountType) {
		this.acountType = acountType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}
	public void setTransactionTimeStamp(Date transactionTimeStamp) {
		this.transactionTimeStamp = transactionTimeStamp;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setTrxAmount(BigDecimal trxAmount) {
		this.trxAmount = trxAmount;
	}
	public void setDrCr(Long drCr) {
		this.drCr = drCr;
	}
	public void setBalanceBeforeTransaction(BigDecimal balanceBeforeTransaction) {
		this.balanceBeforeTransaction = balanceBeforeTransaction;
	}
	public void setBalanceAfterTransaction(BigDecimal balanceAfterTransaction) {
		this.balanceAfterTransaction = balanceAfterTransaction;
	}
	public void setTransTypeName(String transTypeName){
		this.transTypeName = transTypeName;
	}
	
	public Long getTransactionLineId() {
		return transactionLineId;
	}
	public Long getTransactionHeaderId() {
		return transactionHeaderId;
	}
	public String getTransTypeCode() {
		return transTypeCode;
	}
	public Long getOrganizationId() {
		return organizationId;
	}
	public Long getAccountId() {
		return accountId;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public String getAcountType() {
		return acountType;
	}
	public String getStatus() {
		return status;
	}
	public String getUnitType() {
		return unitType;
	}
	public Date getTransactionTimeStamp() {
		return transactionTimeStamp;
	}
	
	public String getDescription() {
		return description;
	}
	public BigDecimal getTrxAmount() {
		// A missing amount reads as zero, so getAmount can add it without a null check.
		return trxAmount==null?BigDecimal.ZERO:trxAmount;
	}
	public Long getDrCr() {
		return drCr;
	}
	/**
	 * Both balances are returned raw and may be null, for example on a row from a header with no
	 * lines.
	 */
	public BigDecimal getBalanceBeforeTransaction() {
		return balanceBeforeTransaction;
	}
	public BigDecimal getBalanceAfterTransaction() {
		return balanceAfterTransaction;
	}
	public String getTransTypeName() {
		return transTypeName;
	}
	public String getDebitCredit() {
		// Returns an empty string when drCr is null, Debit when it equals
		// TransactionConstant.TRANSACTION_DEBET, and Credit for any other value, so an unexpected
		// flag is also shown as Credit.
		return drCr==null?"":drCr.longValue()==TransactionConstant.TRANSACTION_DEBET?"Debit":"Credit"; 
	}
	/**
	 * Stores into the transient field only; getDebitCredit still derives its text from drCr, so a
	 * value set here is not what the getter returns.
	 */
	public void setDebitCredit(String debitCredit) {
		this.debitCredit = debitCredit;
	}
	
	public String getPostDate() {
		// Formatted from settlementDate with a new formatter on each call, so no SimpleDateFormat
		// is shared between threads. hh is the 12-hour field, so 14:05:09 prints as "02:05:09 PM".
		// A null settlementDate throws.
		return new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").format(settlementDate);
	}
	/**
	 * The value is kept in postDate, but getPostDate still formats settlementDate.
	 */
	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}
	public String getRefrenceNumber() {
		// Keeps the last six characters of the transaction number: for ABC0001234, of length 10,
		// it takes substring(4), giving 001234. A number shorter than six characters makes the
		// start index negative and throws StringIndexOutOfBoundsException, and a null number
		// throws NullPointerException.
		return getTransactionNumber().substring(getTransactionNumber().length() -6);
	}
	
	/**
	 * Fills refrenceNumber only; getRefrenceNumber recomputes from transactionNumber.
	 */
	public void setRefrenceNumber(String refrenceNumber) {
		this.refrenceNumber = refrenceNumber;
	}
	public String getAmount() {
		// Shows fee plus transaction amount, each null counted as zero, formatted by
		// FormatterUtil; a fee of 2500 and an amount of 100000 pass 102500 to the formatter.
		return FormatterUtil.bigDecimalFormat(getFeeAmount().add(getTrxAmount()));
	}
	
	/**
	 * setAmount and setBalance likewise only fill transient fields that getAmount and getBalance
	 * do not read.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public String getBalance() {
		// Formats the raw balance after the transaction; unlike the amounts it has no null-to-zero
		// default, so a null balance is passed to FormatterUtil unchanged.
		return FormatterUtil.bigDecimalFormat(balanceAfterTransaction);
	}
	
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public BigDecimal getFeeAmount() {
		// Same null-to-zero default as getTrxAmount, which getAmount depends on.
		return feeAmount==null?BigDecimal.ZERO:feeAmount;
	}
	public void setFeeAmount(BigDecimal feeAmount) {
		this.feeAmount = feeAmount;
	}
	public String getDataSwitching() {
		return dataSwitching;
	}
	public void setDataSwitching(String dataSwitching) {
		this.dataSwitching = dataSwitching;
	}
	public String getAggregator() {
		return aggregator;
	}
	public void setAggregator(String aggregator) {
		this.aggregator = aggregator;
	}
	public String getBillerType() {
		return billerType;
	}
	public void setBillerType(String billerType) {
		this.billerType = billerType;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
}
