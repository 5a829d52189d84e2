/*
 * Reads and updates daily cashout records and totals approved transactions per unit for cashout.
 * Two native SQL methods group transaction_header rows by biller or merchant type and unit and
 * return raw Object[] rows. The JPQL searches list CashoutRecordDaily entities, or their distinct
 * dates or names, by organization, cashout flag, optional account type and date bounds, built
 * alike so the three listings filter the same rows. updateFlag rewrites one record's flag in
 * native SQL.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.CashoutRecordDaily;
import draritor.va.core.repository.custom.CashoutRecordDailyCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CashoutRecordDailyCustomRepositoryImpl implements CashoutRecordDailyCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Returns one Object[] row per biller type and unit, in select order: count, sum of
	 * entered_amount, biller_type, unit_id, unit name. Covers approved transactions with no cobrand
	 * in an inclusive timestamp range. The SQL always references :dstOrgNumber and :dstType, so a
	 * null one matches no row.
	 */
	@Override
	public List<Object[]> getBillerUnitCashout(Long dstOrgNumber, String dstType, Date effDateFrom, Date effDateTo,
			String billerId) {
		String query = "select count(th.transaction_header_id), sum(th.entered_amount), th.biller_type , ou.unit_id, u.name "
				+ "from transaction_header as th " + "join organization_unit ou on th.dst_id=ou.organization_unit_id "
				+ " join unit u on u.unit_id= ou.unit_id "
				+ "where th.dst_org_number = :dstOrgNumber and th.dst_type = :dstType and th.cobrand_id is NULL and th.status = 'APP' and th.biller_id = :billerId and (th.transaction_time_stamp BETWEEN :effDateFrom AND :effDateTo) "
				+ "group by th.biller_type, ou.unit_id, u.name";

		// A native query without a result class returns one Object[] per row; the numeric types of
		// the count and sum come from the JDBC driver.
		Query getQuery = entityManager.createNativeQuery(query);

		getQuery.setParameter("dstOrgNumber", dstOrgNumber);
		getQuery.setParameter("dstType", dstType);

		getQuery.setParameter("billerId", billerId);

		// BETWEEN is inclusive at both ends and compares full timestamps.
		getQuery.setParameter("effDateFrom", effDateFrom);
		getQuery.setParameter("effDateTo", effDateTo);
		List<Object[]> result = getQuery.getResultList();

		return result;
	}

	/**
	 * Mirrors getBillerUnitCashout but filters on merchant_id and groups by merchant_type, which
	 * fills the third column of each row.
	 */
	@Override
	public List<Object[]> getMerchantUnitCashout(Long dstOrgNumber, String dstType, Date effDateFrom, Date effDateTo,
			String merchantId) {
		String query = "select count(th.transaction_header_id), sum(th.entered_amount), th.merchant_type , ou.unit_id, u.name "
				+ "from transaction_header as th " + "join organization_unit ou on th.dst_id=ou.organization_unit_id "
				+ " join unit u on u.unit_id= ou.unit_id "
				+ "where th.dst_org_number = :dstOrgNumber and th.dst_type = :dstType and th.cobrand_id is NULL and th.status = 'APP' and th.merchant_id = :merchantId and (th.transaction_time_stamp BETWEEN :effDateFrom AND :effDateTo) "
				+ "group by th.merchant_type, ou.unit_id, u.name";

		Query getQuery = entityManager.createNativeQuery(query);

		getQuery.setParameter("dstOrgNumber", dstOrgNumber);
		getQuery.setParameter("dstType", dstType);

		getQuery.setParameter("merchantId", merchantId);

		getQuery.setParameter("effDateFrom", effDateFrom);
		getQuery.setParameter("effDateTo", effDateTo);
		List<Object[]> result = getQuery.getResultList();

		return result;
	}

	/**
	 * userType filters accountType only when ValidatorUtil.isBlank reports it not blank, and from
	 * and to each add their own inclusive bound, so either may be given alone. No ORDER BY is set,
	 * so with paging each page follows database order.
	 */
	@Override
	public List<CashoutRecordDaily> searchMerchantOrBillerList(Long orgId, String userType, Date from, Date to,
			boolean cashoutFlag, int start, int max) {
		String query = "select crd from CashoutRecordDaily crd   where crd.organizationId = :orgId and cashoutFlag = :cashoutFlag ";
		System.out.println("query 1 = " + query);
		if (!ValidatorUtil.isBlank(userType)) {
			query = query + " and crd.accountType = :userType ";
		}
		if (from != null) {
			query = query + " and crd.date >= :from";
		}
		if (to != null) {
			query = query + " and crd.date <= :to";
		}

		Query getQuery = entityManager.createQuery(query, CashoutRecordDaily.class).setParameter("orgId", orgId)
				.setParameter("cashoutFlag", cashoutFlag);
		if (!ValidatorUtil.isBlank(userType)) {
			getQuery.setParameter("userType", userType);
		}
		if (from != null) {
			getQuery.setParameter("from", from);
		}
		if (to != null) {
			getQuery.setParameter("to", to);
		}

		System.out.println("query 2= " + query);
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<CashoutRecordDaily> result = getQuery.getResultList();
		return result;
	}

	/**
	 * getSingleResult throws NoResultException when no record has that id, rather than returning
	 * null.
	 */
	@Override
	public CashoutRecordDaily searchMerchantOrBillerById(Long cashoutId) {
		String query = "select crd from CashoutRecordDaily crd   where crd.cashoutRecordDailyId = :cashoutId ";
		System.out.println("query 1 = " + query);
		Query getQuery = entityManager.createQuery(query, CashoutRecordDaily.class);
		getQuery.setParameter("cashoutId", cashoutId);
		CashoutRecordDaily result = (CashoutRecordDaily) getQuery.getSingleResult();
		return result;
	}

	/**
	 * The native UPDATE runs in a transaction and goes straight to the table, so a
	 * CashoutRecordDaily already loaded in the current persistence context keeps its old
	 * cashoutFlag until refreshed.
	 */
	@Transactional
	@Override
	public void updateFlag(Long cashoutId, boolean flag) {
		String query = "update cashout_record_daily set cashout_flag = :flag where cashout_record_daily_id = :cashoutId";
		System.out.println("query 1 = " + query);
		Query getQuery = entityManager.createNativeQuery(query).setParameter("cashoutId", cashoutId).setParameter("flag",
				flag);
		getQuery.executeUpdate();
	}

	/**
	 * Returns each distinct date among records that searchMerchantOrBillerList matches with the
	 * same arguments, via GROUP BY; start and max page through dates, not records.
	 */
	@Override
	public List<Date> searchDate(Long orgId, String userType, Date from, Date to, boolean cashoutFlag, int start,
			int max) {
		String query = "SELECT crd.date FROM CashoutRecordDaily crd  where crd.organizationId = :orgId and cashoutFlag = :cashoutFlag ";
		if (!ValidatorUtil.isBlank(userType)) {
			query = query + " and crd.accountType = :userType ";
		}
		if (from != null) {
			query = query + " and crd.date >= :from";
		}
		if (to != null) {
			query = query + " and crd.date <= :to";
		}
		query = query + " GROUP BY crd.date ";

		Query getQuery = entityManager.createQuery(query, Date.class);
		getQuery.setParameter("orgId", orgId);
		getQuery.setParameter("cashoutFlag", cashoutFlag);
		if (!ValidatorUtil.isBlank(userType)) {
			getQuery.setParameter("userType", userType);
		}
		if (from != null) {
			getQuery.setParameter("from", from);
		}
		if (to != null) {
			getQuery.setParameter("to", to);
		}

		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<Date> result = getQuery.getResultList();
		return result;
	}

	/**
	 * Same filters as searchDate, collecting distinct record names instead.
	 */
	@Override
	public List<String> searchName(Long orgId, String userType, Date from, Date to, boolean cashoutFlag, int start,
			int max) {
		String query = "SELECT crd.name FROM CashoutRecordDaily crd  where crd.organizationId = :orgId and cashoutFlag = :cashoutFlag ";
		if (!ValidatorUtil.isBlank(userType)) {
			query = query + " and crd.accountType = :userType ";
		}
		if (from != null) {
			query = query + " and crd.date >= :from";
		}
		if (to != null) {
			query = query + " and crd.date <= :to";
		}
		query = query + " GROUP BY crd.name ";

		Query getQuery = entityManager.createQuery(query, String.class);
		getQuery.setParameter("orgId", orgId);
		getQuery.setParameter("cashoutFlag", cashoutFlag);
		if (!ValidatorUtil.isBlank(userType)) {
			getQuery.setParameter("userType", userType);
		}
		if (from != null) {
			getQuery.setParameter("from", from);
		}
		if (to != null) {
			getQuery.setParameter("to", to);
		}

		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<String> result = getQuery.getResultList();
		return result;
	}

}
