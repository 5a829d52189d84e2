/*
 * Pages through CashoutUnitRequest records of one organization at a given step, optionally within
 * a creation date window and, in the second method, by part of the unit's name. Both methods
 * append each optional clause and then bind its parameter under the same null or blank test, so a
 * clause and its binding must change together.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.repository.custom.CashoutUnitRequestCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("cashoutUnitRequestCustomRepository")
public class CashoutUnitRequestCustomRepositoryImpl implements CashoutUnitRequestCustomRepository {
	@PersistenceContext
	EntityManager entityManager;


	@Override
	public List<CashoutUnitRequest> getCashoutUnitRequest(String step, Long orgId,
			Date startDate, Date toDate, int start, int max) {
		String query = "select dp from CashoutUnitRequest dp where dp.step= :step and dp.organization=:orgId";

		// Each date bound is optional and inclusive on its own, so a window can be open at either
		// end.
		if (startDate != null) {
			query = query + " and dp.createdDate >= :start";
		}
		if (toDate != null) {
			query = query + " and dp.createdDate <= :to";
		}
		System.out.println(orgId+" - "+step+" "+startDate+" "+toDate);
		Query getQuery = entityManager.createQuery(query, CashoutUnitRequest.class).setParameter("step", step)
				.setParameter("orgId", orgId);

		if (startDate != null) {
			getQuery.setParameter("start", startDate);
		}
		if (toDate != null) {
			getQuery.setParameter("to", toDate);
		}
		// With max equal to HibernateConstant.ALL_POS every row is returned and start is ignored;
		// this query has no ORDER BY.
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<CashoutUnitRequest> result = getQuery.getResultList();
		return result;
	}
	
	
	/**
	 * Uses the same filters as getCashoutUnitRequest plus the unit's name (a part of it), but orders newest created first, so paging
	 * here is stable by creation date.
	 */
	@Override
	public List<CashoutUnitRequest> getCashoutUnitRequestByName(String step, String name, Long orgId,
			Date startDate, Date toDate, int start, int max) {
		String query = "select dp from CashoutUnitRequest dp where dp.step= :step and dp.organization=:orgId";

		if (startDate != null) {
			query = query + " and dp.createdDate >= :start";
		}
		if (toDate != null) {
			query = query + " and dp.createdDate <= :to";
		}
		if (!ValidatorUtil.isBlank(name)) {
			query = query + " and dp.organizationUnit.unit.name like :name";
		}
		query = query+ " ORDER BY dp.createdDate DESC";
		System.out.println(orgId+" - "+step+" "+startDate+" "+toDate);
		Query getQuery = entityManager.createQuery(query, CashoutUnitRequest.class).setParameter("step", step)
				.setParameter("orgId", orgId);

		if (startDate != null) {
			getQuery.setParameter("start", startDate);
		}
		if (toDate != null) {
			getQuery.setParameter("to", toDate);
		}
		if (!ValidatorUtil.isBlank(name)) {
			// Wrapping in % on both sides matches the text anywhere in the unit name, so abc finds
			// xabcy; a % or _ typed in the name also acts as a wildcard.
			getQuery.setParameter("name", "%" + name + "%");
		}
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<CashoutUnitRequest> result = getQuery.getResultList();
		return result;
	}
}
