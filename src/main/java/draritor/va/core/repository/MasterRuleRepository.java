/*
 * Spring Data repository for master rules, with derived single-result lookups by rule code and by
 * rule name.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.role.MasterRule;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MasterRuleRepository extends PagingAndSortingRepository<MasterRule, Long> {

    /**
     * A single result is expected, so more than one matching row makes this derived query fail.
     */
    public MasterRule findMasterRuleByRuleCode(String ruleCode);

    public MasterRule findMasterRuleByRuleName(String ruleName);


}
