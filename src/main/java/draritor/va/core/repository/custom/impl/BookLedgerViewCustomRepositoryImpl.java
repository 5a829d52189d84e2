/*
 * Builds JPQL queries over BookLedgerView for three kinds of ledger listing: merchant rows by
 * account number, member rows driven by a condition map, and organization rows by a caller-given
 * unit type. Each listing has a count partner that repeats its WHERE clause without ORDER BY or
 * paging, so a count and a page describe the same set, and the two must be changed together. Every
 * method appends optional clauses and later binds their parameters under the same null or key test
 * that added them.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.view.BookLedgerView;
import draritor.va.core.repository.custom.BookLedgerViewCustomRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class BookLedgerViewCustomRepositoryImpl implements BookLedgerViewCustomRepository {
	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Lists APP rows for one account number, newest settlement first. Without orgId the unit type
	 * is MERCHANT_MASTER; with orgId it switches to MERCHANT and the organization filter is added,
	 * so the two cases select different unit types rather than one set narrowed.
	 */
	@Override
	public List<BookLedgerView> findAllMerchantTransaction(Date from, Date to, String accountNumber, Long orgId,
			int start, int max) {
		String type="MERCHANT_MASTER";
		StringBuilder strQuery = new StringBuilder(
				"SELECT x FROM BookLedgerView x WHERE UPPER(TRIM(x.status)) = :status AND UPPER(TRIM(x.unitType)) = :unitType AND x.accountNumber = :accountNumber");
		// The range applies only when both bounds are given. Both sides are compared as yyyyMMdd
		// strings, which sort like the dates they hold, so the range covers whole days inclusive
		// and the time of day is ignored: a row settled in the last minute of the to day still
		// matches.
		if (from != null && to != null) {
			strQuery.append(
					" AND DATE_FORMAT(x.settlementDate, '%Y%m%d') >= :from AND DATE_FORMAT(x.settlementDate, '%Y%m%d') <= :to");
		}
		if (orgId!=null) {
			strQuery.append(" AND x.organizationId = :organizationId");
			type ="MERCHANT";
		}
		strQuery.append(" ORDER BY x.settlementDate DESC");

		Query query = entityManager.createQuery(strQuery.toString(), BookLedgerView.class);
		// The column is trimmed and upper-cased before comparison, so bound values must be upper
		// case.
		query.setParameter("status", "APP");
		query.setParameter("unitType", type);
		query.setParameter("accountNumber", accountNumber);

		if (orgId!=null) {
			query.setParameter("organizationId", orgId);
		}

		if (from != null && to != null) {
			// SimpleDateFormat uses the JVM default time zone, so each bound becomes the local
			// calendar day of its Date.
			query.setParameter("from", new SimpleDateFormat("yyyyMMdd").format(from));
			query.setParameter("to", new SimpleDateFormat("yyyyMMdd").format(to));
		}

		// With max equal to HibernateConstant.ALL_POS every row comes back and start is ignored;
		// otherwise start is a zero-based offset, so start 20 with max 10 returns rows 21 to 30.
		if (max != HibernateConstant.ALL_POS) {
			query.setMaxResults(max);
			query.setFirstResult(start);
		}

		List<BookLedgerView> list = query.getResultList();
		entityManager.close();
		return list;
	}

	/**
	 * Counts what findAllMerchantTransaction lists over all pages, with the same unit type switch
	 * on orgId and the same day-based range.
	 */
	@Override
	public Long countMerchantTransaction(Date from, Date to, String accountNumber, Long orgId, int start, int max) {
		String type="MERCHANT_MASTER";
		StringBuilder strQuery = new StringBuilder(
				"SELECT COUNT(x) FROM BookLedgerView x WHERE UPPER(TRIM(x.status)) = :status AND UPPER(TRIM(x.unitType)) = :unitType AND x.accountNumber = :accountNumber");
		if (from != null && to != null) {
			strQuery.append(
					" AND DATE_FORMAT(x.settlementDate, '%Y%m%d') >= :from AND DATE_FORMAT(x.settlementDate, '%Y%m%d') <= :to");
		}
		if (orgId!=null) {
			strQuery.append(" AND x.organizationId = :organizationId");
			type="MERCHANT";
		}

		Query query = entityManager.createQuery(strQuery.toString());
		query.setParameter("status", "APP");
		query.setParameter("unitType", type);
		query.setParameter("accountNumber", accountNumber);

		if (orgId!=null) {
			query.setParameter("organizationId", orgId);
		}

		if (from != null && to != null) {
			query.setParameter("from", new SimpleDateFormat("yyyyMMdd").format(from));
			query.setParameter("to", new SimpleDateFormat("yyyyMMdd").format(to));
		}

		// JPQL COUNT yields a Long, so the untyped single result casts directly.
		Long count = (Long) query.getSingleResult();
		entityManager.close();
		return count;
	}

	/* (non-Javadoc)
	 * @see draritor.va.core.repository.custom.BookLedgerViewCustomRepository#countOfMemberTransaction(java.util.Map)
	 */
	@Override
	public Long countOfMemberTransaction(Map<String, Object> condition) {
		// Clearing detaches entities loaded earlier in this persistence context, so nothing held
		// there carries into this read.
		entityManager.clear();
		// Counts the MEMBER rows in APP or PND status that findMemberTransaction lists, with the
		// same account type conditions.
		StringBuilder strQuery = new StringBuilder(
				"SELECT COUNT(x) FROM BookLedgerView x WHERE (UPPER(TRIM(x.status)) = 'APP' OR UPPER(TRIM(x.status)) = 'PND') AND UPPER(TRIM(x.unitType)) = 'MEMBER'");
		strQuery.append(" AND (UPPER(TRIM(x.acountType)) != 'UPLOADRECEIPT' AND UPPER(TRIM(x.acountType)) = CASE WHEN x.paymentMethod = 'POINT' THEN 'POINT' ELSE 'VA' END)");
		
		// Filters follow key presence, not non-null values, so a key mapped to null still adds its
		// clause; dates apply only when both dateFrom and dateTo are present.
		if (condition.containsKey("accountId")) {
			strQuery.append(" AND x.accountId = :accountId ");
		}

		if (condition.containsKey("dateFrom") && condition.containsKey("dateTo")) {
			// BETWEEN compares the full settlementDate, inclusive at both ends, so a dateTo at
			// midnight leaves out the rest of that day.
			strQuery.append(" AND x.settlementDate BETWEEN :from AND :to ");
		}
		Query query = entityManager.createQuery(strQuery.toString());

		if (condition.containsKey("accountId")) {
			query.setParameter("accountId", condition.get("accountId"));
		}

		if (condition.containsKey("dateFrom") && condition.containsKey("dateTo")) {
			query.setParameter("from", condition.get("dateFrom"));
			query.setParameter("to", condition.get("dateTo"));
		}

		Long count = (Long) query.getSingleResult();
		entityManager.close();
		return count;
	}

	/* (non-Javadoc)
	 * @see draritor.va.core.repository.custom.BookLedgerViewCustomRepository#findMemberTransaction(java.util.Map, int, int)
	 */
	@Override
	public List<BookLedgerView> findMemberTransaction(Map<String, Object> condition, int start, int max) {
		entityManager.clear();
		// Lists the same rows countOfMemberTransaction counts, with the same key-driven filters,
		// newest settlement first.
		StringBuilder strQuery = new StringBuilder(
				"SELECT x FROM BookLedgerView x WHERE (UPPER(TRIM(x.status)) = 'APP' OR UPPER(TRIM(x.status)) = 'PND') AND UPPER(TRIM(x.unitType)) = 'MEMBER'");
		strQuery.append(" AND UPPER(TRIM(x.acountType)) != 'UPLOADRECEIPT'");
		// The CASE ties account type to payment method: a POINT payment must sit on a POINT
		// account and every other method on a VA account. paymentMethod is compared as stored,
		// untrimmed and case-sensitive.
		strQuery.append(" AND UPPER(TRIM(x.acountType)) = CASE WHEN x.paymentMethod = 'POINT' THEN 'POINT' ELSE 'VA' END");

		
		if (condition.containsKey("accountId")) {
			strQuery.append(" AND x.accountId = :accountId ");
		}

		if (condition.containsKey("dateFrom") && condition.containsKey("dateTo")) {
			strQuery.append(" AND x.settlementDate BETWEEN :from AND :to ");
		}

		strQuery.append(" ORDER BY x.settlementDate DESC ");

		Query query = entityManager.createQuery(strQuery.toString(), BookLedgerView.class);

		if (condition.containsKey("accountId")) {
			query.setParameter("accountId", condition.get("accountId"));
		}

		if (condition.containsKey("dateFrom") && condition.containsKey("dateTo")) {
			query.setParameter("from", condition.get("dateFrom"));
			query.setParameter("to", condition.get("dateTo"));
		}

		if (max != HibernateConstant.ALL_POS) {
			query.setMaxResults(max);
			query.setFirstResult(start);
		}
		List<BookLedgerView> list = query.getResultList();
		entityManager.close();
		return list;
	}

	/* (non-Javadoc)
	 * @see draritor.va.core.repository.custom.BookLedgerViewCustomRepository#findAllCoTransaction(java.util.Date, java.util.Date, java.lang.Long, java.lang.Long, java.lang.String, int, int)
	 */
	@Override
	public List<BookLedgerView> findAllCoTransaction(Date from, Date to, Long orgId, Long orgBankId, String type,int start,
			int max) {
		// Lists APP rows of one organization whose source or destination organization number is
		// also orgId, for the unit type passed in, which must be upper case to match the trimmed,
		// upper-cased column. One orgId binding serves all three references.
		StringBuilder strQuery = new StringBuilder(
				"SELECT x FROM BookLedgerView x WHERE x.organizationId = :orgId AND UPPER(TRIM(x.status)) = :status AND UPPER(TRIM(x.unitType)) = :unitType AND (x.dstOrgNumber = :orgId OR  x.srcOrgNumber = :orgId)");
		if (from != null && to != null) {
			strQuery.append(
					" AND DATE_FORMAT(x.settlementDate, '%Y%m%d') >= :from AND DATE_FORMAT(x.settlementDate, '%Y%m%d') <= :to");
		}
		if (orgBankId != null) {
			strQuery.append(" AND x.accountId = :orgBankId");
		}
		strQuery.append(" ORDER BY x.settlementDate DESC");

		Query query = entityManager.createQuery(strQuery.toString(), BookLedgerView.class);
		query.setParameter("status", "APP");
		query.setParameter("unitType", type);
		query.setParameter("orgId", orgId);

		if (orgBankId != null) {
			query.setParameter("orgBankId", orgBankId);
		}

		if (from != null && to != null) {
			query.setParameter("from", new SimpleDateFormat("yyyyMMdd").format(from));
			query.setParameter("to", new SimpleDateFormat("yyyyMMdd").format(to));
		}
		
		if (max != HibernateConstant.ALL_POS) {
			query.setMaxResults(max);
			query.setFirstResult(start);
		}

		List<BookLedgerView> list = query.getResultList();
		entityManager.close();
		return list;
	}

	/* (non-Javadoc)
	 * @see draritor.va.core.repository.custom.BookLedgerViewCustomRepository#countCOTransaction(java.util.Date, java.util.Date, java.lang.Long, java.lang.Long, java.lang.String, int, int)
	 */
	@Override
	public Long countCOTransaction(Date from, Date to, Long orgId, Long orgBankId, String type,int start,
			int max) {
		// Counts what findAllCoTransaction lists, with the same organization, unit type, day range
		// and account filters.
		StringBuilder strQuery = new StringBuilder(
				"SELECT COUNT(x) FROM BookLedgerView x WHERE x.organizationId = :orgId AND UPPER(TRIM(x.status)) = :status AND UPPER(TRIM(x.unitType)) = :unitType AND (x.dstOrgNumber = :orgId OR  x.srcOrgNumber = :orgId)");
		if (from != null && to != null) {
			strQuery.append(
					" AND DATE_FORMAT(x.settlementDate, '%Y%m%d') >= :from AND DATE_FORMAT(x.settlementDate, '%Y%m%d') <= :to");
		}
		if (orgBankId != null) {
			strQuery.append(" AND x.accountId = :orgBankId");
		}

		Query query = entityManager.createQuery(strQuery.toString());
		query.setParameter("status", "APP");
		query.setParameter("unitType", type);
		query.setParameter("orgId", orgId);

		if (orgBankId != null) {
			query.setParameter("orgBankId", orgBankId);
		}
		

		if (from != null && to != null) {
			query.setParameter("from", new SimpleDateFormat("yyyyMMdd").format(from));
			query.setParameter("to", new SimpleDateFormat("yyyyMMdd").format(to));
		}

		Long count = (Long) query.getSingleResult();
		entityManager.close();
		return count;
	}
	
	/* (non-Javadoc)
	 * @see draritor.va.core.repository.custom.BookLedgerViewCustomRepository#findAllMemberTransaction(java.util.Map)
	 */
	@Override
	public List<BookLedgerView> findAllMemberTransaction(Map<String, Object> condition) {
		entityManager.clear();
		// Returns every match with no paging and only APP status, unlike findMemberTransaction
		// which also takes PND; any account type but UPLOADRECEIPT and POINT passes, with no
		// payment-method CASE.
		StringBuilder strQuery = new StringBuilder(
				"SELECT x FROM BookLedgerView x WHERE UPPER(TRIM(x.status)) = 'APP' AND UPPER(TRIM(x.unitType)) = 'MEMBER'");
		strQuery.append(" AND (UPPER(TRIM(x.acountType)) != 'UPLOADRECEIPT' AND UPPER(TRIM(x.acountType)) != 'POINT')");
		
		if (condition.containsKey("accountId")) {
			strQuery.append(" AND x.accountId = :accountId ");
		}

		if (condition.containsKey("dateFrom") && condition.containsKey("dateTo")) {
			// The range bounds transactionTimeStamp while ordering uses settlementDate.
			strQuery.append(" AND x.transactionTimeStamp BETWEEN :from AND :to ");
		}

		strQuery.append(" ORDER BY x.settlementDate DESC ");

		Query query = entityManager.createQuery(strQuery.toString(), BookLedgerView.class);

		if (condition.containsKey("accountId")) {
			query.setParameter("accountId", condition.get("accountId"));
		}

		if (condition.containsKey("dateFrom") && condition.containsKey("dateTo")) {
			query.setParameter("from", condition.get("dateFrom"));
			query.setParameter("to", condition.get("dateTo"));
		}

		List<BookLedgerView> list = query.getResultList();
		entityManager.close();
		return list;
	}


}
