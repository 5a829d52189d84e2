/*
 * Maps table content_type. It has no audit fields; the auth type can be set, and the id cannot be
 * read through this class.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A content type, listed per auth type.
 */
@Entity
@Table(name = "content_type")
public class ContentType {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "content_type_id")
	private Long contentTypeId;

	@Column(name = "auth_type")
	private String authType;

	public void setAuthType(String authType) {
		this.authType = authType;
	}
}
