/*
 * Stores the FunctionMatrix links between function groups and functions, keyed by the composite
 * FunctionMatrixId, and deletes a single link. The @Transactional annotation on the interface runs
 * its methods in a transaction, which the modifying delete query needs.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.role.FunctionMatrix;
import draritor.va.core.entity.role.FunctionMatrixId;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public interface FunctionMatrixRepository extends PagingAndSortingRepository<FunctionMatrix, FunctionMatrixId> {

	/**
	 * A bulk JPQL delete skips the persistence context, so FunctionMatrix entities already loaded
	 * are not updated or removed from it.
	 */
	@Modifying
	@Query("delete from FunctionMatrix fm where fm.functionGroup.functionGroupId=:groupId and fm.functions.functionId = :functionId")
	void deleteFunctionMatrix(@Param("groupId")Long groupId, @Param("functionId")Long functionId);
}
