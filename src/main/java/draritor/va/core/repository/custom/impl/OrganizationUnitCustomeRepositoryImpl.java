/*
 * Searches organization units of one unit type, optionally narrowed by organization, exact name,
 * code and status, and effective dates, with optional paging.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.repository.custom.OrganizationUnitCustomeRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class OrganizationUnitCustomeRepositoryImpl implements OrganizationUnitCustomeRepository {

	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Type is always bound. orgId is unboxed for the comparison, so a null orgId throws
	 * NullPointerException; pass 0 to skip the organization filter. Name, code and status use
	 * exact equality and are skipped when blank.
	 */
	@Override
	public List<OrganizationUnit> findbyParameter(String type, Long orgId, String name, String code, String status,
			Date effStart, Date effEnd, int start, int max) {

		String query = "select ou from OrganizationUnit ou where ou.unit.unitType=:type";

		if (orgId != 0) {
			query = query + " and ou.organization.organizationId=:orgId";
		}

		if (!ValidatorUtil.isBlank(name)) {
			query = query + " and ou.unit.name=:name";
		}
		if (!ValidatorUtil.isBlank(code)) {
			query = query + " and ou.unit.code=:code";
		}
		if (!ValidatorUtil.isBlank(status)) {
			query = query + " and ou.unit.status=:status";
		}
		// With both dates set, the search is a range: effectiveDateFrom >= effStart and
		// effectiveDateTo <= effEnd. With only one date set, that date must match exactly, so a
		// start date alone matches only units whose effectiveDateFrom equals it.
		if (effStart != null) {
			String effStartCondition = " and ou.unit.effectiveDateFrom>=:effStart";

			if (effEnd == null) {
				effStartCondition = " and ou.unit.effectiveDateFrom=:effStart";
			}
			query = query + effStartCondition;
		}
		if (effEnd != null) {
			String effEndCondition = " and ou.unit.effectiveDateTo<=:effEnd";

			if (effStart == null) {
				effEndCondition = " and ou.unit.effectiveDateTo=:effEnd";
			}
			query = query + effEndCondition;
		}

		// Bindings repeat each condition above; changing one side without the other leaves a
		// parameter unbound or unknown.
		Query getQuery = entityManager.createQuery(query, OrganizationUnit.class).setParameter("type", type);

		if (orgId != 0) {
			getQuery.setParameter("orgId", orgId);
		}
		if (!ValidatorUtil.isBlank(name)) {
			getQuery.setParameter("name", name);
		}
		if (!ValidatorUtil.isBlank(code)) {
			getQuery.setParameter("code", code);
		}
		if (!ValidatorUtil.isBlank(status)) {
			getQuery.setParameter("status", status);
		}
		if (effStart != null) {
			getQuery.setParameter("effStart", effStart);
		}
		if (effEnd != null) {
			getQuery.setParameter("effEnd", effEnd);
		}
		// Paging applies only when max differs from HibernateConstant.ALL_POS; then start is the
		// zero-based first row.
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<OrganizationUnit> result = getQuery.getResultList();
		return result;
	}

}
