/*
 * Manages MasterRule records. Paged searches by rule code and name go to
 * MasterRuleCustomRepository, and counts reuse that search with start 0 and max -1 and take its
 * size. Saves, deletes and lookups by id, code or name go to MasterRuleRepository. saveMasterRule
 * stamps both created and last-update fields from ContextHelper, updateMasterRule only the
 * last-update ones, and Spring's @Transactional on the class runs each public method in a
 * transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.role.MasterRule;
import draritor.va.core.repository.MasterRuleRepository;
import draritor.va.core.repository.custom.MasterRuleCustomRepository;
import draritor.va.core.service.MasterRuleService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("masterRuleService")
@Transactional
public class MasterRuleServiceImpl implements MasterRuleService {

	@Autowired
	private MasterRuleRepository masterRuleRepository;
	
	@Autowired
	private MasterRuleCustomRepository masterRuleCustomRepository;
	
	
	@Override
	public int countMasterRule(String ruleCode, String ruleName) throws BusinessException {
		// The count is the size of the criteria search run with start 0 and max -1.
		return masterRuleCustomRepository.getMasterRuleByCriteria(ruleCode, ruleName, 0, -1).size();
	}

	@Override
	public List<MasterRule> searchMasterRule(String ruleCode, String ruleName, int start, int max) throws BusinessException {
		return masterRuleCustomRepository.getMasterRuleByCriteria(ruleCode, ruleName, start, max);
	}

	@Override
	public void saveMasterRule(MasterRule masterRule) throws BusinessException {
		// The last-update pair copies the created values, so a new rule shows the same creator and
		// time in both.
		masterRule.setCreatedBy(ContextHelper.getLoggedinId());
		masterRule.setCreatedDate(new Date());
		masterRule.setLastUpdateBy(masterRule.getCreatedBy());
		masterRule.setLastUpdateDate(masterRule.getCreatedDate());
		// The method returns void, so the instance the repository saves is not handed back to the
		// caller.
		masterRuleRepository.save(masterRule);
	}

	@Override
	public void updateMasterRule(MasterRule masterRule) throws BusinessException {
		// Only the last-update fields are set; the created fields keep the caller's values.
		masterRule.setLastUpdateBy(ContextHelper.getLoggedinId());
		masterRule.setLastUpdateDate(new Date());
		masterRuleRepository.save(masterRule);	
	}

	@Override
	public void removeMasterRule(long masterRuleId) throws BusinessException {
		masterRuleRepository.delete(masterRuleId);	
	}

	@Override
	public MasterRule getMasterRuleByMasterRuleId(long masterRuleId) throws BusinessException {
		return masterRuleRepository.findOne(masterRuleId);
	}

	@Override
	public MasterRule getMasterRuleByRuleCode(String ruleCode) throws BusinessException {
		return masterRuleRepository.findMasterRuleByRuleCode(ruleCode);
	}

	@Override
	public MasterRule getMasterRuleByRuleName(String ruleName) throws BusinessException {
		return masterRuleRepository.findMasterRuleByRuleName(ruleName);
	}

	@Override
	public List<MasterRule> getAllMasterRule() throws BusinessException {
		// Returns whatever findAll yields, cast to a List.
		return (List<MasterRule>) masterRuleRepository.findAll(); 
	}

}
