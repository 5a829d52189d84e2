/*
 * Looks up Cashback settings with JPQL for an organization or, when a cobrand is given, for that
 * cobrand, narrowed by optional transaction type, exact name, merchant unit and effective dates.
 * Each optional clause is bound later under the same test that appended it, so a clause and its
 * binding must change together.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Cashback;
import draritor.va.core.repository.custom.CashbackCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("cashbackCustomRepository")
public class CashbackCustomRepositoryImpl implements CashbackCustomRepository{
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<Cashback> getCashbackSettingList(String cashbackName, Long orgId, Long cobrandId, Long merchantId,
			String trx_type_code, Date effectiveDateFrom, Date effectiveDateTo, int start, int max) {
	
			// orgId is concatenated into the text as a number; a non-null cobrandId replaces the
			// whole base query, so the organization filter is then dropped.
			String query = "select cb from Cashback cb where cb.organization.organizationId="+orgId;
			if(cobrandId!=null) {
				query = "select cb from Cashback cb where cb.cobrand.cobrandId="+cobrandId;
			}
			if (!ValidatorUtil.isEmpty(trx_type_code)) {
				query = query+" and cb.transactionTypeCode=:code";
			}
			if (!ValidatorUtil.isEmpty(cashbackName)) {
				query = query+" and cb.cashbackName=:cashbackName";
			}
			if (merchantId != null) {
				query = query + " and cb.unit.unitId = :merchantId";
			}
			// The two date filters are independent: with both given, only settings whose effective
			// period lies wholly inside the window match.
			if (effectiveDateFrom != null) {
				query = query + " and cb.effectiveDateFrom >= :effectiveDateFrom";
			}
			if (effectiveDateTo != null) {
				query = query + " and cb.effectiveDateTo <= :effectiveDateTo";
			}
			System.out.println(query);
			Query getQuery = entityManager.createQuery(query, Cashback.class);
			if (!ValidatorUtil.isEmpty(trx_type_code)) {
				getQuery.setParameter("code", trx_type_code);
			}
			if (!ValidatorUtil.isEmpty(cashbackName)) {
				getQuery.setParameter("cashbackName", cashbackName);
			}
			if (merchantId != null) {
				getQuery.setParameter("merchantId", merchantId);
			}
			if (effectiveDateFrom != null) {
				getQuery.setParameter("effectiveDateFrom", effectiveDateFrom);
			}
			if (effectiveDateTo != null) {
				getQuery.setParameter("effectiveDateTo", effectiveDateTo);
			}
			// With max equal to HibernateConstant.ALL_POS no limit is set and start is ignored;
			// with no ORDER BY, page contents follow database order.
			if (max != HibernateConstant.ALL_POS) {
				getQuery.setMaxResults(max);
				getQuery.setFirstResult(start);
			}
			List<Cashback> result = getQuery.getResultList();
			return result;		
	}
	
}
