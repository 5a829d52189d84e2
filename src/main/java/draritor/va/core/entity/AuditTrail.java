package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An audit trail entry (AuditTrailService): what was done, for which unit; when and by whom come from
 * the audit fields.
 */
@Entity
@Table(name = "audit_trail")
public class AuditTrail extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "audit_trail_id")
	private Long auditTrailId;

	@Column(name = "description")
	private String description;

	@Column(name = "unit_id")
	private Long unitId;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
	}
}
