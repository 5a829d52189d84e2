/*
 * Maps a row of cobrand_billproduct, which ties a CoBrand, an Organization and a BillProduct to
 * one pricing entry made of a value type plus percentage, rate and margin. The class only holds
 * data: nothing here reads valueType to choose between percentage and rate, so callers make that
 * choice. Unlike the other @Entity classes beside it, it does not extend BaseEntity.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cobrand_billproduct")
public class CoBrandBillProduct {

	/**
	 * Set by the database identity column on insert, so it is null before the row is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cobrand_billproduct_id")
	public Long cobrandBillproductId;
	
	/**
	 * The three many-to-one links below have no cascade, so the CoBrand, Organization and
	 * BillProduct must already be persisted before this row is saved.
	 */
	@ManyToOne
	@JoinColumn (name = "cobrand_id")
	private CoBrand cobrand;
	
	@ManyToOne
	@JoinColumn (name = "organization_id")
	private Organization organization;
	
	@ManyToOne
	@JoinColumn (name = "bill_product_id")
	private BillProduct billproduct;
	
	/**
	 * Free text. The accepted values are not checked in this class.
	 */
	@Column (name = "value_type")
	private String valueType;
	
	/**
	 * Percentage, rate and margin are nullable BigDecimal columns, so their scale is kept exactly
	 * and an unset value reads null rather than zero.
	 */
	@Column (name = "percentage")
	private BigDecimal percentage;
	
	@Column (name = "rate")
	private BigDecimal rate;
	
	@Column (name = "margin")
	private BigDecimal margin;

	public Long getCobrandBillproductId() {
		return cobrandBillproductId;
	}

	public void setCobrandBillproductId(Long cobrandBillproductId) {
		this.cobrandBillproductId = cobrandBillproductId;
	}

	public CoBrand getCobrand() {
		return cobrand;
	}

	public void setCobrand(CoBrand cobrand) {
		this.cobrand = cobrand;
	}


	public BillProduct getBillproduct() {
		return billproduct;
	}

	public void setBillproduct(BillProduct billproduct) {
		this.billproduct = billproduct;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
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

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
	
	
	
}
