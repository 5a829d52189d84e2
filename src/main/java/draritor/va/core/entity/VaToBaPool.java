/*
 * Maps the va_to_ba_pool table as a JPA entity describing a transfer from a source account and
 * pocket to a destination bank account, with transaction number, currency, originating login id, a
 * flag and audit columns. The amount is never persisted in plain form: setAmount encrypts it with
 * CryptoUtil into the amountSecurity string, which is what the amount column holds, while the
 * BigDecimal field is transient. getAmount reverses this, decrypting that string on every call. It
 * does not extend BaseEntity and keeps its own created and last-update columns.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "va_to_ba_pool")
public class VaToBaPool implements Serializable {

	private static final long serialVersionUID = 6539719896850364683L;

	/**
	 * Identity generation: the database assigns the id on insert, and it is null before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "va_to_ba_pool_id")
	private Long vaToBaPoolId;

	/**
	 * Eager and optional, as is the organisation unit below; a null join column leaves the field
	 * null.
	 */
	@OneToOne(fetch = FetchType.EAGER, optional = true)
	@JoinColumn(name = "organization_id", nullable = true)
	private Organization organization;
	
	@OneToOne(fetch = FetchType.EAGER, optional = true)
	@JoinColumn(name = "organization_unit_id", nullable = true)
	private OrganizationUnit organizationUnit;
	
	@Column(name = "source_account", length = 50)
	private String sourceAccount;

	@Column(name = "source_pocket", length = 50)
	private String sourcePocket;

	@Column(name = "destination_bank_account", length = 50)
	private String destinationBankAccount;

	@Column(name = "destination_bank_code", length = 50)
	private Long destinationBankCode;

	@Column(name = "destination_cust_name", length = 50)
	private String destinationCustName;

	/**
	 * Transient working copy of the amount. Each getAmount call overwrites it, and it is not kept
	 * when the entity is reloaded, so only amountSecurity carries the value between loads.
	 */
	@Transient
	private BigDecimal amount;

	@Column(name = "trx_number", length = 50)
	private String trxNumber;
	
	@Column(name = "currency")
	private String currency;

	@Column(name = "source_login_id")
	private String sourceLoginId;
	
	/**
	 * Primitive boolean, so a new instance starts with the flag false.
	 */
	@Column(name = "flag")
	private boolean flag;
	
	/**
	 * Holds the encrypted amount text. Setting it directly bypasses setAmount, so the caller must
	 * supply text that CryptoUtil.decrypt can turn back into a number.
	 */
	@Column(name = "amount")
	private String amountSecurity;

	@Column(name = "created_by")
	private Long createdBy;
	
	@Column(name = "created_date")
	private Date createdDate;
	
	@Column(name = "last_update_by")
	private Long lastUpdateBy;
	
	@Column(name = "last_update_date")
	private Date lastUpdateDate;

	public Long getVaToBaPoolId() {
		return vaToBaPoolId;
	}

	public void setVaToBaPoolId(Long vaToBaPoolId) {
		this.vaToBaPoolId = vaToBaPoolId;
	}

	public String getSourceAccount() {
		return sourceAccount;
	}

	public void setSourceAccount(String sourceAccount) {
		this.sourceAccount = sourceAccount;
	}

	public String getSourcePocket() {
		return sourcePocket;
	}

	public void setSourcePocket(String sourcePocket) {
		this.sourcePocket = sourcePocket;
	}

	public String getDestinationBankAccount() {
		return destinationBankAccount;
	}

	public void setDestinationBankAccount(String destinationBankAccount) {
		this.destinationBankAccount = destinationBankAccount;
	}

	public Long getDestinationBankCode() {
		return destinationBankCode;
	}

	public void setDestinationBankCode(Long destinationBankCode) {
		this.destinationBankCode = destinationBankCode;
	}

	public String getDestinationCustName() {
		return destinationCustName;
	}

	public void setDestinationCustName(String destinationCustName) {
		this.destinationCustName = destinationCustName;
	}

	public BigDecimal getAmount() {
		// Decrypts amountSecurity on every call, parses the result as a BigDecimal and refreshes
		// the transient field. If the decrypted text is not a decimal number, the BigDecimal
		// constructor throws NumberFormatException.
		this.amount = new BigDecimal(CryptoUtil.decrypt(getAmountSecurity()));
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		// Keeps the plain value in the transient field and writes its encrypted form to
		// amountSecurity, the field that is persisted. Both assignments are needed for the amount
		// to survive a save and reload.
		this.amount = amount;
		this.setAmountSecurity(CryptoUtil.encrypt(amount));
	}

	public String getTrxNumber() {
		return trxNumber;
	}

	public void setTrxNumber(String trxNumber) {
		this.trxNumber = trxNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public String getSourceLoginId() {
		return sourceLoginId;
	}

	public void setSourceLoginId(String sourceLoginId) {
		this.sourceLoginId = sourceLoginId;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getAmountSecurity() {
		return amountSecurity;
	}

	public void setAmountSecurity(String amountSecurity) {
		this.amountSecurity = amountSecurity;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
	}

	public Long getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(Long lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public OrganizationUnit getOrganizationUnit() {
		return organizationUnit;
	}

	public void setOrganizationUnit(OrganizationUnit organizationUnit) {
		this.organizationUnit = organizationUnit;
	}

}
