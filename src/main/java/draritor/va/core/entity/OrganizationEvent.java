/*
 * Maps an organization_event row: a code and name for an event owned by one organization through a
 * many-to-one link. The database generates the key on insert; code, name and organization are set
 * through setters.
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
 * An event an organization runs, found by its code.
 */
@Entity
@Table(name = "organization_event")
public class OrganizationEvent {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_event_id")
	private Long organizationEventId;

	/**
	 * This side owns organization_id, so setting the organization here is what stores the link.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	@Column(name = "event_code")
	private String eventCode;

	@Column(name = "event_name")
	private String eventName;

	public Long getOrganizationEventId() {
		return organizationEventId;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
}
