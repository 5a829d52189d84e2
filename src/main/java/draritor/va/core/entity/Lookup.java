/*
 * Maps a lookup row: a code within a group, with its display text and status. Rows are built by
 * the full constructor or loaded by JPA through the empty one, and after that only the display
 * value can change.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A code of a lookup group (e.g. group GENDER, code M) with its display value.
 */
@Entity
@Table(name = "lookup")
public class Lookup extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "lookup_id")
	private Long lookupId;

	@Column(name = "lookup_group_code")
	private String lookupGroupCode;

	@Column(name = "lookup_code")
	private String lookupCode;

	@Column(name = "lookup_value")
	private String lookupValue;

	@Column(name = "status")
	private String status;

	/**
	 * JPA needs this no-argument constructor to create instances when it loads rows.
	 */
	public Lookup() {
	}

	/**
	 * Copies every column as given, the key included, with no null or format checks.
	 */
	public Lookup(Long lookupId, String lookupGroupCode, String lookupCode, String lookupValue, String status) {
		this.lookupId = lookupId;
		this.lookupGroupCode = lookupGroupCode;
		this.lookupCode = lookupCode;
		this.lookupValue = lookupValue;
		this.status = status;
	}

	public Long getLookupId() {
		return lookupId;
	}

	public String getLookupGroupCode() {
		return lookupGroupCode;
	}

	public String getLookupCode() {
		return lookupCode;
	}

	public String getLookupValue() {
		return lookupValue;
	}

	/**
	 * This is the only setter, so group, code and status stay as the constructor or the loaded row
	 * left them.
	 */
	public void setLookupValue(String lookupValue) {
		this.lookupValue = lookupValue;
	}

	public String getStatus() {
		return status;
	}
}
