/*
 * Maps a disbursement_pool row describing a transfer from a source account and pocket to a
 * destination bank account. The row also carries contact details, currency, an organization id,
 * and the workflow step, who set it and a status. The amount is persisted only in encrypted form:
 * setAmount encrypts it with CryptoUtil into amountSecurity, the stored column. getAmount decrypts
 * and parses that column on every call and caches the result in the transient amount field.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "disbursement_pool")
public class DisbursementPool extends BaseEntity {

	/**
	 * A Long wrapper that stays null until the provider assigns a value; AUTO lets the provider
	 * choose the generation strategy.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "disbursement_pool_id")
	private Long disbursementPoolId;
	
	@Column (name = "source_account", length = 100)
	private String sourceAccount;
	
	@Column (name = "source_pocket", length = 100)
	private String sourcePocket;
	
	@Column(name="destination_bank_account", length = 100)
	private String destinationBankAccount;

	/**
	 * Held as a number, so any leading zeros in a bank code are not kept.
	 */
	@Column (name = "destination_bank_code")
	private Long destinationBankCode;
	
	@Column (name = "destination_cust_name", length = 100)
	private String destinationCustName;
	
	/**
	 * Not persisted; it only caches the last amount set or decrypted.
	 */
	@Transient
	private BigDecimal amount;

	@Column(name = "trx_number", length = 100)
	private String trxNumber;

	@Column(name = "phone_number", length = 100)
	private String phoneNumber;

	@Column(name = "email", length = 100)
	private String email;

	@Column(name = "currency", length = 100)
	private String currency;

	/**
	 * Stores only the organization's id. Unlike the many-to-one links in other entities, no
	 * Organization object is loaded, joined or cascaded.
	 */
	@Column(name = "organization_id")
	private Long organization;

	@Column(name = "source_login_id", length = 100)
	private String sourceLoginId;
	
	/**
	 * The step, step-by and status fields are free text of up to 50 characters in the column, and
	 * their allowed values are not checked here.
	 */
	@Column(name = "step", length = 50)
	private String step;
	
	@Column(name = "step_by", length = 50)
	private String stepBy;
	
	@Column(name = "status", length = 50)
	private String status;
	
	/**
	 * A primitive boolean, so a new instance starts false.
	 */
	@Column (name = "flag")
	private boolean flag;
	
	/**
	 * Encrypted amount text of up to 255 characters. Writing it directly bypasses setAmount, and
	 * getAmount then decrypts whatever was written.
	 */
	@Column(name= "amount_security", length = 255)
	private String amountSecurity;
	
	
	public String getStepBy() {
		return stepBy;
	}

	public void setStepBy(String stepBy) {
		this.stepBy = stepBy;
	}

	public Long getDisbursementPoolId() {
		return disbursementPoolId;
	}

	public void setDisbursementPoolId(Long disbursementPoolId) {
		this.disbursementPoolId = disbursementPoolId;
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
		// Reads the encrypted column, not the cache, so a row loaded from the database returns its
		// amount even though amount itself is not persisted. If the decrypted text is not a
		// decimal number, the BigDecimal constructor throws NumberFormatException.
		this.amount = new BigDecimal(CryptoUtil.decrypt(this.getAmountSecurity()));
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
		// Keeps the persisted column in step with the new amount, because only this encrypted form
		// is saved.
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

	public Long getOrganization() {
		return organization;
	}

	public void setOrganization(Long organization) {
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

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
