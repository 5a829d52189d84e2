/*
 * Declares maintenance of function groups and the functions assigned to them. It covers save,
 * update, delete, fetch by id or code, paged search with a count, and listing selected or
 * available functions for a group.
 */
package draritor.va.core.service;

import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface FunctionGroupService {

	 FunctionGroup saveFunctionGroup(FunctionGroup functionGroup) throws
	  BusinessException;
	 
	 FunctionGroup updateFunctionGroup(FunctionGroup functionGroup) throws
	  BusinessException;
	 
	 void deleteFunctionGroup(long id) throws BusinessException;
	 
	 FunctionGroup getByFunctionGroupId(long id) throws BusinessException;
	 
	 FunctionGroup getByFunctionGroupCode(String code) throws BusinessException;
	 
	 /**
	  * start and maxPerPage page the result; getCountFunctionGroup takes the same code, name and
	  * status.
	  */
	 List<FunctionGroup> searchFunctionGroup(String code, String name, String status, int start, int maxPerPage)
	 throws BusinessException;
	 
	 int getCountFunctionGroup(String code, String name, String status) throws BusinessException;
	 
	 public List<Function> getSelectedFunctionsByFunctionGroupId(Long functionGroupId) throws BusinessException ;

	 /**
	  * Takes the group and the function list to assign, and returns the resulting FunctionGroup.
	  */
	 public FunctionGroup assignFunctions(FunctionGroup functionGroup, List<Function> functions) throws BusinessException;

	 /**
	  * Counterpart of getSelectedFunctionsByFunctionGroupId, keyed by the same group id.
	  */
	 public List<Function> getAvailableFunctionsByFunctionGroupId(Long functionGroupId) throws BusinessException;
	 
}
