/*
 * Builds JPQL and native SQL queries for Activity and ActivityMember records from optional
 * filters. A predicate is added only for a filter that is non-empty (strings) or non-null
 * (others), and a parameter is then bound under that same condition. Each method tracks in a local
 * `where` string whether the WHERE clause is open yet, so later filters use "and". The build step
 * and the bind step must stay in step, because JPA rejects a parameter name that is not in the
 * query and fails on a placeholder that has no bound value. Paging applies unless max equals
 * HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Activity;
import draritor.va.core.entity.ActivityMember;
import draritor.va.core.repository.custom.ActivityCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean named activityCustomRepository, so it can be injected by that
 * name.
 */
@Repository("activityCustomRepository")
public class ActivityCustomRepositoryImpl implements ActivityCustomRepository {

	/**
	 * The container injects this EntityManager, and every method builds its query from it on each
	 * call.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Wrapped around values used with like, so they match anywhere in the column: "abc" is bound
	 * as "%abc%".
	 */
	private final String PERCENT_SYMBOL = "%";

	/**
	 * Matches fromUserId and toUserId exactly, and when both are empty it returns every Activity.
	 * No ORDER BY is added, so the database decides the order of the rows and of the pages.
	 */
	@Override
	public List<Activity> searchActivity(String fromUserId, String toUserId, int start, int max) {
		String query = "Select act from Activity act ";
		// Serves only as a marker: it holds " where " once the clause is written, and
		// contains("where") then chooses between opening the clause and appending "and".
		String where = "";
		if (!ValidatorUtil.isEmpty(fromUserId)) {
			where = where + " where ";
			query = query + where + " act.fromUserId = :fromUserId ";
		}
		if (!ValidatorUtil.isEmpty(toUserId)) {
			// Example: fromUserId "u1" and toUserId "u2" give "... act  where  act.fromUserId =
			// :fromUserId  and act.toUserId = :toUserId ".
			if (where.contains("where")) { // where is exist
				query = query + " and act.toUserId = :toUserId ";
			} else { // where is not exist
				where = where + " where ";
				query = query + where + " act.toUserId = :toUserId ";
			}
		}

		Query getQuery = entityManager.createQuery(query, Activity.class);
		// Each parameter is bound under the same test that added its predicate above.
		if (!ValidatorUtil.isEmpty(fromUserId)) {
			getQuery.setParameter("fromUserId", fromUserId);
		}
		if (!ValidatorUtil.isEmpty(toUserId)) {
			getQuery.setParameter("toUserId", toUserId);
		}
		// ALL_POS turns paging off. Otherwise start is the zero-based offset and max is the page
		// size, so start 20 with max 10 returns rows 21 through 30.
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<Activity> result = getQuery.getResultList();

		return result;
	}

	@Override
	public Long getActivitiesCount(String type, String fromUserId, String toUserId, Date from, Date to) {
		return null;
	}

	/**
	 * Matches fromUserId exactly and toUserId and requestFrom as substrings, matches type exactly,
	 * and bounds createdDate inclusively by from and to, newest first. Type is tested only against
	 * null, so an empty type string still adds an equality predicate.
	 */
	@Override
	public List<Activity> getActivity(String type, String fromUserId, String toUserId, String requestFrom, Date from, Date to, int start, int max) {
		String query = "Select act from Activity act ";
		String where = "";
		if (!ValidatorUtil.isEmpty(fromUserId)) {
			where = where + " where ";
			query = query + where + " act.fromUserId = :fromUserId ";
		}
		if (!ValidatorUtil.isEmpty(toUserId)) {
			if (where.contains("where")) {
				query = query + " and act.toUserId like :toUserId ";
			} else {
				where = where + " where ";
				query = query + where + " act.toUserId like :toUserId ";
			}
		}
		if (!ValidatorUtil.isEmpty(requestFrom)) {
			if (where.contains("where")) {
				query = query + " and act.requestFrom like :requestFrom ";
			} else {
				where = where + " where ";
				query = query + where + " act.requestFrom like :requestFrom ";
			}
		}
		if (type != null) {
			if (where.contains("where")) {
				query = query + " and act.type = :type ";
			} else {
				where = where + " where ";
				query = query + where + " act.type = :type ";
			}
		}
		if (from != null) {
			if (where.contains("where")) {
				query = query + " and act.createdDate >= :from ";
			} else {
				where = where + " where ";
				query = query + where + " act.createdDate >= :from ";
			}
		}
		if (to != null) {
			if (where.contains("where")) {
				query = query + " and act.createdDate <= :to ";
			} else {
				where = where + " where ";
				query = query + where + " act.createdDate <= :to ";
			}
		}
		// Every predicate above ends with a space, so ORDER BY can be appended directly after it.
		query = query + "ORDER BY act.createdDate DESC";

		Query getQuery = entityManager.createQuery(query, Activity.class);
		if (!ValidatorUtil.isEmpty(fromUserId)) {
			getQuery.setParameter("fromUserId", fromUserId);
		}
		if (!ValidatorUtil.isEmpty(toUserId)) {
			// A substring match: toUserId "08" is bound as "%08%".
			getQuery.setParameter("toUserId", PERCENT_SYMBOL + toUserId + PERCENT_SYMBOL);
		}
		if (!ValidatorUtil.isEmpty(requestFrom)) {
			getQuery.setParameter("requestFrom", PERCENT_SYMBOL + requestFrom + PERCENT_SYMBOL);
		}
		if (type != null) {
			getQuery.setParameter("type", type);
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

		List<Activity> result = getQuery.getResultList();

		return result;
	}

	/**
	 * Filters ActivityMember by organizationId, taken from coUser, and by account as a substring.
	 * It bounds createdDate inclusively by from and to, and returns the newest first.
	 */
	@Override
	public List<ActivityMember> getActivityMember(Long coUser, String account, Date from, Date to, int start, int max) {
		String query = "Select act from ActivityMember act ";
		String where = "";
		if (coUser != null) {
			where = where + " where ";
			// The named parameter is orgId, which is the name bound below; the parameter name
			// coUser does not appear in the query.
			query = query + where + " act.organizationId = :orgId ";
		}
		if (!ValidatorUtil.isEmpty(account)) {
			if (where.contains("where")) {
				query = query + " and act.account like :account ";
			} else {
				where = where + " where ";
				query = query + where + " act.account like :account ";
			}
		}
		if (from != null) {
			if (where.contains("where")) {
				query = query + " and act.createdDate >= :from ";
			} else {
				where = where + " where ";
				query = query + where + " act.createdDate >= :from ";
			}
		}
		if (to != null) {
			if (where.contains("where")) {
				query = query + " and act.createdDate <= :to ";
			} else {
				where = where + " where ";
				query = query + where + " act.createdDate <= :to ";
			}
		}
		query = query + "ORDER BY act.createdDate DESC";

		Query getQuery = entityManager.createQuery(query, ActivityMember.class);
		if (coUser != null) {
			getQuery.setParameter("orgId", coUser);
		}
		if (!ValidatorUtil.isEmpty(account)) {
			getQuery.setParameter("account", PERCENT_SYMBOL + account + PERCENT_SYMBOL);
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

		List<ActivityMember> result = getQuery.getResultList();

		return result;
	}

	/**
	 * Always restricts the results to activities whose from_user_id is the login_id of a user in
	 * the given organization. Because that WHERE is already open, each optional filter is appended
	 * with "and". Rows come back as raw columns and are mapped to new Activity objects.
	 */
	@Override
	public List<Activity> getActivityCO(Number organizationId, String type, String fromUserId, String toUserId, String requestFrom, Date from, Date to, int start, int max) {
		// The mapping loop below relies on the column order of this select list. Adding, removing
		// or reordering columns means changing the row indexes there too.
		String customQuery = "select act.activity_id, act.created_by, act.created_date, act.last_update_by, act.last_update_date, act.description, act.from_user_id, act.status, act.to_user_id, act.type, act.value, act.request_from from activity act where act.from_user_id in (select login_id from users where organization_id = :organizationId) ";
		if (!ValidatorUtil.isEmpty(fromUserId)) {
			customQuery = customQuery + "and act.from_user_id = :fromUserId ";
		}
		if (!ValidatorUtil.isEmpty(toUserId)) {
			customQuery = customQuery + "and act.to_user_id like :toUserId ";
		}
		if (!ValidatorUtil.isEmpty(requestFrom)) {
			customQuery = customQuery + "and act.request_from like :requestFrom ";
		}
		if (type != null) {
			customQuery = customQuery + "and act.type = :type ";
		}
		if (from != null) {
			customQuery = customQuery + "and act.created_date >= :from ";
		}
		if (to != null) {
			customQuery = customQuery + "and act.created_date <= :to ";
		}
		customQuery = customQuery + "ORDER BY act.created_date desc ";
		// Native SQL pages with the LIMIT offset,count form rather than setFirstResult and
		// setMaxResults, so start 0 with max 25 gives "LIMIT 0,25".
		if (max != HibernateConstant.ALL_POS) {
			customQuery = customQuery + "LIMIT :start,:max";
		}

		// organizationId is bound unconditionally because its placeholder is always part of the
		// base query.
		Query getQuery = entityManager.createNativeQuery(customQuery).setParameter("organizationId", organizationId);

		if (!ValidatorUtil.isEmpty(fromUserId)) {
			getQuery.setParameter("fromUserId", fromUserId);
		}
		if (!ValidatorUtil.isEmpty(toUserId)) {
			getQuery.setParameter("toUserId", PERCENT_SYMBOL + toUserId + PERCENT_SYMBOL);
		}
		if (!ValidatorUtil.isEmpty(requestFrom)) {
			getQuery.setParameter("requestFrom", PERCENT_SYMBOL + requestFrom + PERCENT_SYMBOL);
		}
		if (type != null) {
			getQuery.setParameter("type", type);
		}
		if (from != null) {
			getQuery.setParameter("from", from);
		}
		if (to != null) {
			getQuery.setParameter("to", to);
		}

		if (max != HibernateConstant.ALL_POS) {
			// These two are bound only when the LIMIT clause was appended, under the same ALL_POS
			// test.
			getQuery.setParameter("start", start).setParameter("max", max);
		}

		List<Activity> result = new ArrayList<Activity>();
		// A native query without a result class returns each row as an Object[] in the select
		// list's column order.
		List<Object[]> data = getQuery.getResultList();

		// When no row matches, the empty ArrayList is returned rather than null.
		if (data.size() > 0) {
			Activity resultAct;
			// map the raw activity table columns onto Activity
			for (Object[] row : data) {
				resultAct = new Activity();
				// The id column arrives as BigInteger and is narrowed to long; the indexes below
				// follow the select list, so from_user_id is 6 and to_user_id is 8.
				resultAct.setActivityId(((BigInteger) row[0]).longValue());
				// created_by and last_update_by are cast straight to Long, so the driver must
				// return them as Long; any other numeric type throws ClassCastException.
				resultAct.setCreatedBy((Long) row[1]);
				resultAct.setCreatedDate((Date) row[2]);
				resultAct.setLastUpdateBy((Long) row[3]);
				resultAct.setLastUpdateDate((Date) row[4]);
				resultAct.setDescription((String) row[5]);
				resultAct.setToUserId((String) row[8]);
				resultAct.setFromUserId((String) row[6]);
				resultAct.setStatus((String) row[7]);
				resultAct.setType((String) row[9]);
				resultAct.setValue((String) row[10]);
				resultAct.setRequestFrom((String) row[11]);

				result.add(resultAct);
			}
		}

		return result;
	}
}
