/*
 * Declares the operations on MasterRule records. It pairs a count with a paged search over group
 * name and name, and adds save, update, removal by id, lookups by id, code or name, and a full
 * listing. Every method can fail with the checked BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.role.MasterRule;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface MasterRuleService
{
  public int countMasterRule(String vGroupName , String vName) throws BusinessException;
  /**
   * Takes the same two filters as countMasterRule, plus offset and limitOfData to pick one page.
   */
  public List<MasterRule> searchMasterRule(String vGroupName , String vName , int offset , int limitOfData) throws BusinessException;
  public void saveMasterRule(MasterRule vRrule)throws BusinessException;
  public void updateMasterRule(MasterRule vRrule)throws BusinessException;
  public void removeMasterRule(long id)throws BusinessException;
  
  public MasterRule getMasterRuleByMasterRuleId(long id)throws BusinessException;
  public MasterRule getMasterRuleByRuleCode(String vCode)throws BusinessException;
  public MasterRule getMasterRuleByRuleName(String vCode)throws BusinessException;
  public List<MasterRule> getAllMasterRule() throws BusinessException;
  
}
