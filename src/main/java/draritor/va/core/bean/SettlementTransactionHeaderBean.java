/*
 * Mutable holder filled through setters, one instance per result row. It has no JPA mapping, so
 * nothing here ties a field to a column name; the query that fills it decides which column lands
 * in which setter.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the settlement-header list, read from settlement_transaction_header by native SQL.
 */
public class SettlementTransactionHeaderBean {
	/**
	 * Every field uses a wrapper type, so a NULL column maps to null instead of failing or
	 * defaulting to zero. Callers must null-check before unboxing, for example totalCount.
	 */
	private Long settlementTransactionHeaderId;
	private Date createdDate;
	private Integer bizLink;
	private String status;
	private Integer totalCount;
	/**
	 * BigDecimal keeps the exact decimal amount. Summing several headers with add keeps that
	 * precision; converting to double would not.
	 */
	private BigDecimal totalAmount;
	private String statReason;
	private String fileName;

	public Long getSettlementTransactionHeaderId() {
		return settlementTransactionHeaderId;
	}

	public void setSettlementTransactionHeaderId(Long settlementTransactionHeaderId) {
		this.settlementTransactionHeaderId = settlementTransactionHeaderId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Integer getBizLink() {
		return bizLink;
	}

	public void setBizLink(Integer bizLink) {
		this.bizLink = bizLink;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getStatReason() {
		return statReason;
	}

	public void setStatReason(String statReason) {
		this.statReason = statReason;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
