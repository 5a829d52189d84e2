/*
 * Maps one row of table activity. The four audit columns come from BaseEntity. The generated id,
 * description and type can be written but are not readable through this class; the other fields
 * have both getters and setters.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One entry of the user activity log. ActivityCustomRepositoryImpl.getActivityCO reads table activity
 * by column position: activity_id, created_by, created_date, last_update_by, last_update_date,
 * description, from_user_id, status, to_user_id, type, value, request_from.
 */
@Entity
@Table(name = "activity")
public class Activity extends BaseEntity {

	/**
	 * The database assigns the id on insert (IDENTITY), so it stays null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "activity_id")
	private Long activityId;

	@Column(name = "description")
	private String description;

	/**
	 * The user ids are kept as Strings, unlike the Long user ids in the audit fields, so they
	 * cannot be compared with those directly.
	 */
	@Column(name = "from_user_id")
	private String fromUserId;

	@Column(name = "status")
	private String status;

	@Column(name = "to_user_id")
	private String toUserId;

	@Column(name = "type")
	private String type;

	/**
	 * value and requestFrom are free text with no format enforced here.
	 */
	@Column(name = "value")
	private String value;

	@Column(name = "request_from")
	private String requestFrom;

	/**
	 * This setter sits beside an IDENTITY id, so a value set here on an entity that is not yet
	 * saved has no counterpart in the database.
	 */
	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRequestFrom() {
		return requestFrom;
	}

	public void setRequestFrom(String requestFrom) {
		this.requestFrom = requestFrom;
	}
}
