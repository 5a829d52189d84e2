package draritor.va.core.repository.custom;

import draritor.va.core.entity.role.MasterRule;

import java.util.List;

/**
 * Master rules filtered by code and name, paged by firstResult and maxResult.
 */
public interface MasterRuleCustomRepository {
	
	List<MasterRule> getMasterRuleByCriteria(String masterRuleCode,
			String masterRuleName, int firstResult, int maxResult);

}
