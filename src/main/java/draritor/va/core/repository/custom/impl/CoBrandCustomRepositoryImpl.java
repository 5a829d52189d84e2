/*
 * Reads CoBrand records scoped to an organization in three ways: a filtered, optionally paged JPQL
 * listing, and two native SQL lookups by cobrand and organization ids. The listing builds its
 * query text and then binds parameters in a second pass over the same conditions. Each clause
 * added must therefore have a matching setParameter, or the query fails. The cashout lookup fills
 * a fresh CoBrand with four columns instead of loading the mapped entity.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.CoBrand;
import draritor.va.core.repository.custom.CoBrandCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("coBrandCustomRepository")
public class CoBrandCustomRepositoryImpl implements CoBrandCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<CoBrand> getCoBrandList(String name, Long orgId, String code, Date effectiveDateFrom,
			Date effectiveDateTo, int start, int max) {

		String query = "select co from CoBrand co where co.organization.organizationId=:orgId";

		if (!ValidatorUtil.isEmpty(name)) {
			query = query + " and co.name=:name";
		}

		if (!ValidatorUtil.isEmpty(code)) {
			query = query + " and co.code=:code";
		}

		// The dates bound the cobrand's own window: from is compared with effectiveDateFrom and to
		// with effectiveDateTo. A cobrand therefore matches only if its window lies inside the
		// given range.
		if (effectiveDateFrom != null) {
			query = query + " and co.effectiveDateFrom >= :effectiveDateFrom";
		}
		if (effectiveDateTo != null) {
			query = query + " and co.effectiveDateTo <= :effectiveDateTo";
		}

		Query getQuery = entityManager.createQuery(query, CoBrand.class).setParameter("orgId", orgId);

		// These conditions repeat the ones above exactly, because JPA rejects a parameter name
		// that is absent from the query text and fails on one left unbound.
		if (!ValidatorUtil.isEmpty(name)) {
			getQuery.setParameter("name", name);
		}

		if (!ValidatorUtil.isEmpty(code)) {
			getQuery.setParameter("code", code);
		}

		if (effectiveDateFrom != null) {
			getQuery.setParameter("effectiveDateFrom", effectiveDateFrom);
		}

		if (effectiveDateTo != null) {
			getQuery.setParameter("effectiveDateTo", effectiveDateTo);
		}

		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<CoBrand> result = getQuery.getResultList();

		return result;
	}

	@Override
	public CoBrand getCoBrandByIdAndOrgId(Long orgId, Long coBrandId) {
		// This is native SQL over table and column names. getSingleResult throws NoResultException
		// when no row matches both ids and NonUniqueResultException when several do.
		String query = "select * from cobrand co where co.organization_id=:orgId and co.cobrand_id=:coBrandId";

		Query getQuery = entityManager.createNativeQuery(query, CoBrand.class).setParameter("orgId", orgId)
				.setParameter("coBrandId", coBrandId);

		CoBrand result = (CoBrand) getQuery.getSingleResult();

		return result;
	}

	@Override
	public CoBrand getCoBrandByIdAndOrgIdCashout(Long orgId, Long coBrandId) {
		// The object is returned even when no row matches, so callers get an empty CoBrand rather
		// than null or an exception.
		CoBrand result = new CoBrand();
		String query = "select co.cobrand_id, co.account, co.balance_summary, co.login_id from cobrand co where co.organization_id=:orgId and co.cobrand_id=:coBrandId";

		Query getQuery = entityManager.createNativeQuery(query).setParameter("orgId", orgId)
				.setParameter("coBrandId", coBrandId);

		// columns read by position from the select
		List<Object[]> rows = getQuery.getResultList();
		// If several rows come back, the last one wins.
		for (Object[] row : rows) {
			result.setCobrandId(((Number) row[0]).longValue());
			result.setAccount((String) row[1]);
			result.setBalanceSummarySecurity((String) row[2]);
			result.setLoginId((String) row[3]);
		}

		return result;
	}

}
