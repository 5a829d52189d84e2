package draritor.va.core.repository.custom.impl;

import draritor.va.core.entity.role.FunctionMatrix;
import draritor.va.core.entity.role.FunctionMatrixId;
import draritor.va.core.repository.custom.FunctionMatrixCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * Queries on the function matrix, the link between function groups and functions.
 */
@Repository("functionMatrixCustomRepository")
public class FunctionMatrixCustomRepositoryImpl implements FunctionMatrixCustomRepository{

	@PersistenceContext
	EntityManager entityManager;
	
	/**
	 * persist only makes fm managed. The insert runs at flush or commit, so an active transaction
	 * is required.
	 */
	@Override
	public void save(FunctionMatrix fm) {
		entityManager.persist(fm);
		
	}

	@Override
	public List<FunctionMatrix> findFunctionMatrixByFunctionGroupId(Long functionGroupId) {
		// The path follows the functionGroup association to its id, so callers pass the group's id
		// rather than the entity.
		String query = "Select fm from FunctionMatrix fm where fm.functionGroup.functionGroupId=:functionGroupId";
		Query getQuery = entityManager.createQuery(query, FunctionMatrix.class);
		getQuery.setParameter("functionGroupId",functionGroupId);
		List<FunctionMatrix> result = getQuery.getResultList();
		return result;
	}

	@Override
	public List<FunctionMatrix> findFunctionMatrixByFunctionId(Long functionId) {
		String query = "Select fm from FunctionMatrix fm where fm.functions.functionId=:functionId";
		Query getQuery = entityManager.createQuery(query, FunctionMatrix.class);
		getQuery.setParameter("functionId",functionId);
		List<FunctionMatrix> result = getQuery.getResultList();
		return result;
	}

	/**
	 * Returns the keys of this group's mappings whose function is absent from functionIds. These
	 * are the mappings a new selection of functions no longer covers. The constructor expression
	 * builds each FunctionMatrixId directly from the two ids. An empty functionIds leaves every
	 * mapping of the group unused.
	 */
	@Override
	public List<FunctionMatrixId> findFunctionMatrixNotUse(Long functionGroupId, List<Long> functionIds) {
		String query = "select new draritor.va.core.entity.role.FunctionMatrixId(fm.functionGroup.functionGroupId,fm.functions.functionId) from FunctionMatrix fm where fm.functionGroup.functionGroupId=:functionGroupId";
		if (!functionIds.isEmpty()) {
			query += " and fm.functions.functionId not in (:functionIds)";
		}
		Query getQuery = entityManager.createQuery(query)
				.setParameter("functionGroupId", functionGroupId);
		if (!functionIds.isEmpty()) {
			getQuery.setParameter("functionIds", functionIds);
		}
		List<FunctionMatrixId> result = getQuery.getResultList();
		return result;
	}

}
