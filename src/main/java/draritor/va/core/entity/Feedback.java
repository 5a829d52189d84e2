/*
 * Maps a feedback table row to a JPA entity whose own mapping is just the database-generated key;
 * anything else it stores comes from BaseEntity.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Feedback from a member; createdBy holds the member id.
 */
@Entity
@Table(name = "feedback")
public class Feedback extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "feedback_id")
	private Long feedbackId;
}
