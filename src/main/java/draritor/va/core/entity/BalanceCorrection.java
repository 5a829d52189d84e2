/*
 * Maps table balance_correction, linking each request to an OrganizationMember and holding its
 * account and current step. The id is read-only; the link, account and step are write-only.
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

/**
 * A balance-correction request on a member account, moved through the maker/checker steps.
 */
@Entity
@Table(name = "balance_correction")
public class BalanceCorrection extends BaseEntity {

	/**
	 * updatable=false keeps the id out of every UPDATE, and nullable=false marks the column NOT
	 * NULL in generated schema.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "balance_correction_id", updatable = false, nullable = false)
	private Long balanceCorrectionId;

	/**
	 * A ManyToOne defaults to eager fetch in JPA, so loading a correction also loads its member
	 * row through organization_member_id.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_member_id")
	private OrganizationMember organizationMember;

	/**
	 * The member's login id (VA number).
	 */
	@Column(name = "account")
	private String account;

	/**
	 * The step is a free String; nothing in this class limits which steps or orders are allowed.
	 */
	@Column(name = "step")
	private String step;

	public Long getBalanceCorrectionId() {
		return balanceCorrectionId;
	}

	public void setOrganizationMember(OrganizationMember organizationMember) {
		this.organizationMember = organizationMember;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setStep(String step) {
		this.step = step;
	}
}
