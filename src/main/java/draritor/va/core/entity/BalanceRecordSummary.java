/*
 * Holds one stored snapshot of several balances for an organization, with each amount kept in its
 * column as an encrypted string and exposed as a BigDecimal. Each BigDecimal setter encrypts the
 * value through CryptoUtil into the matching *Security field, and that field is what gets
 * persisted. Each BigDecimal getter decrypts that field and parses it again on every call. The
 * @Transient BigDecimal fields are only a cache refreshed by those getters, so writing a *Security
 * setter directly changes what the next BigDecimal getter returns.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="balance_record_summary")
public class BalanceRecordSummary implements Serializable {

	private static final long serialVersionUID = 3906752619924029254L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="balance_record_summary_id")
	private Long balanceRecordSummaryId;
	
	@Column(name="organization_id")
	private Long organizationId;
	
	/**
	 * Encrypted text written by setCoBalanceInBank; the column is co_bank_balance while the
	 * property is coBalanceInBankSecurity, so native SQL must use the column name.
	 */
	@Column(name="co_bank_balance")
	private String coBalanceInBankSecurity;
	
	@Column(name="issuer_pool_balance")
	private String poolBalanceSecurity;
	
	@Column(name="member_balance")
	private String memberBalanceSecurity;
	
	@Column(name="event_pool_balance")
	private String eventPoolBalanceSecurity;
	
	@Column(name="cashback_balance")
	private String cashbackPoolBalanceSecurity;
	
	@Column(name="agent_balance")
	private String agentBalanceSecurity;
	
	/**
	 * Not filled by this class; whoever builds the record has to set it.
	 */
	@Column(name="created_date")
	private Date createdDate;
	
	@Transient
	private BigDecimal coBalanceInBank;
	
	@Transient
	private BigDecimal poolBalance;
	
	@Transient
	private BigDecimal memberTotalBalance;

	@Transient
	private BigDecimal eventPoolBalance;
	
	@Transient
	private BigDecimal cashbackPoolBalance;
	
	@Transient
	private BigDecimal agentBalance;
	
	public Long getBalanceRecordSummaryId() {
		return balanceRecordSummaryId;
	}

	public void setBalanceRecordSummaryId(Long balanceRecordSummaryId) {
		this.balanceRecordSummaryId = balanceRecordSummaryId;
	}
	
	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
	
	/**
	 * Decrypts and parses on each call, so the result follows the current coBalanceInBankSecurity;
	 * the BigDecimal constructor throws NumberFormatException if the decrypted text is not a
	 * number.
	 */
	public BigDecimal getCoBalanceInBank() {
		coBalanceInBank  = new BigDecimal(CryptoUtil.decrypt(getCoBalanceInBankSecurity()));
		return coBalanceInBank;
	}

	/**
	 * Keeps the plain value and its encrypted form in step. Unlike the cashback and agent setters,
	 * it has no null substitute, so a null is passed straight to CryptoUtil.encrypt.
	 */
	public void setCoBalanceInBank(BigDecimal coBalanceInBank) {
		this.coBalanceInBank = coBalanceInBank;
		setCoBalanceInBankSecurity((CryptoUtil.encrypt(coBalanceInBank)));
	}
	
	public BigDecimal getPoolBalance() {
		poolBalance  = new BigDecimal(CryptoUtil.decrypt(getPoolBalanceSecurity()));
		return poolBalance;
	}

	public void setPoolBalance(BigDecimal poolBalance) {
		this.poolBalance = poolBalance;
		setPoolBalanceSecurity((CryptoUtil.encrypt(poolBalance)));
	}

	public BigDecimal getMemberTotalBalance() {
		memberTotalBalance  = new BigDecimal(CryptoUtil.decrypt(getMemberBalanceSecurity()));
		return memberTotalBalance;
	}

	public void setMemberTotalBalance(BigDecimal memberTotalBalance) {
		this.memberTotalBalance = memberTotalBalance;
		setMemberBalanceSecurity((CryptoUtil.encrypt(memberTotalBalance)));
	}
	
	public BigDecimal getEventPoolBalance() {
		eventPoolBalance  = new BigDecimal(CryptoUtil.decrypt(getEventPoolBalanceSecurity()));
		return eventPoolBalance;
	}
	
	public void setEventPoolBalance(BigDecimal eventPoolBalance) {
		this.eventPoolBalance = eventPoolBalance;
		setEventPoolBalanceSecurity((CryptoUtil.encrypt(eventPoolBalance)));
	}
	
	public String getPoolBalanceSecurity() {
		return poolBalanceSecurity;
	}

	public void setPoolBalanceSecurity(String poolBalanceSecurity) {
		this.poolBalanceSecurity = poolBalanceSecurity;
	}

	public String getMemberBalanceSecurity() {
		return memberBalanceSecurity;
	}

	public void setMemberBalanceSecurity(
			String memberBalanceSecurity) {
		this.memberBalanceSecurity = memberBalanceSecurity;
	}

	public String getEventPoolBalanceSecurity() {
		return eventPoolBalanceSecurity;
	}

	public void setEventPoolBalanceSecurity(
			String eventPoolBalanceSecurity) {
		this.eventPoolBalanceSecurity = eventPoolBalanceSecurity;
	}
	
	public String getCoBalanceInBankSecurity() {
		return coBalanceInBankSecurity;
	}

	public void setCoBalanceInBankSecurity(String coBalanceInBankSecurity) {
		this.coBalanceInBankSecurity = coBalanceInBankSecurity;
	}

	public BigDecimal getCashbackPoolBalance() {
		// A null cashback_balance is replaced by the literal "0" before decrypting, so
		// CryptoUtil.decrypt receives "0" rather than null.
		cashbackPoolBalance  = new BigDecimal(CryptoUtil.decrypt((getCashbackPoolBalanceSecurity() == null ? "0" : getCashbackPoolBalanceSecurity())));
		return cashbackPoolBalance;
	}
	
	public void setCashbackPoolBalance(BigDecimal cashbackPoolBalance) {
		this.cashbackPoolBalance = cashbackPoolBalance;
		// A null argument is stored as the encryption of zero. The next getCashbackPoolBalance
		// call then decrypts that ciphertext, while the cached field keeps the null that was
		// passed in.
		setCashbackPoolBalanceSecurity((CryptoUtil.encrypt(cashbackPoolBalance == null ? new BigDecimal(0) : cashbackPoolBalance)));
	}
	
	public String getCashbackPoolBalanceSecurity() {
		return cashbackPoolBalanceSecurity;
	}
	
	public void setCashbackPoolBalanceSecurity(String cashbackPoolBalanceSecurity) {
		this.cashbackPoolBalanceSecurity = cashbackPoolBalanceSecurity;
	}
	
	public BigDecimal getAgentBalance() {
		// Same null handling as getCashbackPoolBalance: a null agent_balance column sends "0" to
		// decrypt.
		agentBalance  = new BigDecimal((CryptoUtil.decrypt((getAgentBalanceSecurity() == null ? "0" : getAgentBalanceSecurity()))));
		return agentBalance;
	}
	
	public void setAgentBalance(BigDecimal agentBalance) {
		this.agentBalance = agentBalance;
		// Null becomes an encrypted zero, as in setCashbackPoolBalance.
		setAgentBalanceSecurity((CryptoUtil.encrypt(agentBalance == null ? new BigDecimal(0) : agentBalance)));
	}
	
	public String getAgentBalanceSecurity() {
		return agentBalanceSecurity;
	}
	
	public void setAgentBalanceSecurity(String agentBalanceSecurity) {
		this.agentBalanceSecurity = agentBalanceSecurity;
	}
	
	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
}
