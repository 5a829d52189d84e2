/*
 * Maps a row of organization_unit, which links a Unit to an Organization and optionally a CoBrand,
 * and carries an encoded balance summary. As in OrganizationMember, setBalanceSummary stores the
 * number only as CryptoUtil text in balance_summary, and getBalanceSummary rebuilds it on each
 * call.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "organization_unit")
public class OrganizationUnit extends BaseEntity{
	
	/**
	 * Declared public, so code can read or assign the id directly as well as through the
	 * accessors.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_unit_id")
	public Long organizationUnitId;
	
	@ManyToOne
	@JoinColumn(name = "unit_id")
	private Unit unit;

	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;
	
	@ManyToOne
	@JoinColumn(name = "cobrand_id")
	private CoBrand coBrand;
	
	@Column(name = "balance_summary")
	private String balanceSummarySecurity;
	
	/**
	 * Not persisted; it only mirrors the last value set or decoded.
	 */
	@Transient
	private BigDecimal balanceSummary;

	public Long getOrganizationUnitId() {
		return organizationUnitId;
	}

	public void setOrganizationUnitId(Long organizationUnitId) {
		this.organizationUnitId = organizationUnitId;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public String getBalanceSummarySecurity() {
		return balanceSummarySecurity;
	}

	public void setBalanceSummarySecurity(String balanceSummarySecurity) {
		this.balanceSummarySecurity = balanceSummarySecurity;
	}

	/**
	 * Recomputed from balanceSummarySecurity on each call rather than read from the cached field.
	 * The decoded text must be a decimal string, or NumberFormatException is thrown.
	 */
	public BigDecimal getBalanceSummary() {
		this.balanceSummary = new BigDecimal(CryptoUtil.decrypt(this.getBalanceSummarySecurity()));
		return this.balanceSummary;
	}

	public void setBalanceSummary(BigDecimal balanceSummary) {
		this.balanceSummary = balanceSummary;
		this.setBalanceSummarySecurity(CryptoUtil.encrypt(balanceSummary));
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public CoBrand getCoBrand() {
		return coBrand;
	}

	public void setCoBrand(CoBrand coBrand) {
		this.coBrand = coBrand;
	}
	
	
}
