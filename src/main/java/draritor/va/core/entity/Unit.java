/*
 * Maps a unit row: a merchant, corporate or biller with its own login, status, validity dates,
 * function group and organization links. Its balance summary is persisted only as ciphertext;
 * getBalanceSummary decrypts that text through CryptoUtil, setBalanceSummary encrypts a new value
 * into it, and a transient field holds the last plain value. The function group loads with the
 * unit, while the organization links load only when first read.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.entity.role.FunctionGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A merchant, corporate or biller unit. It can also log in (the "agent" of the login code), and it
 * keeps its own encrypted balance summary.
 */
@Entity
@Table(name = "unit")
public class Unit extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "unit_id")
	private Long unitId;

	@Column(name = "name")
	private String name;

	@Column(name = "code")
	private String code;

	@Column(name = "account_number")
	private String accountNumber;

	@Column(name = "mobile_number")
	private String mobileNumber;

	@Column(name = "login_id")
	private String loginId;

	@Column(name = "password")
	private String password;

	@Column(name = "security_key")
	private String securityKey;

	/**
	 * MERCHANT, CORPORATE or BILLER.
	 */
	@Column(name = "unit_type")
	private String unitType;

	@Column(name = "status")
	private String status;

	@Column(name = "effective_date_from")
	private Date effectiveDateFrom;

	@Column(name = "effective_date_to")
	private Date effectiveDateTo;

	@Column(name = "color_code")
	private String colorCode;

	/**
	 * Fetched eagerly, so loading a unit always loads its function group too.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "function_group_id")
	private FunctionGroup functionGroup;

	/**
	 * Inverse side: OrganizationUnit.unit owns the unit_id column.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "unit")
	private List<OrganizationUnit> organizationUnitList = new ArrayList<OrganizationUnit>(0);

	/**
	 * Ciphertext of the balance summary, and its only persisted form.
	 */
	@Column(name = "balance_summary")
	private String balanceSummarySecurity;

	/**
	 * Never written to the table; it only caches the plain value last decrypted or set, and the
	 * ciphertext remains the stored value.
	 */
	@Transient
	private BigDecimal balanceSummary;

	public Long getUnitId() {
		return unitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getEffectiveDateFrom() {
		return effectiveDateFrom;
	}

	public Date getEffectiveDateTo() {
		return effectiveDateTo;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public FunctionGroup getFunctionGroup() {
		return functionGroup;
	}

	/**
	 * The list is lazy, so reading its elements needs an open persistence context; a new unit
	 * starts with an empty list rather than null.
	 */
	public List<OrganizationUnit> getOrganizationUnitList() {
		return organizationUnitList;
	}

	public String getBalanceSummarySecurity() {
		return balanceSummarySecurity;
	}

	/**
	 * Replacing the ciphertext directly leaves the transient field stale, but getBalanceSummary
	 * decrypts again on each call, so it still returns the new value.
	 */
	public void setBalanceSummarySecurity(String balanceSummarySecurity) {
		this.balanceSummarySecurity = balanceSummarySecurity;
	}

	/**
	 * Decrypts on every call, as OrganizationUnit does.
	 */
	public BigDecimal getBalanceSummary() {
		// The decrypted text must parse as a decimal number, or the BigDecimal constructor throws
		// NumberFormatException; for example, the text "150.00" gives 150.00 with scale 2.
		this.balanceSummary = new BigDecimal(CryptoUtil.decrypt(this.getBalanceSummarySecurity()));
		return this.balanceSummary;
	}

	/**
	 * Updates the ciphertext as well, so that the new summary is saved.
	 */
	public void setBalanceSummary(BigDecimal balanceSummary) {
		this.balanceSummary = balanceSummary;
		// Only the ciphertext column is saved, so without this step the new summary would be lost
		// when the unit is written back.
		this.setBalanceSummarySecurity(CryptoUtil.encrypt(balanceSummary));
	}
}
