/*
 * Maps one row of the monitoring_trx table, which ties a Member and an organization id to a
 * transaction type, an interval, an amount and a status. All of these are read and written through
 * plain accessors. The member is a mapped many-to-one relation, while the organization is only a
 * numeric column with no relation.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "monitoring_trx")
public class TransactionMonitoring extends BaseEntity {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)

	@Column(name = "transaction_monitoring_id")
	private Long transactionMonitoringId;

	/**
	 * JPA fetches a ManyToOne eagerly by default, so loading this row also loads its Member.
	 */
	@ManyToOne
	@JoinColumn(name = "member_id")
	private Member member;

	@Column(name = "organization_id")
	private Long organization;

	@Column(name = "transaction_type", length = 100)
	private String transactionType;

	/**
	 * The minute interval and the amount are stored as strings. Callers must parse them, and a
	 * non-numeric value is not rejected here.
	 */
	@Column(name = "interval_minute", length = 100)
	private String interval;

	@Column(name = "total_amount_security", length = 255)
	private String totalAmountSecurity;

	/**
	 * This field is named status but maps to the status_account column.
	 */
	@Column(name = "status_account", length = 100)
	private String status;

	public Long getTransactionMonitoringId() {
		return transactionMonitoringId;
	}

	public void setTransactionMonitoringId(Long transactionMonitoringId) {
		this.transactionMonitoringId = transactionMonitoringId;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Long getOrganization() {
		return organization;
	}

	public void setOrganization(Long organization) {
		this.organization = organization;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getTotalAmountSecurity() {
		return totalAmountSecurity;
	}

	public void setTotalAmountSecurity(String totalAmountSecurity) {
		this.totalAmountSecurity = totalAmountSecurity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
