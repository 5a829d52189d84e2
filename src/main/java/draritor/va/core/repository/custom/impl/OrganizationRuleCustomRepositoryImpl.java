/*
 * Looks up organization rules. The two list methods build JPQL from optional filters on rule name
 * and transaction type code and bind parameters under the same tests. One lookup uses native SQL
 * to fetch only the minimum and maximum values for an organization, transaction type code and rule
 * code. Another returns at most one rule matched by ids.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.OrganizationRule;
import draritor.va.core.repository.custom.OrganizationRuleCustomRepository;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class OrganizationRuleCustomRepositoryImpl implements OrganizationRuleCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	/**
	 * The organization filter is always applied. A non-empty ruleName takes precedence, and type
	 * is then ignored. The name match is case-insensitive because both sides are upper-cased:
	 * "lim" becomes "%LIM%". The param map itself must not be null.
	 */
	@Override
	public List<OrganizationRule> findByParameter(Map<String, String> param, Long orgId, int start, int max) {
		String query = "select orule from OrganizationRule orule where orule.organizationId=:organization";

		if (param.get("ruleName") == null || param.get("ruleName").isEmpty()) {
			if (param.get("type") != null && !param.get("type").isEmpty()) {
				query = query + " AND orule.transactionType.transTypeCode = :type";
			}
		} else {
			query = query + " AND UPPER(orule.masterRule.ruleName) like :ruleName";
		}
		Query getQuery = entityManager.createQuery(query, OrganizationRule.class).setParameter("organization", orgId);

		// Repeats the same branch as the string building, so exactly one of ruleName or type is
		// bound, or neither.
		if (param.get("ruleName") == null || param.get("ruleName").isEmpty()) {
			if (param.get("type") != null && !param.get("type").isEmpty()) {
				getQuery.setParameter("type", param.get("type"));
			}
		} else {
			getQuery.setParameter("ruleName", ("%" + param.get("ruleName") + "%").toUpperCase());
		}
		// Start 20 with max 10 returns rows 21 to 30. A max of -1 returns everything.
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<OrganizationRule> result = getQuery.getResultList();
		return result;
	}

	/**
	 * Unlike findByParameter, organization, name and type are all optional and can combine. The
	 * where string records whether WHERE was already written, so later clauses use AND. With no
	 * orgId, a ruleName and a type, the result is "... where UPPER(...) like :ruleName AND
	 * ...transTypeCode = :type".
	 */
	@Override
	public List<OrganizationRule> findByParameterAll(Map<String, String> param, Long orgId, int start, int max) {
		String query = "select orule from OrganizationRule orule";
		String where = "";

		if (orgId != null) {
			where = where + " where";
			query = query + where + " orule.organizationId=:organization";
		}

		if (param.get("ruleName") != null && !param.get("ruleName").isEmpty()) {

			if (where.contains("where")) {
				query = query + " AND UPPER(orule.masterRule.ruleName) like :ruleName";
			} else {
				where = where + " where";
				query = query + where + " UPPER(orule.masterRule.ruleName) like :ruleName";
			}
		}

		if (param.get("type") != null && !param.get("type").isEmpty()) {
			if (where.contains("where")) {
				query = query + " AND orule.transactionType.transTypeCode = :type";
			} else {
				where = where + " where";
				query = query + where + " orule.transactionType.transTypeCode = :type";
			}
		}

		Query getQuery = entityManager.createQuery(query, OrganizationRule.class);
		if (orgId != null) {
			getQuery.setParameter("organization", orgId);
		}
		if (param.get("ruleName") != null && !param.get("ruleName").isEmpty()) {
			getQuery.setParameter("ruleName", ("%" + param.get("ruleName") + "%").toUpperCase());
		}
		if (param.get("type") != null && !param.get("type").isEmpty()) {
			getQuery.setParameter("type", param.get("type"));
		}
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<OrganizationRule> result = getQuery.getResultList();
		return result;
	}

	/**
	 * Returns a new OrganizationRule with only minimum and maximum set; the other fields are left
	 * unset. With no matching row it is still returned, with those values unset, and with several
	 * rows the last row's values win.
	 */
	@Override
	public OrganizationRule findByOrganizationTrxTypeRuleCode(Long orgId, String trxType, String ruleCode) {
		System.out.println("---------param find org trx ---------");
		System.out.println(orgId);
		System.out.println(trxType);
		System.out.println(ruleCode);
		String query = "select orule.minimum_value, orule.maximum_value from organization_rule orule inner join master_rules mr on orule.master_rule_id = mr.master_rule_id inner join transaction_type tt on orule.trans_type_id = tt.trans_type_id where mr.rule_code = :ruleCode and tt.trans_type_code = :trxType and orule.organization_id = :orgId";
		Query getQuery = entityManager.createNativeQuery(query).setParameter("orgId", orgId)
				.setParameter("trxType", trxType).setParameter("ruleCode", ruleCode);
		List<Object[]> resultQuery = getQuery.getResultList();
		OrganizationRule result = new OrganizationRule();
		for (Object[] row : resultQuery) {
			result.setMinimum((BigDecimal) row[0]);
			result.setMaximum((BigDecimal) row[1]);
		}
		return result;
	}

	/**
	 * Each null argument drops its filter. setMaxResults(1) keeps getSingleResult from failing
	 * when several rules match, so the first row returned is used. No match returns null.
	 */
	@Override
	public OrganizationRule findByOrganizationTrxTypeMasterRule(Long organizationId, Long trxtype, Long master) {
		StringBuffer stringBuffer = new StringBuffer("Select aro from OrganizationRule aro where 1=1");

		if (organizationId != null) {
			stringBuffer.append(" and aro.organizationId= :organizationId");
		}
		if (trxtype != null) {
			stringBuffer.append(" and aro.transactionType.transTypeId=:trxtype");
		}
		if (master != null) {
			stringBuffer.append(" and aro.masterRule.masterRuleId = :master  ");
		}
		Query query = entityManager.createQuery(stringBuffer.toString(), OrganizationRule.class);
		if (organizationId != null) {
			query.setParameter("organizationId", organizationId);
		}
		if (trxtype != null) {
			query.setParameter("trxtype", trxtype);
		}
		if (master != null) {
			query.setParameter("master", master);
		}
		query.setMaxResults(1);
		try {
			return (OrganizationRule) query.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
	}
}
