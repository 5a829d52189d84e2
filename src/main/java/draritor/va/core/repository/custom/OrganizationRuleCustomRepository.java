/*
 * Declares OrganizationRule reads: two paged searches taking a String criteria map and an
 * organization id, and two single lookups, one by trxType and ruleCode strings, one by trxTypeId
 * and masterRuleId.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.OrganizationRule;

import java.util.List;
import java.util.Map;

public interface OrganizationRuleCustomRepository {

	List<OrganizationRule> findByParameter(Map<String, String> criteria, Long organizationId,
			int firstResult, int maxResults);

	OrganizationRule findByOrganizationTrxTypeRuleCode(Long organizationId, String trxType, String ruleCode);
	
	public OrganizationRule findByOrganizationTrxTypeMasterRule(Long organizationId,Long trxTypeId, Long masterRuleId);
	
	List<OrganizationRule> findByParameterAll(Map<String, String> criteria, Long organizationId, int firstResult, int maxResults);
}
