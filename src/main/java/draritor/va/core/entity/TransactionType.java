/*
 * Maps one row of the transaction_type table: a generated id plus a code, a name and a
 * description, each exposed through a plain getter and setter.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "transaction_type")
public class TransactionType extends BaseEntity{
	/**
	 * AUTO lets the persistence provider choose how the id is generated.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)

	@Column(name = "trans_type_id")
	private Long transTypeId;
	
	/**
	 * Nothing here declares the code unique or non-null, so duplicate or missing codes are left to
	 * the database schema or to callers.
	 */
	@Column(name = "trans_type_code")
	private String transTypeCode;
	@Column(name = "trans_type_name")
	private String transTypeName;
	
	@Column(name = "trans_type_desc")
	private String transTypeDesc;

	public Long getTransTypeId() {
		return transTypeId;
	}

	public void setTransTypeId(Long transTypeId) {
		this.transTypeId = transTypeId;
	}

	public String getTransTypeCode() {
		return transTypeCode;
	}

	public void setTransTypeCode(String transTypeCode) {
		this.transTypeCode = transTypeCode;
	}

	public String getTransTypeName() {
		return transTypeName;
	}

	public void setTransTypeName(String transTypeName) {
		this.transTypeName = transTypeName;
	}

	public String getTransTypeDesc() {
		return transTypeDesc;
	}

	public void setTransTypeDesc(String transTypeDesc) {
		this.transTypeDesc = transTypeDesc;
	}
	
	
}
