/*
 * Builds a JPQL string and appends the login id clause only when a login id is given. It binds the
 * matching parameters on a query from the injected entity manager, then applies paging unless max
 * is HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.AccountChange;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.AccountChangeCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository 
public class AccountChangeCustomRepositoryImpl implements AccountChangeCustomRepository{
	
	@PersistenceContext
	EntityManager entityManager;

	public AccountChangeCustomRepositoryImpl() {
		super();
	}

	/**
	 * Filters on createdDate with BETWEEN, so both bounds are inclusive even though the parameters
	 * are named for settlement dates. Only changes of the organization's members' login ids are listed.
	 */
	@Override
	public List<AccountChange> getAccountChanges(Organization organization, Date settlementDateFrom, Date settlementDateTo, int start, int max, String loginId) {
		String query = "Select ac  from AccountChange ac  where ac.createdDate between :from and :to "
				+ " and ac.loginId in (select om.member.loginId from OrganizationMember om where om.organization = :organization) ";
		// The clause and its binding below are guarded by the same isBlank test; if they diverge,
		// the query either leaves :loginId unbound or sets an unknown parameter, and fails.
		if (!ValidatorUtil.isBlank(loginId)) {
			query += " and ac.loginId= :loginId ";
		} 
		
		Query getQuery = entityManager.createQuery(query);						
		getQuery.setParameter("from", settlementDateFrom);
		getQuery.setParameter("to", settlementDateTo);
		getQuery.setParameter("organization", organization);
		
		if (!ValidatorUtil.isBlank(loginId)) {
			getQuery.setParameter("loginId", loginId);
		}
		
		// For example, start 20 and max 10 return the 21st through 30th matching rows.
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<AccountChange> result = getQuery.getResultList();
		return result;
	}	

	
}
