/*
 * A JPA entity holds one row of the fee_rule table. It describes a fee by code, name and
 * description, and scopes it by organization, cobrand, bank, currency and transaction type code.
 * The amount fields are percentage and rate, each with a maximum, alongside a value type, a status
 * and a charge_to value. The class only carries data with plain getters and setters. No fee is
 * computed here, and nothing in it checks that the fields agree with each other.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "fee_rule")
public class FeeRule extends BaseEntity {

    /**
     * IDENTITY means the database assigns the id on insert, so it stays null on a new instance
     * until the insert runs.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "fee_rule_id")
    private Long feeRuleId;

    @Column(name = "fee_rule_code", length = 50)
    private String feeRuleCode;
    
    /**
     * The organization is a plain id column, not a relationship. Loading a rule never loads the
     * Organization, and nothing here checks that the id exists.
     */
    @Column(name = "organization_id")
    private Long organizationId;
    
    @Column(name = "cobrand_id")
    private Long cobrandId;

    
    @Column(name = "currency", length = 10 )
    private String currency;

    /**
     * A primitive long defaults to 0 on a new instance and cannot represent an absent bank.
     */
    @Column(name = "bank_id")
    private long bankId;

    /**
     * The value type is a free string with no set of allowed values enforced by this class.
     */
    @Column(name="value_type")
    private String valueType;
    
    /**
     * BigDecimal keeps exact decimal amounts for percentage and rate, avoiding binary
     * floating-point rounding.
     */
    @Column(name="percentage")
    private BigDecimal percentage;
    
    @Column(name="rate")
    private BigDecimal rate;
    
    /**
     * The maxima are stored beside the base amounts. This class does not compare or clamp them.
     */
    @Column(name="max_percentage")
    private BigDecimal maxPercentage;
    
    @Column(name="max_rate")
    private BigDecimal maxRate;
    
    /**
     * The status holds at most 10 characters when the schema is generated from this mapping.
     */
    @Column(name="status", length = 10)
    private String status;

    @Column(name = "trans_type_code", length = 50 )
    private String transTypeCode;
    
    @Column(name = "fee_name", length = 100 )
    private String feeName;
    
    @Column(name = "fee_description", length = 100 )
    private String feeDescription;
    
    /**
     * A primitive int defaults to 0. The length attribute only affects string columns in JPA
     * schema generation, so it has no effect on this int.
     */
    @Column(name = "charge_to", length = 50 )
    private int chargeTo;
    
    public Long getFeeRuleId() {
        return feeRuleId;
    }
    
    public void setFeeRuleId(Long feeRuleId) {
        this.feeRuleId = feeRuleId;
    }
    
    public String getFeeRuleCode() {
        return feeRuleCode;
    }

    public void setFeeRuleCode(String feeRuleCode) {
        this.feeRuleCode = feeRuleCode;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getCurrency() {
        return currency;
    }
    
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    
    public long getBankId() {
        return bankId;
    }
    
    public void setBankId(long bankId) {
        this.bankId = bankId;
    }
    
    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
    
    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }
    
    public BigDecimal getRate() {
        return rate;
    }
    
    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransTypeCode() {
        return transTypeCode;
    }
    
    public void setTransTypeCode(String transTypeCode) {
        this.transTypeCode = transTypeCode;
    }
    
    public String getFeeName() {
        return feeName;
    }
    
    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }
    
    public String getFeeDescription() {
        return feeDescription;
    }
    
    public void setFeeDescription(String feeDescription) {
        this.feeDescription = feeDescription;
    }

    public int getChargeTo() {
        return chargeTo;
    }

    public void setChargeTo(int chargeTo) {
        this.chargeTo = chargeTo;
    }

    /**
     * @return the maxPercentage
     */
    public BigDecimal getMaxPercentage() {
        return maxPercentage;
    }

    /**
     * @param maxPercentage the maxPercentage to set
     */
    public void setMaxPercentage(BigDecimal maxPercentage) {
        this.maxPercentage = maxPercentage;
    }

    /**
     * @return the maxRate
     */
    public BigDecimal getMaxRate() {
        return maxRate;
    }

    /**
     * @param maxRate the maxRate to set
     */
    public void setMaxRate(BigDecimal maxRate) {
        this.maxRate = maxRate;
    }

    /**
     * @return the cobrandId
     */
    public Long getCobrandId() {
        return cobrandId;
    }

    /**
     * @param cobrandId the cobrandId to set
     */
    public void setCobrandId(Long cobrandId) {
        this.cobrandId = cobrandId;
    }
    
    
}
