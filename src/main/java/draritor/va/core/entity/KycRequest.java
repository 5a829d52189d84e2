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
 * A member's KYC (upgrade) request as it moves through review and approval steps
 * (StepConstant codes).
 */
@Entity
@Table(name = "kyc_request")
public class KycRequest extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "kyc_request_id")
	private Long kycRequestId;

	@ManyToOne
	@JoinColumn(name = "organization_member_id")
	private OrganizationMember organizationMember;

	@Column(name = "step")
	private String step;

	/**
	 * The user role that acts on the request at this step.
	 */
	@Column(name = "actor")
	private String actor;

	@Column(name = "status")
	private String status;

	public void setOrganizationMember(OrganizationMember organizationMember) {
		this.organizationMember = organizationMember;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
