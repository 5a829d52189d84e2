package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A VA user (a MEMBER by its VA number, or a CORPORATE unit) nominated by a merchant or corporate
 * unit. Removal through AccountNominationCustomRepository is soft (is_delete = 1).
 */
@Entity
@Table(name = "merchant_nominated_user")
public class MerchantNominatedUser extends BaseEntity {

	/**
	 * An int column: AccountNominationCustomRepositoryImpl reads it from a native query as Integer.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "merchant_nominated_user_id", columnDefinition = "int")
	private Long merchantNominatedUserId;

	/**
	 * The nominated CORPORATE unit; empty for a MEMBER.
	 */
	@ManyToOne
	@JoinColumn(name = "unit_id")
	private Unit unit;

	@ManyToOne
	@JoinColumn(name = "nominator_unit_id")
	private Unit nominatorUnit;

	/**
	 * MEMBER or CORPORATE.
	 */
	@Column(name = "unit_type")
	private String unitType;

	@Column(name = "va_number")
	private String vaNumber;

	@Column(name = "status")
	private String status;

	@Column(name = "is_delete")
	private Integer isDelete;

	@Column(name = "remarks")
	private String remarks;

	public Long getMerchantNominatedUserId() {
		return merchantNominatedUserId;
	}

	public void setMerchantNominatedUserId(Long merchantNominatedUserId) {
		this.merchantNominatedUserId = merchantNominatedUserId;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public void setNominatorUnit(Unit nominatorUnit) {
		this.nominatorUnit = nominatorUnit;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public void setVANumber(String vaNumber) {
		this.vaNumber = vaNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
