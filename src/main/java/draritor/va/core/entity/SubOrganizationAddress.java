/*
 * Maps a sub_organization_address row tied many-to-one to a SubOrganization; the database
 * generates the key, and setSubOrganization sets the link.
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
 * Address entry for a sub-organization.
 */
@Entity
@Table(name = "sub_organization_address")
public class SubOrganizationAddress {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "sub_organization_address_id")
	private Long subOrganizationAddressId;

	/**
	 * This side writes sub_organization_id, so the sub-organization must be saved first to have a
	 * key to store.
	 */
	@ManyToOne
	@JoinColumn(name = "sub_organization_id")
	private SubOrganization subOrganization;

	public void setSubOrganization(SubOrganization subOrganization) {
		this.subOrganization = subOrganization;
	}
}
