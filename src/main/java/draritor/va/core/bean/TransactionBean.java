/*
 * Mutable holder for one transaction row. It holds header and line ids, source and destination
 * account number, type and name, status, transaction number and time, type, a direction value,
 * several BigDecimal amounts and balances, organization ids and descriptive strings. It declares
 * no constructor, so instances come from the implicit no-argument one. Every field starts null
 * until a setter fills it.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;
import java.util.Date;

public class TransactionBean {

	/**
	 * Kept separate from srcAccountName and dstAccountName; no method here derives one from
	 * another, so only the ones a caller sets are populated.
	 */
	private String accountName;
	private Long transactionHeaderId;
	
	private Long transactionLineId;
	private Long cobrandId;
	private String srcAccountNumber;
	private String srcAccountType;
	
	private String srcAccountName;
	
	private String status;
	private String dstAccountNumber;
	private String dstAccountType;
	
	private String dstAccountName;
	
	private String transactionNumber;
	private Date transactionTimeStamp;
	
	private String transactionType;
	/**
	 * Boxed Integer; the class places no limit on its values, so code that branches on it must
	 * handle null as well as whatever codes were stored.
	 */
	private Integer drcr;
	/**
	 * enteredAmount, feeAmount and accountedAmount are stored independently; no method here
	 * computes one from the others, so callers must set each.
	 */
	private BigDecimal enteredAmount;
	private BigDecimal feeAmount;
	private BigDecimal accountedAmount;
	/**
	 * Balances before and after are set separately and are not checked against each other or
	 * against the amounts above.
	 */
	private BigDecimal balanceBefore;
	private BigDecimal balanceAfter;
	private String serialNumber;
	private String paymentMethod;
	/**
	 * Set on its own like the amounts; it is not derived from any other field.
	 */
	private BigDecimal point;
	
	private Long subOrgId;
	private Long orgId;
	
	private String thDescription;
	private String subCO;
	/**
	 * Exposed through getThAggregator/setThAggregator, so bean introspection and property mapping
	 * see it as thAggregator, not aggregator.
	 */
	private String aggregator;
	
	public Long getSubOrgId() {
		return subOrgId;
	}
	public void setSubOrgId(Long subOrgId) {
		this.subOrgId = subOrgId;
	}
	public Long getOrgId() {
		return orgId;
	}
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}
	public BigDecimal getPoint() {
		return point;
	}
	public void setPoint(BigDecimal point) {
		this.point = point;
	}
	public String getDstAccountName() {
		return dstAccountName;
	}
	public void setDstAccountName(String dstAccountName) {
		this.dstAccountName = dstAccountName;
	}
	public Long getTransactionHeaderId() {
		return transactionHeaderId;
	}
	public void setTransactionHeaderId(Long transactionHeaderId) {
		this.transactionHeaderId = transactionHeaderId;
	}
	public Long getTransactionLineId() {
		return transactionLineId;
	}
	public void setTransactionLineId(Long transactionLineId) {
		this.transactionLineId = transactionLineId;
	}
	public String getSrcAccountNumber() {
		return srcAccountNumber;
	}
	public void setSrcAccountNumber(String srcAccountNumber) {
		this.srcAccountNumber = srcAccountNumber;
	}
	public String getSrcAccountType() {
		return srcAccountType;
	}
	public void setSrcAccountType(String srcAccountType) {
		this.srcAccountType = srcAccountType;
	}
	public String getDstAccountNumber() {
		return dstAccountNumber;
	}
	public void setDstAccountNumber(String dstAccountNumber) {
		this.dstAccountNumber = dstAccountNumber;
	}
	public String getDstAccountType() {
		return dstAccountType;
	}
	public void setDstAccountType(String dstAccountType) {
		this.dstAccountType = dstAccountType;
	}
	public String getTransactionNumber() {
		return transactionNumber;
	}
	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
	/**
	 * Returns the stored Date reference itself, so changing that Date afterwards changes what this
	 * bean reports.
	 */
	public Date getTransactionTimeStamp() {
		return transactionTimeStamp;
	}
	public void setTransactionTimeStamp(Date transactionTimeStamp) {
		this.transactionTimeStamp = transactionTimeStamp;
	}
	public BigDecimal getEnteredAmount() {
		return enteredAmount;
	}
	public void setEnteredAmount(BigDecimal enteredAmount) {
		this.enteredAmount = enteredAmount;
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
	public BigDecimal getBalanceBefore() {
		return balanceBefore;
	}
	public void setBalanceBefore(BigDecimal balanceBefore) {
		this.balanceBefore = balanceBefore;
	}
	public BigDecimal getBalanceAfter() {
		return balanceAfter;
	}
	public void setBalanceAfter(BigDecimal balanceAfter) {
		this.balanceAfter = balanceAfter;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getTransactionType() {
		return transactionType;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	public Integer getDrcr() {
		return drcr;
	}
	public void setDrcr(Integer drcr) {
		this.drcr = drcr;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public Long getCobrandId() {
		return cobrandId;
	}

	public void setCobrandId(Long cobrandId) {
		this.cobrandId = cobrandId;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getThDescription() {
		return thDescription;
	}

	public void setThDescription(String thDescription) {
		this.thDescription = thDescription;
	}

	public String getSubCO() {
		return subCO;
	}

	public void setSubCO(String subCO) {
		this.subCO = subCO;
	}

	public String getThAggregator() {
		return aggregator;
	}

	public void setThAggregator(String aggregator) {
		this.aggregator = aggregator;
	}

	public String getSrcAccountName() {
		return srcAccountName;
	}

	public void setSrcAccountName(String srcAccountName) {
		this.srcAccountName = srcAccountName;
	}

}
