/*
 * Maps table banks. Unlike most entities here, it does not extend BaseEntity, so it has no audit
 * columns. The id, code and name can be read; the full name and effective dates are write-only
 * through this class.
 */
package draritor.va.core.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A bank; row of table banks.
 */
@Entity
@Table(name = "banks")
public class Bank {

	/**
	 * Generated by the database on insert; setBankId exists as well, so a caller can also assign
	 * one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "bank_id")
	private Long bankId;

	@Column(name = "bank_code")
	private String bankCode;

	@Column(name = "bank_name")
	private String bankName;

	@Column(name = "bank_full_name")
	private String bankFullName;

	/**
	 * TIMESTAMP keeps the time of day as well as the date. The from and to values bound the period
	 * the bank is effective, and nothing here checks that from is before to.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "effective_date_from")
	private Date effectiveDateFrom;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "effective_date_to")
	private Date effectiveDateTo;

	public Long getBankId() {
		return bankId;
	}

	public void setBankId(Long bankId) {
		this.bankId = bankId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankFullName(String bankFullName) {
		this.bankFullName = bankFullName;
	}

	public void setEffectiveDateFrom(Date effectiveDateFrom) {
		this.effectiveDateFrom = effectiveDateFrom;
	}

	public void setEffectiveDateTo(Date effectiveDateTo) {
		this.effectiveDateTo = effectiveDateTo;
	}
}
