/*
 * Maps the organization_credential row of an organization: the URL it is notified at, the
 * transaction type of those notifications, and its payout gateway login. Setters cover the
 * notification settings and the organization, while the gateway fields can only be read, so their
 * values come from the stored row.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * An organization's notification URL and type, and its payout gateway (SCP) merchant id, user and
 * password. Owns the link that Organization.organizationCredential maps by "organization".
 */
@Entity
@Table(name = "organization_credential")
public class OrganizationCredential {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_credential_id")
	private Long organizationCredentialId;

	/**
	 * A one-to-one owned here: this field writes organization_id, and JPA loads the organization
	 * eagerly by default.
	 */
	@OneToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	@Column(name = "url_notification")
	private String urlNotification;

	/**
	 * Links to a NotificationTransactionType entity rather than storing a code, so the type must
	 * already exist as an entity when it is set.
	 */
	@ManyToOne
	@JoinColumn(name = "notification_trx_type_id")
	private NotificationTransactionType notificationTransactionType;

	@Column(name = "scp_mid")
	private String scpMid;

	@Column(name = "scp_uid")
	private String scpUid;

	@Column(name = "scp_pwd")
	private String scpPwd;

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setUrlNotification(String urlNotification) {
		this.urlNotification = urlNotification;
	}

	public void setNotificationTransactionType(NotificationTransactionType notificationTransactionType) {
		this.notificationTransactionType = notificationTransactionType;
	}

	public String getScpMid() {
		return scpMid;
	}

	public String getScpUid() {
		return scpUid;
	}

	public String getScpPwd() {
		return scpPwd;
	}
}
