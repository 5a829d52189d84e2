/*
 * Finds, saves and deletes organization rules. Lookups by organization, transaction type and rule
 * master or code, and the parameter-map searches, go to OrganizationRuleCustomRepository. Plain
 * save and delete go to OrganizationRuleRepository. No transaction is declared here, so each call
 * stands alone.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.OrganizationRule;
import draritor.va.core.repository.OrganizationRuleRepository;
import draritor.va.core.repository.custom.OrganizationRuleCustomRepository;
import draritor.va.core.service.OrganizationRuleService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("organizationRuleService")
public class OrganizationRuleServiceImpl implements OrganizationRuleService {

	@Autowired
	private OrganizationRuleRepository organizationRuleRepository;
	
	@Autowired
	private OrganizationRuleCustomRepository organizationRuleCustomRepository;
	
	@Override
	public OrganizationRule findByOrganizationTrxTypeMasterRule(Long orgId, Long trxType, Long masterId) {
		// Here the transaction type is a Long id and the third key is a master id. The ruleCode
		// lookup at the end of the class takes the type as a String instead.
		return organizationRuleCustomRepository.findByOrganizationTrxTypeMasterRule(orgId, trxType, masterId);
	}

	@Override
	public void save(OrganizationRule data) {
		organizationRuleRepository.save(data);
	}

	@Override
	public void delete(OrganizationRule data) {
		organizationRuleRepository.delete(data);
	}

	@Override
	public List<OrganizationRule> findByParameter(Map<String, String> param, Long orgId, int start, int end) {
		// The param map, orgId and the start and end bounds pass through unchanged. The custom
		// repository decides how the map keys filter the rules.
		return organizationRuleCustomRepository.findByParameter(param, orgId, start, end);
	}

    @Override
    public List<OrganizationRule> findByParameterAll(Map<String, String> param, Long orgId, int start, int end) {
    	// This takes the same arguments as findByParameter but sends them to the custom
    	// repository's separate findByParameterAll query.
    	return organizationRuleCustomRepository.findByParameterAll(param, orgId, start, end);
    }

    @Override
    public OrganizationRule findByOrganizationTrxTypeRuleCode(Long orgId, String trxType, String ruleCode) {
        return organizationRuleCustomRepository.findByOrganizationTrxTypeRuleCode(orgId, trxType, ruleCode);
    }

}
