/*
 * Declares no table itself. As a MappedSuperclass, its four columns are mapped into the table of
 * each entity that extends it. No listener or callback is declared here, so the values stay null
 * unless the saving code sets them.
 */
package draritor.va.core.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The audit fields every entity carries: who created or last changed the row, and when.
 */
@MappedSuperclass
public abstract class BaseEntity {

	/**
	 * The creator is held as a Long id, not a relation, so no user row is loaded with the entity.
	 */
	@Column(name="created_by")
	private Long createdBy;

	/**
	 * TIMESTAMP keeps date and time; both date fields are stored the same way.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="created_date")
	private Date createdDate;

	@Column(name="last_update_by")
	private Long lastUpdateBy;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="last_update_date")
	private Date lastUpdateDate;

	public Long getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Long getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(Long lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
}
