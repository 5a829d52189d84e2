/*
 * Maps an sms_credential row: the user id, password, channel and sender an organization uses with
 * its SMS gateway. The organization link can only be set, while the four gateway values can be
 * both set and read.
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
 * The SMS gateway account an organization sends with.
 */
@Entity
@Table(name = "sms_credential")
public class SmsCredential {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "sms_credential_id")
	private Long smsCredentialId;

	/**
	 * A many-to-one, so nothing in this mapping stops one organization from having several
	 * credential rows; this side writes organization_id.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	/**
	 * The gateway values are stored and returned exactly as given, with no trimming or null
	 * checks.
	 */
	@Column(name = "user_id")
	private String userId;

	@Column(name = "password")
	private String password;

	@Column(name = "channel")
	private String channel;

	@Column(name = "sender")
	private String sender;

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
}
