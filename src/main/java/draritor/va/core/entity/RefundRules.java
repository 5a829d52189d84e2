/*
 * Maps a row of refund_rules, which records, for one organization and transaction type code, a
 * destinationType and a vaDestination value. The class only stores these values and applies none
 * of them itself.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "refund_rules")
public class RefundRules  extends BaseEntity {

    /**
     * The id maps to the column organization_unit_id. Because it is a primitive long, an unsaved
     * instance reports 0 rather than null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "organization_unit_id")
    private long refundRulesId;
    
    @Column(name = "trans_type_code")
    private String transactionTypeCode;
    
    @Column(name = "destination_type")
    private String destinationType;

    @Column(name = "va_destination")
    private String vaDestination;

    /**
     * Many rules may share one organization through organization_id.
     */
    @ManyToOne
    @JoinColumn(name = "organization_id")
    private Organization organization;

	public long getRefundRulesId() {
		return refundRulesId;
	}

	public void setRefundRulesId(long refundRulesId) {
		this.refundRulesId = refundRulesId;
	}

	public String getTransactionTypeCode() {
		return transactionTypeCode;
	}

	public void setTransactionTypeCode(String transactionTypeCode) {
		this.transactionTypeCode = transactionTypeCode;
	}

	public String getDestinationType() {
		return destinationType;
	}

	public void setDestinationType(String destinationType) {
		this.destinationType = destinationType;
	}

	public String getVaDestination() {
		return vaDestination;
	}

	public void setVaDestination(String vaDestination) {
		this.vaDestination = vaDestination;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
 
}
