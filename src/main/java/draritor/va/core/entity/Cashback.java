/*
 * Persists one cashback rule: a named setting, optionally tied to an organization, a unit and a
 * cobrand, with a transaction type code, a value type, a percentage, a rate, and a validity window
 * given by two dates. The class only stores and returns these values. It neither chooses between
 * percentage and rate nor checks the dates. Common columns are inherited from BaseEntity.
 */
package draritor.va.core.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="cashback")
public class Cashback extends BaseEntity implements Serializable {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="cashback_id")
	private Long cashbackId;
	
	/**
	 * All three associations are nullable, so a rule may be scoped to any combination of
	 * organization, unit and cobrand, including none of them.
	 */
	@ManyToOne
	@JoinColumn(name="organization_id", nullable=true)
	private Organization organization;
	
	@ManyToOne
	@JoinColumn(name="unit_id", nullable=true)
	private Unit unit;
	
	@ManyToOne
	@JoinColumn(name="cobrand_id", nullable=true)
	private CoBrand cobrand;
	
	/**
	 * Stored as free text; this class does not restrict it to values that match percentage or
	 * rate.
	 */
	@Column(name="value_type")
	private String valueType;
	
	@Column(name="percentage")
	private BigDecimal percentage;
	
	@Column(name="rate")
	private BigDecimal rate;
	
	@Column(name="cashback_name")
	private String cashbackName;
	
	/**
	 * The column is trans_type_code while the property is transactionTypeCode; JPQL queries use
	 * the property name and native SQL uses the column name.
	 */
	@Column(name="trans_type_code")
	private String transactionTypeCode;
	
	/**
	 * Neither bound is checked against the other, so a from date later than the to date is stored
	 * as given.
	 */
	@Column(name="effective_date_from")
	private Date effectiveDateFrom;
	
	@Column(name="effective_date_to")
	private Date effectiveDateTo;

	public Long getCashbackId() {
		return cashbackId;
	}

	public void setCashbackId(Long cashbackId) {
		this.cashbackId = cashbackId;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public String getTransactionTypeCode() {
		return transactionTypeCode;
	}

	public void setTransactionTypeCode(String transactionTypeCode) {
		this.transactionTypeCode = transactionTypeCode;
	}

	public Date getEffectiveDateFrom() {
		return effectiveDateFrom;
	}

	public void setEffectiveDateFrom(Date effectiveDateFrom) {
		this.effectiveDateFrom = effectiveDateFrom;
	}

	public Date getEffectiveDateTo() {
		return effectiveDateTo;
	}

	public void setEffectiveDateTo(Date effectiveDateTo) {
		this.effectiveDateTo = effectiveDateTo;
	}

	public String getCashbackName() {
		return cashbackName;
	}

	public void setCashbackName(String cashbackName) {
		this.cashbackName = cashbackName;
	}

	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public CoBrand getCobrand() {
		return cobrand;
	}

	public void setCobrand(CoBrand cobrand) {
		this.cobrand = cobrand;
	}
	
	
}
