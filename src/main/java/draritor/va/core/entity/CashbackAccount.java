/*
 * Persists an account that belongs to a cobrand and an organization, with a name, an account
 * number and a balance kept encrypted in the balance_summary column. setBalanceSummary encrypts
 * the value through CryptoUtil into balanceSummarySecurity, which is the persisted field.
 * getBalanceSummary decrypts and parses that field on each call and refreshes the transient copy.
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
@Table(name = "cashback_account")
public class CashbackAccount extends BaseEntity {
 
    /**
     * A primitive long, so an instance that has not been persisted reports 0 rather than null.
     * With the AUTO strategy, the persistence provider chooses how ids are generated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "cashback_account_id")
    private long cashbackAccountId;           
    
    @Column(name = "account_name")
    private String accountName;
    
    @Column(name = "account_number")
    private String accountNumber;

    @ManyToOne
    @JoinColumn(name="cobrand_id")
    private CoBrand cobrand;
    
    @ManyToOne
    @JoinColumn(name="organization_id")
    private Organization organization;
    
    @Column(name = "balance_summary")
	private String balanceSummarySecurity;
	
	@Transient
	private BigDecimal balanceSummary;
    
    public String getBalanceSummarySecurity() {
		return balanceSummarySecurity;
	}
	
	public void setBalanceSummarySecurity(String balanceSummarySecurity) {
		this.balanceSummarySecurity = balanceSummarySecurity;
	}
	
	/**
	 * No null guard here, unlike the cashback and agent getters in BalanceRecordSummary, so a null
	 * column is passed to CryptoUtil.decrypt as it is.
	 */
	public BigDecimal getBalanceSummary() {
		balanceSummary  = new BigDecimal(CryptoUtil.decrypt(getBalanceSummarySecurity()));
		return balanceSummary;
	}
	/**
	 * Sets the cached value and the persisted ciphertext together. Changing only
	 * balanceSummarySecurity leaves the cached field stale until the getter runs again.
	 */
	public void setBalanceSummary(BigDecimal balanceSummary) {
		this.balanceSummary = balanceSummary;
		setBalanceSummarySecurity((CryptoUtil.encrypt(balanceSummary)));
	}
	
	public long getCashbackAccountId() {
		return cashbackAccountId;
	}
	public void setCashbackAccountId(long cashbackAccountId) {
		this.cashbackAccountId = cashbackAccountId;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public CoBrand getCobrand() {
		return cobrand;
	}
	public void setCobrand(CoBrand cobrand) {
		this.cobrand = cobrand;
	}
	public Organization getOrganization() {
		return organization;
	}
	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
