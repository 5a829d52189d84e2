/*
 * Maps the same cobrand_unit table as CoBandUnit but keeps the balance summary encrypted.
 * setBalanceSummary encrypts the amount with CryptoUtil into balanceSummarySecurity, which is the
 * persisted column. getBalanceSummary decrypts that column again on every call. The transient
 * balanceSummary field only caches the last value set or read.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;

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
public class CoBrandUnit extends BaseEntity{
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cobrand_unit_id")
	public Long cobrandUnitId;
	
	@ManyToOne
	@JoinColumn (name = "cobrand_id")
	private CoBrand cobrand;
	
	/**
	 * Persist, merge, refresh and detach pass on to the Unit; remove does not.
	 */
	@ManyToOne (cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JoinColumn (name = "unit_id")
	private Unit unit;
	
	@Column (name = "balance_summary")
	private String balanceSummarySecurity;
	/**
	 * Not persisted, so after a load it stays null until getBalanceSummary fills it from the
	 * encrypted column.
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
		// Reads the encrypted column, not the cache, so a freshly loaded row still yields its
		// balance. If the decrypted text is not a decimal number, the BigDecimal constructor
		// throws NumberFormatException.
		balanceSummary = new BigDecimal(CryptoUtil.decrypt(getBalanceSummarySecurity()));
		return balanceSummary;
	}

	public void setBalanceSummary(BigDecimal balanceSummary) {
		this.balanceSummary = balanceSummary;
		// Also writes the encrypted form, so the persisted column matches the last amount set
		// through this method.
		this.setBalanceSummarySecurity(CryptoUtil.encrypt(balanceSummary));
	}	
}
