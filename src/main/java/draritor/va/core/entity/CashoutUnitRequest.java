/*
 * Persists a cashout request from an organization unit to a destination bank account. It carries
 * the destination bank, account and holder name, a transaction number, currency, source login,
 * status, step and reason. The amount is never stored in plain form: setAmount encrypts it through
 * CryptoUtil straight into amountSecurity, the persisted column, and getAmount decrypts and parses
 * that column on every call.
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
@Table(name="cashout_unit_request")
public class CashoutUnitRequest extends BaseEntity {
	
	/**
	 * With AUTO, the persistence provider chooses how ids are generated, unlike the IDENTITY
	 * columns used by the daily and summary records.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="cashout_unit_request_id")
	private Long cashoutUnitRequestId;
	
	@ManyToOne
	@JoinColumn(name="organization_unit_id")
	private OrganizationUnit organizationUnit;
	
	/**
	 * Holds only the numeric value of organization_id, not an Organization entity, so no join or
	 * existence check happens.
	 */
	@Column(name="organization_id")
	private Long organization;
	
	@Column(name="destination_bank_account", length=100)
	private String destinationBankAccount;
	
	/**
	 * The bank is kept twice: as an association through dst_bank_id and as a plain number in
	 * dst_bank_code. Nothing in this class keeps the two in step.
	 */
	@ManyToOne
	@JoinColumn(name="dst_bank_id")
	private Bank dstBank;
	
	@Column(name="destination_cust_name", length=100)
	private String destinationCustName;
	
	@Column(name="amount_security", length=255)
	private String amountSecurity;
	
	@Column(name="trx_number", length=100)
	private String trxNumber;
	
	@Column(name="currency", length=100)
	private String currency;
	
	@Column(name="source_login_id", length=100)
	private String sourceLoginId;
	
	@Column(name="status", length=100)
	private String status;
	
	/**
	 * status, step and stepBy are free text, and the class enforces no allowed values or
	 * transitions between them.
	 */
	@Column(name="step", length=100)
	private String step;
	
	@Column(name="step_by", length=100)
	private String stepBy;
	
	@Column(name="reason", length=200)
	private String reason;
	
	@Column(name="dst_bank_code")
	private Long dstBankCode;
	
	@Transient
	private BigDecimal amount;
	
	/**
	 * Reads amountSecurity directly rather than the transient field, so it reflects the current
	 * ciphertext, whether that came from setAmount, setAmountSecurity or the database.
	 */
	public BigDecimal getAmount() {
		return new BigDecimal(CryptoUtil.decrypt(amountSecurity));
	}
	
	/**
	 * Only the encrypted form is updated, so the next getAmount decrypts this new ciphertext.
	 */
	public void setAmount(BigDecimal amount) {
		this.amountSecurity = CryptoUtil.encrypt(amount);
	}
	
	public Long getDstBankCode() {
		return dstBankCode;
	}
	public void setDstBankCode(Long dstBankCode) {
		this.dstBankCode = dstBankCode;
	}
	public Long getCashoutUnitRequestId() {
		return cashoutUnitRequestId;
	}
	public void setCashoutUnitRequestId(Long cashoutUnitRequestId) {
		this.cashoutUnitRequestId = cashoutUnitRequestId;
	}
	public OrganizationUnit getOrganizationUnit() {
		return organizationUnit;
	}
	public void setOrganizationUnit(OrganizationUnit organizationUnit) {
		this.organizationUnit = organizationUnit;
	}
	public Long getOrganization() {
		return organization;
	}
	public void setOrganization(Long organization) {
		this.organization = organization;
	}
	public String getDestinationBankAccount() {
		return destinationBankAccount;
	}
	public void setDestinationBankAccount(String destinationBankAccount) {
		this.destinationBankAccount = destinationBankAccount;
	}
	public Bank getDstBank() {
		return dstBank;
	}
	public void setDstBank(Bank dstBank) {
		this.dstBank = dstBank;
	}
	public String getDestinationCustName() {
		return destinationCustName;
	}
	public void setDestinationCustName(String destinationCustName) {
		this.destinationCustName = destinationCustName;
	}
	public String getAmountSecurity() {
		return amountSecurity;
	}
	public void setAmountSecurity(String amountSecurity) {
		this.amountSecurity = amountSecurity;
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
	public String getSourceLoginId() {
		return sourceLoginId;
	}
	public void setSourceLoginId(String sourceLoginId) {
		this.sourceLoginId = sourceLoginId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getStepBy() {
		return stepBy;
	}

	public void setStepBy(String stepBy) {
		this.stepBy = stepBy;
	}
	
	
}
