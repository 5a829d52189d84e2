/*
 * Lists disbursement pools for an organization in two ways: pending requests at a given step,
 * filtered by date and source account, and the organization's pools by calendar day. Both methods
 * build JPQL text and bind parameters in matching conditional blocks. Both page the results unless
 * max is HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.DisbursementCustomRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("disbursementCustomRepository")
public class DisbursementCustomRepositoryImpl  implements DisbursementCustomRepository{
	@PersistenceContext
	EntityManager entityManager;
	@Override
	public List<DisbursementPool> getRequestDisbursement(String step, String account,Long coId, Date from,Date to, int start, int max) {
		// Only pools with flag false at exactly the given step are returned.
		String query =  "select dp from DisbursementPool dp where dp.flag=false and dp.step= :step and dp.organization=:orgId";
		
		// The query parameter named start carries the from date. It is separate from the paging
		// offset, which is also called start.
		if(from!=null) query = query + " and dp.createdDate >= :start"; 
		if(to!=null) query = query + " and dp.createdDate <= :to";
		
		if(account!=null) query = query + " and dp.sourceAccount" + "  like  :account";
		
		System.out.println(coId + " - " + step + " " + from + " " + to);
		
		Query getQuery = entityManager.createQuery(query,DisbursementPool.class)
				.setParameter("step",step)
				.setParameter("orgId",coId);
		
		if(from!=null) getQuery.setParameter("start",from);
		if(to!=null) getQuery.setParameter("to",to);
		// Only a leading wildcard is added, so the account is matched as a suffix: account 1234
		// matches source account 99001234.
		if(account!=null) getQuery.setParameter("account", "%" + account);
		if(max!=HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<DisbursementPool> result = getQuery.getResultList();
		return result;
	}

	@Override
	public List<DisbursementPool> getCoDisbursementPoolByDate(Organization organization, Date from, Date to,
			int start, int max) {
		// The date filter applies only when both bounds are given; with one or neither, all the
		// organization's pools are listed, newest first.
		String query = "select dp from DisbursementPool dp where dp.organization = :orgId";
		
		if(from!=null && to!=null) {
			// Both sides become yyyyMMdd text, so the time of day is ignored and both days are
			// inclusive. Text order equals date order here only because the format is fixed-width
			// with the year first.
			query = query + " AND DATE_FORMAT(dp.createdDate, '%Y%m%d') >= :from AND DATE_FORMAT(dp.createdDate, '%Y%m%d') <= :to";
		}
		
		query = query + " ORDER BY dp.createdDate DESC";
		Query getQuery = entityManager.createQuery(query,DisbursementPool.class)
				.setParameter("orgId", organization.getOrganizationId());
		if(from != null && to != null) {
			// This pattern must match the database format string. With it, a from value late in a
			// day still includes pools created earlier that same day.
			getQuery.setParameter("from",new SimpleDateFormat("yyyyMMdd").format(from));
			getQuery.setParameter("to",new SimpleDateFormat("yyyyMMdd").format(to));
		}
		

		// A max of -1 disables paging.
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
	
		List<DisbursementPool> result = getQuery.getResultList();
		return result;
	}

}
