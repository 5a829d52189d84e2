/*
 * Declares function maintenance, a paged search with count by code, name and status, and two
 * checks of whether a function is held.
 */
package draritor.va.core.service;

import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface FunctionService {

	 Function saveFunction(Function function) throws BusinessException;
	 
	 Function updateFunction(Function function) throws BusinessException;
	 
	 void deleteFunction(long id) throws BusinessException;
	 
	 Function getByFunctionId(long id) throws BusinessException;
	 
	 List<Function> searchFunction(String code, String name, String status, int start, int maxPerPage)
	 throws BusinessException;
	 
	 int getCountFunction(String code, String name, String status) throws BusinessException;
	 
	 /**
	  * Checks a function against a function group, passed as entities.
	  */
	 boolean isUserHasFunction(Function function, FunctionGroup functionGroup) throws BusinessException;
		
	 /**
	  * Overload of the same check, addressed by user id and function id instead of entities.
	  */
	 boolean isUserHasFunction(long userId, long functionId) throws BusinessException;
	
}
