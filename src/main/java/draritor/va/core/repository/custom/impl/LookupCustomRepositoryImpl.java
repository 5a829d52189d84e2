/*
 * Queries and inserts Lookup rows. The search methods add each optional filter with where or with
 * and, depending on whether a where has already been written, then bind the matching parameters
 * under the same conditions. Group code is matched exactly by the two code-based searches but as a
 * substring when filtering by status. saveLookupData writes through a native insert instead of
 * persisting an entity.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Lookup;
import draritor.va.core.repository.custom.LookupCostumRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("lookupCustomRepository")
public class LookupCustomRepositoryImpl implements LookupCostumRepository {

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<Lookup> searchLookup(String lookupGroupCode, String lookupCode, int start, int max) {
		String query = "Select l from Lookup l";

		String where = "";

		// Group code must equal the argument, while lookupCode below only has to contain it;
		// results are sorted by lookupCode ascending.
		if (!ValidatorUtil.isEmpty(lookupGroupCode)) {
			where += " where ";
			query = query + where + " lookupGroupCode = :lookupGroupCode";
		}
		if (!ValidatorUtil.isEmpty(lookupCode)) {
			if (where.contains("where")) {
				query = query + " and lookupCode like concat('%',:lookupCode,'%')";
			}else {
				where += " where ";
				query = query + where + " lookupCode like concat('%',:lookupCode,'%')";
			}
		}
		
		query += " ORDER BY lookupCode ASC";
		
		Query getQuery = entityManager.createQuery(query, Lookup.class);

		if (!ValidatorUtil.isEmpty(lookupGroupCode)) {
			getQuery.setParameter("lookupGroupCode", lookupGroupCode);
		}
		if (!ValidatorUtil.isEmpty(lookupCode)) {
			getQuery.setParameter("lookupCode", lookupCode);
		}

		// Paging is skipped when max equals HibernateConstant.ALL_POS.
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<Lookup> result = getQuery.getResultList();
		return result;
	}

	@Override
	public Lookup getLookupByGroupdCodeAndCode(String lookupGroupCode, String lookupCode) {
		// result stays null when no row matches, because NoResultException is caught below; more
		// than one match raises NonUniqueResultException, which is not caught. With both arguments
		// empty the query has no where clause, so it succeeds only if the table holds exactly one
		// row.
		Lookup result = null;
		try {

			String query = "Select l from Lookup l ";
			String where = "";

			if (!ValidatorUtil.isEmpty(lookupGroupCode)) {
				where += " where ";
				query = query + where + " lookupGroupCode= :lookupGroupCode";
			}
			if (!ValidatorUtil.isEmpty(lookupCode)) {
				if (where.contains("where")) {
					query = query + " and lookupCode = :lookupCode";
				}else {
					where += " where ";
					query = query + where + " lookupCode = :lookupCode";
				}				
			}

			Query getQuery = entityManager.createQuery(query, Lookup.class);
			if (!ValidatorUtil.isEmpty(lookupGroupCode)) {
				getQuery.setParameter("lookupGroupCode", lookupGroupCode);
			}
			if (!ValidatorUtil.isEmpty(lookupCode)) {
				getQuery.setParameter("lookupCode", lookupCode);
			}
			result = (Lookup) getQuery.getSingleResult();

		} catch (NoResultException nre) {
		}
		
		return result;
	}

	@Override
	public void saveLookupData(Lookup data) {
		// The native insert bypasses the persistence context: data is not managed afterwards and
		// no generated id is set on it. executeUpdate needs an active transaction, as JPA requires
		// for update queries.
		String query = "insert into lookup (created_by, created_date, last_update_by, last_update_date, lookup_code, lookup_group_code, lookup_value, status) values (:createdBy, :createdDate, :lastUpdateBy, :lastUpdateDate, :lookupCode, :lookupGroupCode, :lookupValue, :status)";
		Query getQuery = entityManager.createNativeQuery(query);
		
		getQuery.setParameter("createdBy", data.getCreatedBy());
		getQuery.setParameter("createdDate", data.getCreatedDate());
		getQuery.setParameter("lastUpdateBy", data.getLastUpdateBy());
		getQuery.setParameter("lastUpdateDate", data.getLastUpdateDate());
		getQuery.setParameter("lookupCode", data.getLookupCode());
		getQuery.setParameter("lookupGroupCode", data.getLookupGroupCode());
		getQuery.setParameter("lookupValue", data.getLookupValue());
		getQuery.setParameter("status", data.getStatus());
		getQuery.executeUpdate();
	}

	@Override
	public List<Lookup> getLookupByGroudCodeAndStatus(String lookupGroupCode, String status) {
		String query = "Select l from Lookup l ";
		String where = "";
		
		if (!ValidatorUtil.isEmpty(lookupGroupCode)) {
			where += " where ";
			query = query + where + " lookupGroupCode like concat('%',:lookupGroupCode,'%')";
		}
		// Both filters are substring matches, so a group code argument also matches longer codes
		// that contain it; there is no ordering or paging.
		if (!ValidatorUtil.isEmpty(status)) {
			if (where.contains("where")) {
				query = query + " and status like concat('%',:status,'%') ";
			}else {
				where += " where ";
				query = query + where + " status like concat('%',:status,'%') ";
			}				
		}
		
		Query getQuery = entityManager.createQuery(query, Lookup.class);
		if(!ValidatorUtil.isEmpty(lookupGroupCode)) {
			getQuery.setParameter("lookupGroupCode", lookupGroupCode);
		}
		if (!ValidatorUtil.isEmpty(status)) {
			getQuery.setParameter("status", status);
		}
		
		List<Lookup> result = getQuery.getResultList();
		return result;
	}

	@Override
	public List<String> getLookupGroupCode() {
		// Returns each distinct group code once, in no guaranteed order.
		String query = "Select distinct lookupGroupCode from Lookup ";
		
		Query getQuery = entityManager.createQuery(query, String.class);
		
		List<String> result = getQuery.getResultList();
		return result;
	}

}
