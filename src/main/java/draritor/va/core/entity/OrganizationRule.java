/*
 * Maps a row of organization_rule: a MasterRule applied to one organization, with minimum and
 * maximum amounts, an interval, an optional transaction type and a validity window. The class only
 * holds these values. Nothing here compares minimum with maximum or checks that effectiveDateFrom
 * comes before effectiveDateTo, so any such checks happen in the code that reads the rule.
 */
package draritor.va.core.entity;

import draritor.va.core.entity.role.MasterRule;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "organization_rule")
public class OrganizationRule extends BaseEntity{

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "account_rule_organization_id")
	private Long accountRuleOrganizationId;
	
	/**
	 * Kept as a plain id column rather than a relation to Organization, so loading a rule does not
	 * load the organization.
	 */
	@Column(name = "organization_id")
	private Long organizationId;
	
	@Column(name = "minimum_value")
	private BigDecimal minimum;
	
	@Column(name = "maximum_value")
	private BigDecimal maximum;

	/**
	 * Stored as text, so a reader must parse it. The underscore in the field name carries into the
	 * accessor names getInterval_minute and setInterval_minute.
	 */
	@Column(name = "interval_minute")
	private String interval_minute;

	/**
	 * Declared non-nullable, so every rule is expected to carry a master rule when saved.
	 */
	@ManyToOne
	@JoinColumn(name="master_rule_id", nullable=false)
	private MasterRule masterRule;

	/**
	 * Nullable, so a rule may exist without a transaction type.
	 */
	@ManyToOne
	@JoinColumn(name="trans_type_id", nullable=true)
	private TransactionType transactionType;

	@Column(name="effective_date_from")
	private Date effectiveDateFrom;
	
	@Column(name="effective_date_to")
	private Date effectiveDateTo;

	public Long getAccountRuleOrganizationId() {
		return accountRuleOrganizationId;
	}

	public void setAccountRuleOrganizationId(Long accountRuleOrganizationId) {
		this.accountRuleOrganizationId = accountRuleOrganizationId;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public BigDecimal getMinimum() {
		return minimum;
	}

	public void setMinimum(BigDecimal minimum) {
		this.minimum = minimum;
	}

	public BigDecimal getMaximum() {
		return maximum;
	}

	public void setMaximum(BigDecimal maximum) {
		this.maximum = maximum;
	}

	public MasterRule getMasterRule() {
		return masterRule;
	}

	public void setMasterRule(MasterRule masterRule) {
		this.masterRule = masterRule;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}
	
	public Date getEffectiveDateFrom() {
		return effectiveDateFrom;
	}

	public void setEffectiveDateFrom(Date effectiveDateFrom) {
		this.effectiveDateFrom = effectiveDateFrom;
	}

	public Date getEffectiveDateTo() {
		return effectiveDateTo;
	}

	public void setEffectiveDateTo(Date effectiveDateTo) {
		this.effectiveDateTo = effectiveDateTo;
	}

	public String getInterval_minute() {
		return interval_minute;
	}

	public void setInterval_minute(String interval_minute) {
		this.interval_minute = interval_minute;
	}

}
