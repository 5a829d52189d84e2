/*
 * Maps a sub_organization row: code, name, status and validity dates of a unit under one
 * organization. Code, name, status and the organization are set through setters; the dates have no
 * accessors here, so they are filled only when JPA loads a row.
 */
package draritor.va.core.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A sub-organization of a corporate organization (CO).
 */
@Entity
@Table(name = "sub_organization")
public class SubOrganization extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "sub_organization_id")
	private Long subOrganizationId;

	@Column(name = "sub_organization_code")
	private String subOrganizationCode;

	@Column(name = "name")
	private String name;

	@Column(name = "status")
	private String status;

	@Column(name = "effective_date_from")
	private Date effectiveDateFrom;

	@Column(name = "effective_date_to")
	private Date effectiveDateTo;

	/**
	 * This side owns the parent link, so setting the organization here writes organization_id.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	/**
	 * Stays null until the row is inserted, since the database generates the key.
	 */
	public Long getSubOrganizationId() {
		return subOrganizationId;
	}

	public void setSubOrganizationCode(String subOrganizationCode) {
		this.subOrganizationCode = subOrganizationCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
}
