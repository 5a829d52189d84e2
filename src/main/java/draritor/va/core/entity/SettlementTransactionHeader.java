package draritor.va.core.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Header of one settlement batch (file), with its line count and total amount. Its lines are
 * SettlementTransactionLine rows.
 */
@Entity
@Table(name = "settlement_transaction_header")
public class SettlementTransactionHeader {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "settlement_transaction_header_id", updatable = false, nullable = false)
	private Long settlementHeaderId;

	@Column(name = "created_date")
	private Date createdDate;

	@Column(name = "is_bizlink")
	private Integer isBizLink;

	@Column(name = "status")
	private String status;

	@Column(name = "total_count")
	private Integer totalCount;

	@Column(name = "total_amount")
	private BigDecimal totalAmount;

	@Column(name = "stat_reason")
	private String statReason;

	@Column(name = "filename")
	private String filename;

	public Long getSettlementHeaderId() {
		return settlementHeaderId;
	}

	public void setSettlementHeaderId(Long settlementHeaderId) {
		this.settlementHeaderId = settlementHeaderId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Integer getBizLink() {
		return isBizLink;
	}

	public void setBizLink(Integer bizLink) {
		this.isBizLink = bizLink;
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

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
