/*
 * Maps one row of master_rules to a rule definition with a database-generated key, a code and a
 * name, plus whatever BaseEntity maps. Code and name can only be set here, and the key can only be
 * read.
 */
package draritor.va.core.entity.role;

import draritor.va.core.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A transaction rule definition (e.g. MIN_AMOUNT, MAX_AMOUNT) that organization rules refer to.
 */
@Entity
@Table(name = "master_rules")
public class MasterRule extends BaseEntity {

	/**
	 * Filled from the identity column, so it stays null until the entity is first persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "master_rule_id")
	private Long masterRuleId;

	@Column(name = "rule_code")
	private String ruleCode;

	@Column(name = "rule_name")
	private String ruleName;

	public Long getMasterRuleId() {
		return masterRuleId;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
}
