/*
 * Searches fee rules by a partial name and an owning organization, each filter optional, with
 * paging unless max is HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.FeeRule;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.FeeRuleCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class FeeChargesCustomRepositoryImpl  implements FeeRuleCustomRepository{
	
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<FeeRule> searchFeeCharges(Organization organization, 
			 String feeChargeName, 
			int start, int max) {
		
		String query="Select fc from FeeRule fc where 1=1 ";
		// The name is wrapped in wildcards below, so it matches anywhere: fee matches Transfer
		// fee. Whether case matters depends on the database collation.
		if(!ValidatorUtil.isEmpty(feeChargeName)) {
			query=query +" and fc.feeName like :feeName";
		}
		if(organization!=null) {
			// The rule's organizationId field is compared with the organization's id. A null
			// organization lists the rules of every organization.
			query=query+" and fc.organizationId=:orgId";
		}
		Query getQuery = entityManager.createQuery(query, FeeRule.class);
		if(!ValidatorUtil.isEmpty(feeChargeName))
			getQuery.setParameter("feeName", "%"+feeChargeName+"%");
		
		if(organization!=null)
			getQuery.setParameter("orgId", organization.getOrganizationId());
		
		if(max!= HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<FeeRule> result = getQuery.getResultList();
		return result;
	}

}
