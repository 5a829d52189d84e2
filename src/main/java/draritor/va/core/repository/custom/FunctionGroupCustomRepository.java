package draritor.va.core.repository.custom;

import draritor.va.core.entity.role.FunctionGroup;

import java.util.List;

/**
 * Function group search by code and name with an optional sort, paged by firstResult and maxResult.
 */
public interface FunctionGroupCustomRepository {
	
	List<FunctionGroup> searchFunctionGroup(String functionGroupCode, String functionGroupName,
			String sortBy, int firstResult, int maxResult);
}
