/*
 * Lists complaints filtered by status and creation date, with optional paging. Whether a user
 * argument is supplied decides which base set of statuses is searched.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Complaint;
import draritor.va.core.repository.custom.ComplaintCustomeRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("complaintCustomeRepository")
public class ComplaintCustomeRepositoryImpl implements ComplaintCustomeRepository {

	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public List<Complaint> getComplaintList(String user,String status,Date effectiveDateFrom, Date effectiveDateTo, int start, int max) {
		String query = "select co from Complaint co ";
		
		// Any non-null user limits the list to CREATED complaints, and the user's value is not
		// compared. A null user lists the four statuses named here. A non-blank status then keeps
		// only that one.
		if(user!=null)query =query+" where co.status='CREATED' ";
		else query =query+" where co.status in ('CREATED','APPROVE','REJECT','CLOSED') ";
		
		// Combined with the base clause, a status outside the base set yields no rows. With a
		// non-null user, only CREATED can match.
		if (!ValidatorUtil.isBlank(status)) {
			query = query + " and co.status = :status";
		}
		// Both bounds on createdDate are inclusive, and either may be given alone for an
		// open-ended range.
		if (effectiveDateFrom != null) {
			query = query + " and co.createdDate >= :effectiveDateFrom";
		}
		if (effectiveDateTo != null) {
			query = query + " and co.createdDate <= :effectiveDateTo";
		}
		
		// No parameter is bound for user, since the base clause holds only literals.
		Query getQuery = entityManager.createQuery(query,Complaint.class);
		
		if (!ValidatorUtil.isBlank(status)) {
			getQuery.setParameter("status", status);
		}
		if (effectiveDateFrom != null) {
			getQuery.setParameter("effectiveDateFrom", effectiveDateFrom);
		}

		if (effectiveDateTo != null) {
			getQuery.setParameter("effectiveDateTo", effectiveDateTo);
		}
		
		// Unless max is HibernateConstant.ALL_POS, start is the zero-based offset of the first
		// row.
		if(max!= HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<Complaint> result = getQuery.getResultList();
		return result;
	}

}
