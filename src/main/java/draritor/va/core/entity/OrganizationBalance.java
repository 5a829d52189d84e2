/*
 * A JPA entity stores one organization's balance only as an encrypted string in the
 * balance_summary column. The numeric BigDecimal is transient. The getter rebuilds it by
 * decrypting that string with CryptoUtil on each call. The setter encrypts the new value and
 * stores both forms.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "organization_balance")
public class OrganizationBalance {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "organization_balance_id")
    private Long organizationBalanceId;

    /**
     * This is the owning side of the one-to-one. The organization_id join column lives here and
     * matches mappedBy = "organization" in Organization.
     */
    @OneToOne
    @JoinColumn(name = "organization_id")
    private Organization organization;

    /**
     * Holds what CryptoUtil.encrypt produced. A value written here directly must decrypt to
     * numeric text, or getBalanceSummary will fail.
     */
    @Column(name = "balance_summary")
    private String balanceSummarySecurity;

    @Transient
    private BigDecimal balanceSummary;

    public Long getOrganizationBalanceId() {
        return organizationBalanceId;
    }

    public void setOrganizationBalanceId(Long organizationBalanceId) {
        this.organizationBalanceId = organizationBalanceId;
    }

    public String getBalanceSummarySecurity() {
        return balanceSummarySecurity;
    }

    public void setBalanceSummarySecurity(String balanceSummarySecurity) {
        this.balanceSummarySecurity = balanceSummarySecurity;
    }

    public BigDecimal getBalanceSummary() {
        // The getter decrypts on every call and overwrites the cached field. If the decrypted text
        // is not a valid number, the BigDecimal constructor throws NumberFormatException.
        balanceSummary = new BigDecimal(CryptoUtil.decrypt(getBalanceSummarySecurity()));
        return balanceSummary;
    }

    public void setBalanceSummary(BigDecimal balanceSummary) {
        this.balanceSummary = balanceSummary;
        // Encrypting on each set keeps the persisted column in step with the transient value. Only
        // this column reaches the database.
        this.setBalanceSummarySecurity(CryptoUtil.encrypt(balanceSummary));
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

}
