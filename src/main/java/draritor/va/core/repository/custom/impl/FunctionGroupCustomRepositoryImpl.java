/*
 * Searches FunctionGroup rows with optional code and name filters, optional ordering and optional
 * paging. The base query starts with where 1=1 so each filter can be appended with and whichever
 * others are present; each parameter is bound under the same condition that added its clause.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.repository.custom.FunctionGroupCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class FunctionGroupCustomRepositoryImpl implements FunctionGroupCustomRepository {
	
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<FunctionGroup> searchFunctionGroup(String functionGroupCode, String functionGroupName,
			String sortBy, int start, int max) {
		String query = "Select fg from FunctionGroup fg where 1=1";

		if (!ValidatorUtil.isEmpty(functionGroupCode)) {
			query = query + " and fg.functionGroupCode like :functionGroupCode";
		}
		if (!ValidatorUtil.isEmpty(functionGroupName)) {
				query = query + " and upper(fg.name) like :functionGroupName";
		}
		if (!ValidatorUtil.isEmpty(sortBy)) {
			// sortBy "1" orders by code; any other non-empty value orders by name, and an empty
			// one leaves the order unspecified.
			if(sortBy.equals("1")) {
				query = query + " order by fg.functionGroupCode";
			} else {
				query = query + " order by fg.name";
			}
		}
		
		Query getQuery = entityManager.createQuery(query, FunctionGroup.class);

		if (!ValidatorUtil.isEmpty(functionGroupCode)) {
			getQuery.setParameter("functionGroupCode", "%" + functionGroupCode + "%");
		}
		if (!ValidatorUtil.isEmpty(functionGroupName)) {
			// The column and the value are both upper-cased, so the name match ignores case while
			// the code match uses the value as given; the % wrapping is done here rather than in
			// the query.
			getQuery.setParameter("functionGroupName", "%"+functionGroupName.toUpperCase()+"%");
		}
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<FunctionGroup> result = getQuery.getResultList();
		return result;
	}

}
