package draritor.va.core.repository.custom;

import draritor.va.core.entity.role.FunctionGroup;

import java.util.List;

/**
 * Function group search by a global keyword, code and name, paged by firstResult and maxResult.
 */
public interface FunctionGroupCustomRepository {
	
	List<FunctionGroup> searchFunctionGroup(String globalSearchKeyword, String code,
			String name, int firstResult, int maxResult);
}
