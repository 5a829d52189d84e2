/*
 * Lists feedback created within a date range by members of one organization, optionally narrowed
 * to a single creator, with optional paging.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Feedback;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.FeedbackCustomRepository;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class FeedbackCustomRepositoryImpl implements FeedbackCustomRepository {
	
	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public List<Feedback> getFeedbacks(Organization organization, Date settlementDateFrom, Date settlementDateTo,
			int start, int max, Long feedbackBy) {

		// Both dates are needed. between is inclusive at each end, and a null bound makes the
		// comparison unknown, so no rows match.
		String query = "Select fb  from Feedback fb  "
				+ "where fb.createdDate between :from and :to "
				+ "and fb.createdBy in (select om.member.memberId from OrganizationMember om where om.organization = :organization) ";
		
		if(feedbackBy!=null)
			query +=" and fb.createdBy = :feedbackBy ";
		
		Query getQuery = entityManager.createQuery(query)
				.setParameter("from", settlementDateFrom)
				.setParameter("to", settlementDateTo)
				.setParameter("organization", organization);
		
		if(feedbackBy!=null)
			getQuery.setParameter("feedbackBy", feedbackBy);

		// A max of -1 returns everything.
		if(max!= HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<Feedback> result = getQuery.getResultList();
		return result;
	}

}
