/*
 * Maps one row of organization_banks: an account that an organization holds at a bank, together
 * with the settings stored beside it. Most members are plain accessors that JPA fills and reads
 * through the annotated fields. The balance is the one derived value. setBalance passes the number
 * through CryptoUtil.encrypt and stores the resulting text in balanceSecurity, which is what the
 * balance column holds. getBalance rebuilds the number from that text on every call. Two
 * many-to-one relations reach Organization and Bank through their id columns on this table.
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
@Table(name = "organization_banks")
public class OrganizationBank extends BaseEntity {

    /**
     * Filled by the database identity column on insert, so it stays null on a new instance until
     * the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "organization_bank_id")
    private Long organizationBankId;

    @Column(name = "bank_account_number")
    private String bankAccountNumber;

    /**
     * Many accounts may point at the same organization, because the foreign key sits in
     * organization_id on this table.
     */
    @ManyToOne
    @JoinColumn(name = "organization_id")
    private Organization organization;

    @ManyToOne
    @JoinColumn(name = "bank_id")
    private Bank bank;

    @Column(name = "account_name")
    private String accountName;

    /**
     * bin, oldBin and futureBin are three separate text columns, and nothing in this class moves a
     * value from one to another.
     */
    @Column(name = "bin")
    private String bin;

    /**
     * Stored as text rather than a number, like futureLengthVa, so any numeric use has to parse it
     * first.
     */
    @Column(name = "length_va")
    private String lengthVa;

    @Column(name = "future_length_va")
    private String futureLengthVa;

    @Column(name = "bank_account_type")
    private String bankAccountType;

    @Column(name = "currency")
    private String currency;

    /**
     * Not persisted. It only caches the last value passed to setBalance or rebuilt by getBalance;
     * the stored form is balanceSecurity.
     */
    @Transient
    private BigDecimal balance;

    @Column(name = "fund_type")
    private String fundType;

    @Column(name = "status")
    private String status;

    /**
     * Maps the balance column, which holds the text from CryptoUtil.encrypt rather than a number.
     * Writing it through setBalanceSecurity leaves the cached balance field out of step until
     * getBalance is called again.
     */
    @Column(name = "balance")
    private String balanceSecurity;

    @Column(name = "future_bin")
    private String futureBin;

    @Column(name = "old_bin")
    private String oldBin;

    @Column(name = "is_va_generated")
    private Boolean vaGenerated;

    /**
     * Field and column names differ here: bankRemoved maps to_be_removed and bankUpdated maps
     * to_be_updated, so JPQL queries must use the field names.
     */
    @Column(name = "to_be_removed")
    private Boolean bankRemoved;

    @Column(name = "to_be_updated")
    private Boolean bankUpdated;

    public Long getOrganizationBankId() {
        return organizationBankId;
    }

    public void setOrganizationBankId(Long organizationBankId) {
        this.organizationBankId = organizationBankId;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getLengthVa() {
        return lengthVa;
    }

    public void setLengthVa(String lengthVa) {
        this.lengthVa = lengthVa;
    }

    public String getFutureLengthVa() {
        return futureLengthVa;
    }

    public void setFutureLengthVa(String futureLengthVa) {
        this.futureLengthVa = futureLengthVa;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Keeps the cached number and the stored text in step. For example, setBalance(new
     * BigDecimal("150.00")) caches 150.00 and puts CryptoUtil.encrypt of it into balanceSecurity,
     * and that text is what gets saved.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
        this.setBalanceSecurity(CryptoUtil.encrypt(balance));
    }

    /**
     * Ignores the cached field and rebuilds it from balanceSecurity on each call, so the result
     * always follows the stored text. The decrypted text must parse as a decimal, or the
     * BigDecimal constructor throws NumberFormatException.
     */
    public BigDecimal getBalance() {
        balance = new BigDecimal(CryptoUtil.decrypt(this.getBalanceSecurity()));
        return this.balance;
    }
    
    public String getFundType() {
		return fundType;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getBalanceSecurity() {
        return balanceSecurity;
    }

    public void setBalanceSecurity(String balanceSecurity) {
        this.balanceSecurity = balanceSecurity;
    }

    public String getFutureBin() {
        return futureBin;
    }

    public void setFutureBin(String futureBin) {
        this.futureBin = futureBin;
    }

    public String getOldBin() {
        return oldBin;
    }

    public void setOldBin(String oldBin) {
        this.oldBin = oldBin;
    }

    public boolean isVaGenerated() {
        return vaGenerated;
    }

    public void setVaGenerated(Boolean vaGenerated) {
        this.vaGenerated = vaGenerated;
    }

    public boolean isBankRemoved() {
        return bankRemoved;
    }

    public void setBankRemoved(Boolean bankRemoved) {
        this.bankRemoved = bankRemoved;
    }

    public boolean isBankUpdated() {
        return bankUpdated;
    }

    public void setBankUpdated(Boolean bankUpdated) {
        this.bankUpdated = bankUpdated;
    }

}
