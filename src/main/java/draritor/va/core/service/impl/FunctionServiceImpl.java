/*
 * Manages Function records: create and update stamp audit fields with the logged-in id from
 * ContextHelper before saving through FunctionRepository, and deletes and lookups by id go to the
 * same repository. Searches, counts and the two membership checks go to FunctionCustomRepository.
 * The class-level @Transactional runs each public method in a transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.repository.FunctionRepository;
import draritor.va.core.repository.custom.FunctionCustomRepository;
import draritor.va.core.service.FunctionService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("functionService")
@Transactional
public class FunctionServiceImpl implements FunctionService {
	
	@Autowired
	private FunctionRepository functionRepository;
	
	@Autowired
	private FunctionCustomRepository functionCustomRepository;
	
	
	@Override
	public Function saveFunction(Function function) throws BusinessException {
		// createdBy and createdDate are set here, then copied into the last-update pair so both
		// match on a new record.
		function.setCreatedBy(ContextHelper.getLoggedinId());
		function.setCreatedDate(new Date());
		function.setLastUpdateBy(function.getCreatedBy());
		function.setLastUpdateDate(function.getCreatedDate());
		return  functionRepository.save(function);
	}

	@Override
	public Function updateFunction(Function function) throws BusinessException {
		// Only the last-update fields change; the created fields stay as the caller's entity holds
		// them.
		function.setLastUpdateBy(ContextHelper.getLoggedinId());
		function.setLastUpdateDate(new Date());
		return functionRepository.save(function);
	}

	@Override
	public void deleteFunction(long functionId) throws BusinessException {
		functionRepository.delete(functionId);
	}

	@Override
	public Function getByFunctionId(long functionId) throws BusinessException {
		return functionRepository.findOne(functionId);
	}

	@Override
	public List<Function> searchFunction(String functionCode, String functionName, String sortBy, int start, int max)
			throws BusinessException {
		return functionCustomRepository.searchFunction(functionCode, functionName, sortBy, start, max);
	}

	@Override
	public int getCountFunction(String functionCode, String functionName, String sortBy) throws BusinessException {
		// Counts by taking the size of the list returned for start 0 and max -1; sortBy cannot
		// affect the result.
		return functionCustomRepository.searchFunction(functionCode, functionName, sortBy, 0, -1).size();
	}

	@Override
	public boolean isUserHasFunction(Function function, FunctionGroup functionGroup) throws BusinessException {
		// Delegates with the two entities; the overload below passes ids instead.
		return functionCustomRepository.isUserHasFunction(function, functionGroup);
	}

	/**
	 * This overload takes the function id and the function group id.
	 */
	@Override
	public boolean isUserHasFunction(long functionId, long functionGroupId) throws BusinessException {
		return functionCustomRepository.isUserHasFunction(functionId, functionGroupId);
	}

}
