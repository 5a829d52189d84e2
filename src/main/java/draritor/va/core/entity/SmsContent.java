/*
 * Maps an sms_content row: template text of one type for one organization, linked many-to-one. The
 * database generates the key; organization, type and text are set through setters, and the text
 * can be read back.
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
 * An SMS template of one type for one organization (CO).
 */
@Entity
@Table(name = "sms_content")
public class SmsContent {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "sms_content_id")
	private Long smsContentId;

	/**
	 * This side owns the link, so setting the organization here writes organization_id.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	@Column(name = "type")
	private String type;

	@Column(name = "content")
	private String content;

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
