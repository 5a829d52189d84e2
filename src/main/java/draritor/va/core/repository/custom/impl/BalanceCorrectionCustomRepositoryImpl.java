/*
 * Lists balance corrections at a given step, optionally for one account, either across all
 * organizations or within one organization reached through the correction's organization member.
 * Both queries are paged unless max is HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.BalanceCorrection;
import draritor.va.core.repository.custom.BalanceCorrectionCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository(value = "balanceCorrectionCustomRepository")
public class BalanceCorrectionCustomRepositoryImpl implements BalanceCorrectionCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    public BalanceCorrectionCustomRepositoryImpl() {
        super();
    }

    @Override
    public List<BalanceCorrection> getAllBalanceCorrection(String step, String loginId, int start, int max) {
        String query = "select bc from BalanceCorrection bc where bc.step= :step ";

        // A non-blank loginId is matched against bc.account; a blank one returns every correction
        // at the step.
        if (!ValidatorUtil.isBlank(loginId)) {
            query += " and bc.account = :loginId";
        } 
        
    	Query getQuery = entityManager.createQuery(query, BalanceCorrection.class)
                .setParameter("step",step);
    	
    	if (!ValidatorUtil.isBlank(loginId)) {
    		getQuery.setParameter("loginId",loginId);
    	}    	
        
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<BalanceCorrection> result = getQuery.getResultList();          
        return result;
    }

    @Override
    public List<BalanceCorrection> getAllBalanceCorrectionCO(String step, String loginId, Long orgId, int start, int max) {
        // The path through bc.organizationMember.organization is an inner join, so corrections
        // with no organization member are left out.
        String query = "select bc from BalanceCorrection bc where bc.step= :step and bc.organizationMember.organization.organizationId= :orgId";
        
        if (!ValidatorUtil.isBlank(loginId)) {
            query += " and bc.account = :loginId";
        } 
        
        Query getQuery = entityManager.createQuery(query, BalanceCorrection.class);
        
    	// Binding order does not matter once the string is fixed; only the bound names must match
    	// the placeholders present.
    	if (!ValidatorUtil.isBlank(loginId)) {
    		getQuery.setParameter("loginId",loginId);
    	} 

        getQuery.setParameter("step",step)
    	.setParameter("orgId",orgId);    	
        
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<BalanceCorrection> result = getQuery.getResultList();             
        return result;
    }
}
