/*
 * Persists a record of a transaction count and an amount for an account on a date, tagged with
 * organization, merchant, biller, cobrand and unit, plus a cashout flag. References are kept as
 * raw ids and strings rather than JPA associations. Loading a row therefore never joins other
 * tables, and nothing here checks that the ids exist. The class is a plain holder with no derived
 * values.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="cashout_record_daily")
public class CashoutRecordDaily {
	/**
	 * Assigned by the database identity column on insert, so it is null until the entity is
	 * persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="cashout_record_daily_id")
	public Long cashoutRecordDailyId;
	
	@Column(name="organization_id")
	private Long organizationId;
	
	@Column(name="account_type", length=55)
	private String accountType;
	
	/**
	 * merchant_id and biller_id are independent columns, numeric and text respectively; this class
	 * lets either be null.
	 */
	@Column(name="merchant_id")
	private Long merchantId;
	
	@Column(name="biller_id")
	private String billerId;
	
	@Column(name="cobrand_id")
	private Long cobrandId;
	
	@Column(name="account_name", length=255)
	private String accountName;
	
	@Column(name="biller_type", length=255)
	private String billerType;
	
	@Column(name="unit_id", length=255)
	private Long unitId;
	
	@Column(name="name", length=255)
	private String name;
	
	@Column(name="date")
	private Date date;
	
	@Column(name="number_of_transaction")
	private Integer numberOfTransaction;
	
	/**
	 * amount and amountSecurity are separate columns with no link in this class: setting one does
	 * not fill the other, unlike the encrypted balance entities.
	 */
	@Column(name="amount")
	private BigDecimal amount;
	
	@Column(name="amount_security", length=255)
	private String amountSecurity;
	
	/**
	 * A Boolean wrapper, so it has three states, and null is distinct from false.
	 */
	@Column(name="cashout_flag")
	private Boolean cashoutFlag;
	
	public Long getCashoutRecordDailyId() {
		return cashoutRecordDailyId;
	}

	public void setCashoutRecordDailyId(Long cashoutRecordDailyId) {
		this.cashoutRecordDailyId = cashoutRecordDailyId;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public Long getCobrandId() {
		return cobrandId;
	}

	public void setCobrandId(Long cobrandId) {
		this.cobrandId = cobrandId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getNumberOfTransaction() {
		return numberOfTransaction;
	}

	public void setNumberOfTransaction(Integer numberOfTransaction) {
		this.numberOfTransaction = numberOfTransaction;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getAmountSecurity() {
		return amountSecurity;
	}

	public void setAmountSecurity(String amountSecurity) {
		this.amountSecurity = amountSecurity;
	}

	public Boolean getCashoutFlag() {
		return cashoutFlag;
	}

	public void setCashoutFlag(Boolean cashoutFlag) {
		this.cashoutFlag = cashoutFlag;
	}

	public String getBillerType() {
		return billerType;
	}

	public void setBillerType(String billerType) {
		this.billerType = billerType;
	}

	public Long getUnitId() {
		return unitId;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
