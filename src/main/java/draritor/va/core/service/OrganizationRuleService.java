/*
 * Declares save, delete and lookups for OrganizationRule records, found by organization,
 * transaction type and master rule. None of the methods declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.OrganizationRule;

import java.util.List;
import java.util.Map;

public interface OrganizationRuleService
{
  public void save(OrganizationRule organizationRule);
  public void delete(OrganizationRule organizationRule);
  /**
   * All three keys are boxed Long ids.
   */
  public OrganizationRule findByOrganizationTrxTypeMasterRule(Long organizationId, Long trxTypeId, Long masterRuleId);
  /**
   * Filters arrive as a Map from String to String, plus an organization id. offset and limitOfData
   * select the page.
   */
  public List<OrganizationRule> findByParameter(Map<String, String> properties, Long organizationId, int offset, int limitOfData);
  public OrganizationRule findByOrganizationTrxTypeRuleCode(Long vTrxType, String vName, String vRule);
  /**
   * Has the same parameters as findByParameter.
   */
  public List<OrganizationRule> findByParameterAll(Map<String, String> properties, Long organizationId, int offset, int limitOfData);
}
