/*
 * Maps one row of the system_parameter table to a pair of strings, a code and a value, with an
 * identifier the persistence provider generates under its AUTO strategy. The class does no parsing
 * or checking, so callers get the raw value string.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "system_parameter")
public class SystemParameter  extends BaseEntity{

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)

	@Column(name = "system_parameter_id")
	private Long systemParameterId;
	
	/**
	 * Stored as free text. No length, uniqueness or non-null constraint is declared here, so
	 * duplicate or missing codes are not rejected by this mapping.
	 */
	@Column(name = "system_parameter_code")
	private String systemParameterCode;
	@Column(name = "system_parameter_value")
	private String systemParameterValue;
	

	
	public Long getSystemParameterId() {
		return systemParameterId;
	}

	public void setSystemParameterId(Long systemParameterId) {
		this.systemParameterId = systemParameterId;
	}

	public String getSystemParameterCode() {
		return systemParameterCode;
	}

	public void setSystemParameterCode(String systemParameterCode) {
		this.systemParameterCode = systemParameterCode;
	}

	public String getSystemParameterValue() {
		return systemParameterValue;
	}

	public void setSystemParameterValue(String systemParameterValue) {
		this.systemParameterValue = systemParameterValue;
	}
	
}
