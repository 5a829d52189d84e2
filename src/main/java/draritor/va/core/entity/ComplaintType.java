/*
 * Maps a complaint_type row: a generated id and a type label.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "complaint_type")
public class ComplaintType extends BaseEntity {
	
	/**
	 * A primitive long, so an unsaved instance reads 0 rather than null. AUTO lets the JPA
	 * provider choose how the id is generated.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "complaint_type_id")
	private long complaintTypeId;
	
	@Column(name = "type")
	private String type;

	public long getComplaintTypeId() {
		return complaintTypeId;
	}

	public void setComplaintTypeId(long complaintTypeId) {
		this.complaintTypeId = complaintTypeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	

}
