/*
 * Maps a row of the cobrand_unit table, linking one CoBrand to one Unit and holding a balance
 * summary. Only balanceSummarySecurity is written to the balance_summary column. The transient
 * balanceSummary has plain accessors and is never derived from or copied into that column here, so
 * callers must fill each one separately.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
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
@Table(name = "cobrand_unit")
public class CoBandUnit extends BaseEntity{
	
	/**
	 * Set by the database identity column on insert, so it stays null until the row is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cobrand_unit_id")
	public Long cobrandUnitId;
	
	/**
	 * No cascade on this link, so the CoBrand must already be persisted before this row is saved.
	 */
	@ManyToOne
	@JoinColumn (name = "cobrand_id")
	private CoBrand cobrand;
	
	/**
	 * Persisting or merging this row does the same to its Unit; removing it leaves the Unit, which
	 * other rows may share.
	 */
	@ManyToOne (cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JoinColumn (name = "unit_id")
	private Unit unit;
	
	@Column (name = "balance_summary")
	private String balanceSummarySecurity;
	/**
	 * Not persisted. Unlike in CoBrandUnit, which maps the same table, no accessor here converts
	 * this to or from balanceSummarySecurity.
	 */
	@Transient
	private BigDecimal balanceSummary;

	public Long getCobrandUnitId() {
		return cobrandUnitId;
	}

	public void setCobrandUnitId(Long cobrandUnitId) {
		this.cobrandUnitId = cobrandUnitId;
	}

	public CoBrand getCobrand() {
		return cobrand;
	}

	public void setCobrand(CoBrand cobrand) {
		this.cobrand = cobrand;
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

	public BigDecimal getBalanceSummary() {
		return balanceSummary;
	}

	public void setBalanceSummary(BigDecimal balanceSummary) {
		this.balanceSummary = balanceSummary;
	}

	
}
