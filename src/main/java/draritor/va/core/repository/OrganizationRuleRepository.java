/*
 * Spring Data repository for organization rules, which tie a master rule to an organization and a
 * transaction type. It lists rules by master rule, finds single rules narrowed by organization and
 * type, and bulk-deletes rules per organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationRule;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationRuleRepository extends PagingAndSortingRepository<OrganizationRule, Long> {

    @Query(value = "Select aro from OrganizationRule aro where aro.masterRule.masterRuleId = :accountRuleId")
    public List<OrganizationRule> getOrganizationRuleByAccountRuleId(@Param("accountRuleId") Long accountRuleId);

    /**
     * The arguments come in organization, transaction type, master rule order. Binding is by name,
     * so the order in the query text does not matter.
     */
    @Query(value = "Select aro from OrganizationRule aro where aro.masterRule.masterRuleId = :master and aro.organizationId= :organizationId and aro.transactionType.transTypeId=:trxtype")
    public OrganizationRule findByOrganizationTrxTypeMasterRule(@Param("organizationId") Long organizationId, @Param("trxtype") Long trxtype, @Param("master") Long master);

    /**
     * Without the transaction type filter, an organization that has the rule on several types
     * makes this single-result call fail.
     */
    @Query(value = "Select aro from OrganizationRule aro where aro.masterRule.masterRuleId = :accountRuleId and aro.organizationId= :organizationId")
    public OrganizationRule getOrganizationRuleByAccountRuleIdAndOrg(@Param("accountRuleId") Long accountRuleId, @Param("organizationId") Long organizationId);

    /**
     * Bulk delete that needs an active transaction and skips entity removal callbacks.
     */
    @Modifying
    @Query(value = "delete OrganizationRule aro where aro.organizationId = :organizationId")
    public void deleteOrganizationRuleByOrganizationId(@Param("organizationId") Long organizationId);

}
