/*
 * Searches MasterRule rows whose ruleCode and ruleName contain the given text, each filter applied
 * only when its argument is not empty, with optional paging and no ordering.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.role.MasterRule;
import draritor.va.core.repository.custom.MasterRuleCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class MasterRuleCustomRepositoryImpl implements MasterRuleCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<MasterRule> getMasterRuleByCriteria(String ruleCode, String ruleName, int start, int max) {
		String query = "select mr from MasterRule mr ";

		String where = "";

		// The where string marks whether a clause has been written, so the ruleName filter joins
		// with and when ruleCode is present and opens the clause itself otherwise. For example, a
		// name alone gives select mr from MasterRule mr where ruleName like ....
		if (!ValidatorUtil.isEmpty(ruleCode)) {
			where += " where ";
			query = query + where + " ruleCode like concat('%',:ruleCode,'%')";
		}

		if (!ValidatorUtil.isEmpty(ruleName)) {
			if (where.contains("where")) {
				query = query + " and ruleName like concat('%',:ruleName,'%')";
			}
			else {
				where += " where ";
				query = query + where + " ruleName like concat('%',:ruleName,'%')";
			}
		}

		Query getQuery = entityManager.createQuery(query, MasterRule.class);
		
		if(!ValidatorUtil.isEmpty(ruleCode)) {
			getQuery.setParameter("ruleCode",ruleCode);
		}
		
		if(!ValidatorUtil.isEmpty(ruleName)) {
			getQuery.setParameter("ruleName",ruleName);
		}
		
		// A max equal to HibernateConstant.ALL_POS returns every match; otherwise start is the
		// zero-based offset of the first row.
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<MasterRule> result = getQuery.getResultList();
		return result;
	}

}
