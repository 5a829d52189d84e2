/*
 * Maps an organization_address row and its many-to-one link to an Organization; the database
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
 * Address entry for an organization; owns the link that Organization.organizationAddress maps by
 * "organization".
 */
@Entity
@Table(name = "organization_address")
public class OrganizationAddress {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_address_id")
	private Long organizationAddressId;

	/**
	 * This side owns organization_id, so the link is written from this field and not from the
	 * organization's collection.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	public Long getOrganizationAddressId() {
		return organizationAddressId;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
}
