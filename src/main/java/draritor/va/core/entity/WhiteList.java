/*
 * Maps a white_list row: an organization link and a numeric type, with a database-generated key.
 * Organization and type can be set, and only the key can be read.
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
 * A whitelist entry of an organization, of a numeric type.
 */
@Entity
@Table(name = "white_list")
public class WhiteList {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "white_list_id")
	private Long whiteListId;

	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	/**
	 * A Long code rather than an enum or lookup, so this class does not limit which numbers are
	 * stored.
	 */
	@Column(name = "type")
	private Long type;

	public Long getWhiteListId() {
		return whiteListId;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
