/*
 * Maps table complaint. The status column is a plain String with no check in this class, so any
 * value can be set through setStatus.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A complaint, with status CREATED, APPROVE, REJECT or CLOSED.
 */
@Entity
@Table(name = "complaint")
public class Complaint extends BaseEntity {

	/**
	 * The id is generated by the database and is readable but has no setter.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "complaint_id")
	private Long complaintId;

	@Column(name = "status")
	private String status;

	public Long getComplaintId() {
		return complaintId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
