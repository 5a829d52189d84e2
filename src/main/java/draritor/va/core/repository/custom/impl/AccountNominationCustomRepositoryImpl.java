/*
 * Reads and soft-deletes nominated member users through native SQL on merchant_nominated_user. One
 * reader lists a unit's nominations from the last seven days and maps chosen columns by hand into
 * new objects. Another returns approved, non-deleted members as mapped entities, most recently
 * updated first. The delete method only flags a row and sets its remarks.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.custom.AccountNominationCustomRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AccountNominationCustomRepositoryImpl implements AccountNominationCustomRepository {
	 
	@PersistenceContext
	EntityManager entityManager;
	
	@Autowired
	private DataSource dataSource;
	
	public AccountNominationCustomRepositoryImpl() {
		super();
	}

	@Override
	public List<MerchantNominatedUser> getaccountNominationMemberList(Unit unit, int start, int max) {
		// If today is day 10, from is day 3 and to is day 10. Both are passed as yyyy-MM-dd
		// strings and compared through DATE() on both sides, so the whole of both end days is
		// included.
		LocalDate to = LocalDate.now();
		LocalDate from = LocalDate.now().minusDays(7);
		System.out.println("TO"+to);
		System.out.println("FROM"+from);
		StringBuffer stringQuery = new StringBuffer("Select created_date,va_number,status,merchant_nominated_user_id from merchant_nominated_user a "
				 + " where unit_type = 'MEMBER' and nominator_unit_id = :nominator and DATE(a.created_date) between DATE(:from) and DATE(:to)");
		
		Query getQuery = entityManager.createNativeQuery(stringQuery.toString())
				.setParameter("from", from.toString())
				.setParameter("to", to.toString())
				.setParameter("nominator", unit.getUnitId());
				
		getQuery.getResultList();
		
		// Paging is skipped when max equals HibernateConstant.ALL_POS; otherwise start and max are
		// set before the list below is read.
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<Object[]> objList = getQuery.getResultList();
		List<MerchantNominatedUser> mnuList = new ArrayList<>();
		
		// Indexes follow the select list: created_date, va_number, status,
		// merchant_nominated_user_id, so changing the select means changing them. The id is read
		// as Integer and widened to Long, and a null date or id stays null.
		for(Object[] objs : objList) {
			MerchantNominatedUser mnu = new MerchantNominatedUser();			
			mnu.setCreatedDate(objs[0] != null ? ((Date) objs[0]):null);
			mnu.setVANumber((String) objs[1]);
			mnu.setStatus((String) objs[2]);
			mnu.setMerchantNominatedUserId(objs[3] != null ? ((Integer) objs[3]).longValue() : null);
			mnuList.add(mnu);
		}
		return mnuList;
	}

	@Override
	public List<MerchantNominatedUser> getaccountNominationMemberListApproved(String va, Unit unit) {
		List<MerchantNominatedUser> result = null;
		// A null or empty va takes the unfiltered branch; otherwise va must appear anywhere in
		// va_number, e.g. va 123 matches 9912345.
		if(va != null && !va.isEmpty()) {
			String query = "Select * from merchant_nominated_user a "
				 	 	 + " where a.status = :status"
				 	 	 + " and a.va_number like concat('%',:va,'%')"
				 	 	 + " and (a.is_delete IS NULL OR a.is_delete=0)"
				 	 	 + " and a.unit_type = 'MEMBER'"
				 	 	 + " and a.nominator_unit_id = :nUnitId"
				 	 	 + " order by a.last_update_date desc ";
		
				Query getQuery = entityManager.createNativeQuery(query, MerchantNominatedUser.class)
						 .setParameter("status", "APPROVED")
						 .setParameter("va", va)
						 .setParameter("nUnitId", unit.getUnitId());
				
			result = getQuery.getResultList();

		} else  {
			
			String query = "Select * from merchant_nominated_user a "
					 	 + " where a.status = :status "
					 	 + " and  (a.is_delete IS NULL OR  a.is_delete=0)"
					 	 + " and a.unit_type = 'MEMBER'"
					 	 + " and a.nominator_unit_id = :nUnitId"
					 	 + " order by a.last_update_date desc ";
			
			Query getQuery = entityManager.createNativeQuery(query, MerchantNominatedUser.class)
					 .setParameter("status", "APPROVED")
					 .setParameter("nUnitId", unit.getUnitId());
			
			result = getQuery.getResultList();
			
		}
		
		return result;
	}

	@Override
	public void deleteAccount(Long merchantId, String remarks) {
		// The row is kept with is_delete set to 1, which the approved-list queries exclude;
		// executeUpdate throws TransactionRequiredException unless a transaction is active.
		String query = "UPDATE merchant_nominated_user SET is_delete = 1, remarks = ? WHERE merchant_nominated_user_id = ?";
		try {
			entityManager.createNativeQuery(query, MerchantNominatedUser.class)
			.setParameter(1, remarks)
			.setParameter(2, merchantId)
			.executeUpdate();
		} catch (Exception e) {
			// Any exception is printed and rethrown, so the caller learns that the update failed.
			e.printStackTrace();
			throw e;
		}
		
	}

}
