/*
 * Maps an organization_contact row and its many-to-one link to an Organization; the database
 * generates the key, and setOrganization sets the link.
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
 * Contact entry for an organization; owns the link that Organization.organizationContact maps by
 * "organization".
 */
@Entity
@Table(name = "organization_contact")
public class OrganizationContact {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_contact_id")
	private Long organizationContactId;

	/**
	 * As the owning side this field writes organization_id; adding the contact only to the
	 * organization's mapped collection would leave the column empty.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	public Long getOrganizationContactId() {
		return organizationContactId;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
}
