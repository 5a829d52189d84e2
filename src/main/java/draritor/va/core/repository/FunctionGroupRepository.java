/*
 * Finds a FunctionGroup either by its code or by its name, with each lookup returning a single
 * entity.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.role.FunctionGroup;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FunctionGroupRepository extends PagingAndSortingRepository<FunctionGroup, Long> {

	/**
	 * Derived query on functionGroupCode, which expects codes to be unique.
	 */
	FunctionGroup getByFunctionGroupCode(String functionGroupCode);
	
	FunctionGroup findFunctionGroupByName(String name);
}
