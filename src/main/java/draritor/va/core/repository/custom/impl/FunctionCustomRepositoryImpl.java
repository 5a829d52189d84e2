/*
 * Builds JPQL and native queries over Function rows for a search screen and for a group-membership
 * check. searchFunction appends each filter only when its argument is not empty, then binds the
 * same parameters under the same conditions, so the query text and the bindings must be changed
 * together. The overload of isUserHasFunction that takes Function and FunctionGroup only unpacks
 * their ids and delegates to the id overload.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.repository.custom.FunctionCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("functionCustomRepository")
public class FunctionCustomRepositoryImpl implements FunctionCustomRepository{

	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public List<Function> searchFunction(String functionCode, String functionName, String sortBy, int start, int max) {
		String query = "Select fc from Function fc ";
		String where = "";
		
		// The where string records whether a clause has been written, so the name filter below
		// either opens the clause or joins with and. For example, a code plus a name yields where
		// functionCode like ... and name like ....
		if (!ValidatorUtil.isEmpty(functionCode)) {
			where += " where ";
			query = query + where + " functionCode like concat('%',:functionCode,'%')";
		}
		
		if (!ValidatorUtil.isEmpty(functionName)) {
			if (where.contains("where")) {
				query = query + " and name like concat('%',:functionName,'%')";
			} else {
				where += " where ";
				query = query + where + " name like concat('%',:functionName,'%')";
			}
		}

		if (!ValidatorUtil.isEmpty(sortBy)) {
			// Only a mapped property of Function goes into the query; any other name throws.
			query = query + " Order By fc." + entityManager.getMetamodel().entity(Function.class).getAttribute(sortBy).getName();
		}

		Query getQuery = entityManager.createQuery(query, Function.class);
		
		if(!ValidatorUtil.isEmpty(functionCode)) {
			getQuery.setParameter("functionCode",functionCode);
		}
		
		if(!ValidatorUtil.isEmpty(functionName)) {
			getQuery.setParameter("functionName", functionName);
		}
		
		// Paging applies only when max differs from HibernateConstant.ALL_POS; start is the
		// zero-based offset of the first row.
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<Function> result = getQuery.getResultList();
		return result;
	}

	@Override
	public boolean isUserHasFunction(Function function, FunctionGroup functionGroup) {
		return isUserHasFunction(function.getFunctionId(), functionGroup.getFunctionGroupId());
	}

	@Override
	public boolean isUserHasFunction(long functionId, long functionGroupId) {
		// True when _function_matrix holds a row pairing the two ids; the outer select over
		// _functions also requires the function row itself to exist.
		String nativeQuery = "SELECT f.function_id FROM _functions f WHERE f.function_id IN " + 
				"(SELECT fm.function_id FROM _function_matrix fm WHERE fm.function_group_id = "+functionGroupId+" AND fm.function_id = "+functionId+")";
		
		Query getQuery = entityManager.createNativeQuery(nativeQuery);
		if(getQuery.getResultList().size() > 0) {
			return true;
		}
		return false;
	}

}
