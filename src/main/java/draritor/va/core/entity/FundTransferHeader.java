/*
 * A JPA entity records the header of a fund transfer batch: the batch id, destination, total
 * count, total amount, remarks, status and reference, tied to an organization. Here the
 * organization id is stored as a String, while other entities in this package use Long. Callers
 * must convert it when matching against Organization.getOrganizationId. The class holds data only
 * and does not check that the totals match any detail rows.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "fundtransfer_header")
public class FundTransferHeader extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "fundtransfer_header_id", updatable = false, nullable = false)
	private Long fundTransferHeaderId;

	@Column(name = "organization_id")
	private String organizationId;

	@Column(name = "batch_id")
	private String batchId;

	@Column(name = "destination")
	private String destination;

	/**
	 * Integer rather than int, so an unset count stays null instead of 0.
	 */
	@Column(name = "total_count")
	private Integer totalCount;

	/**
	 * BigDecimal keeps the batch total exact.
	 */
	@Column(name = "total_amount")
	private BigDecimal totalAmount;

	/**
	 * The column is named with a capital letter, as it appears in the database mapping.
	 */
	@Column(name = "Remarks")
	private String remarks;

	@Column(name = "status")
	private String status;

	@Column(name = "reference")
	private String reference;

	public Long getFundTransferHeaderId() {
		return fundTransferHeaderId;
	}

	public void setFundTransferHeaderId(Long fundTransferHeaderId) {
		this.fundTransferHeaderId = fundTransferHeaderId;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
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

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

}
