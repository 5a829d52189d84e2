/*
 * Maps table activity_member. It has a generated id, the owning organization as a bare Long id
 * rather than a relation, and an account string. Only account can be read, and no field here has a
 * setter.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One activity entry of a member account, kept per organization.
 */
@Entity
@Table(name = "activity_member")
public class ActivityMember extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "activity_member_id")
	private Long activityMemberId;

	@Column(name = "organization_id")
	private Long organizationId;

	@Column(name = "account")
	private String account;

	public String getAccount() {
		return account;
	}
}
