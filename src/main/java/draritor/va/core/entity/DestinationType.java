/*
 * Maps a destination_type row: an identity id with a code, a name and a description. It only
 * stores values; uniqueness and format of the code are not checked in this class.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table (name = "destination_type")
public class DestinationType extends BaseEntity{
	
	// A primitive long with IDENTITY generation, so it reads 0 until the database assigns a key on
	// insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column (name = "dest_type_id")
	private long destinationTypeId;
	
	// No length is set on these text columns, so the JPA default column length applies to each of
	// them.
	@Column (name = "dest_type_code")
	private String destinationTypeCode;
	
	@Column (name = "dest_type_name")
	private String destinationTypeName;
	
	@Column (name = "dest_type_desc")
	private String destinationTypeDesc;

	public long getDestinationTypeId() {
		return destinationTypeId;
	}

	public void setDestinationTypeId(long destinationTypeId) {
		this.destinationTypeId = destinationTypeId;
	}

	public String getDestinationTypeCode() {
		return destinationTypeCode;
	}

	public void setDestinationTypeCode(String destinationTypeCode) {
		this.destinationTypeCode = destinationTypeCode;
	}

	public String getDestinationTypeName() {
		return destinationTypeName;
	}

	public void setDestinationTypeName(String destinationTypeName) {
		this.destinationTypeName = destinationTypeName;
	}

	public String getDestinationTypeDesc() {
		return destinationTypeDesc;
	}

	public void setDestinationTypeDesc(String destinationTypeDesc) {
		this.destinationTypeDesc = destinationTypeDesc;
	}
}
