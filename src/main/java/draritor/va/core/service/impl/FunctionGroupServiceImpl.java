/*
 * Manages function groups and which functions belong to each, where membership is stored as
 * FunctionMatrix rows built from a group id and a function id. Creates and updates stamp audit
 * fields with the logged-in id from ContextHelper before saving, while reads and searches go to
 * the plain or custom repositories. The selected and available lists are complements: available is
 * every function minus those reached through the group's matrix rows. assignFunctions rewrites a
 * group's rows to match a given list, and the class-level @Transactional runs each public method
 * in a transaction, so its deletes and saves take part in one unit.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.entity.role.FunctionMatrix;
import draritor.va.core.entity.role.FunctionMatrixId;
import draritor.va.core.repository.FunctionGroupRepository;
import draritor.va.core.repository.FunctionMatrixRepository;
import draritor.va.core.repository.FunctionRepository;
import draritor.va.core.repository.custom.FunctionCustomRepository;
import draritor.va.core.repository.custom.FunctionGroupCustomRepository;
import draritor.va.core.repository.custom.FunctionMatrixCustomRepository;
import draritor.va.core.service.FunctionGroupService;
import draritor.va.core.service.exception.BusinessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("functionGroupService")
@Transactional
public class FunctionGroupServiceImpl implements FunctionGroupService {

	@Autowired
	private FunctionGroupRepository functionGroupRepository;

	@Autowired
	private FunctionGroupCustomRepository functionGroupCustomRepository;

	@Autowired
	private FunctionCustomRepository functionCustomRepository;

	@Autowired
	private FunctionMatrixCustomRepository functionMatrixCustomRepository;

	@Autowired
	private FunctionMatrixRepository functionMatrixRepository;

	@Autowired
	private FunctionRepository functionRepository;

	/**
	 * Stamps creation: createdBy takes the logged-in id and createdDate the current time, and the
	 * last-update pair copies both, so a new group starts with matching created and updated
	 * values.
	 */
	@Override
	public FunctionGroup saveFunctionGroup(FunctionGroup functionGroup) throws BusinessException {
		functionGroup.setCreatedBy(ContextHelper.getLoggedinId());
		functionGroup.setCreatedDate(new Date());
		functionGroup.setLastUpdateBy(functionGroup.getCreatedBy());
		functionGroup.setLastUpdateDate(functionGroup.getCreatedDate());
		return functionGroupRepository.save(functionGroup);
	}

	/**
	 * Sets only the last-update fields; the created fields keep whatever the passed entity
	 * carries.
	 */
	@Override
	public FunctionGroup updateFunctionGroup(FunctionGroup functionGroup) throws BusinessException {
		functionGroup.setLastUpdateBy(ContextHelper.getLoggedinId());
		functionGroup.setLastUpdateDate(new Date());
		return functionGroupRepository.save(functionGroup);
	}

	@Override
	public void deleteFunctionGroup(long functionGroupId) throws BusinessException {
		functionGroupRepository.delete(functionGroupId);

	}

	@Override
	public FunctionGroup getByFunctionGroupId(long functionGroupId) throws BusinessException {
		return functionGroupRepository.findOne(functionGroupId);
	}

	@Override
	public FunctionGroup getByFunctionGroupCode(String functionGroupCode) throws BusinessException {
		return functionGroupRepository.getByFunctionGroupCode(functionGroupCode);
	}

	@Override
	public List<FunctionGroup> searchFunctionGroup(String functionGroupCode, String functionGroupName, String sortBy,
			int start, int max) throws BusinessException {
		return functionGroupCustomRepository.searchFunctionGroup(functionGroupCode, functionGroupName, sortBy, start,
				max);
	}

	@Override
	public int getCountFunctionGroup(String functionGroupCode, String functionGroupName, String sortBy)
			throws BusinessException {
		// The count is the size of the list returned by the same search run with start 0 and max
		// -1; sortBy is passed along but cannot change the count.
		return functionGroupCustomRepository.searchFunctionGroup(functionGroupCode, functionGroupName, sortBy, 0, -1)
				.size();
	}

	@Override
	public List<Function> getSelectedFunctionsByFunctionGroupId(Long functionGroupId) throws BusinessException {
		// Collects the Function referenced by each matrix row of the group, in the order the
		// repository returns them; a group with no rows gives an empty list.
		List<Function> functions = new ArrayList<Function>();
		List<FunctionMatrix> fmatrixs = functionMatrixCustomRepository.findFunctionMatrixByFunctionGroupId(functionGroupId);
		for(FunctionMatrix functionMatrix : fmatrixs){
			functions.add(functionMatrix.getFunctions());
		}
		return functions;
	}

	@Override
	public List<Function> getAvailableFunctionsByFunctionGroupId(Long functionGroupId) throws BusinessException {
		List<Function> availablefunctions = new ArrayList<Function>();
		// Loads every function with no code, name or sort filter, start 0 and max -1.
		List<Function> allFunctions = functionCustomRepository.searchFunction(null, null, null, 0, -1);
		// The HashSet makes each membership check cheap, and it relies on Function's equals and
		// hashCode to match the same function loaded by two different queries.
		Set<Function> selectedFunctionSet = new HashSet<Function>();
		selectedFunctionSet
				.addAll(getSelectedFunctionsByFunctionGroupId(functionGroupId));

		Iterator<Function> iter = allFunctions.iterator();
		while (iter.hasNext()) {
			// Function not in selectedFunctions
			Function function = iter.next();
			// Keeps functions in the order of the full list, e.g. all functions 1, 2, 3 with 2
			// selected yields 1 and 3.
			if (!selectedFunctionSet.contains(function)) {
				availablefunctions.add(function);
			}
		}
		return availablefunctions;
	}

	@Override
    public FunctionGroup assignFunctions(FunctionGroup functionGroup, List<Function> functions) throws BusinessException {
        // Clears the group's in-memory set first so it ends up holding only the matrix objects
        // built below.
        Set<FunctionMatrix> functionMatrixes = functionGroup.getFunctionMatrixes();

        functionMatrixes.clear();

        // Collects the ids of the wanted functions; e.g. functions with ids 2 and 4 give used [2,
        // 4].
        List<Long> used = new ArrayList<Long>();
        for (Function fc : functions){
        	used.add(fc.getFunctionId());
        }
        // With an empty list every row of the group is deleted.
        if(used.size() == 0){
			// Returns right after these deletes, so the group's set stays empty and
			// findFunctionMatrixNotUse is never called with an empty id list.
			for (FunctionMatrix functionMatrix : functionMatrixCustomRepository.findFunctionMatrixByFunctionGroupId(functionGroup.getFunctionGroupId())) {
				functionMatrixRepository.delete(functionMatrix);
			}
			return functionGroup;
		}
		// Fetches the matrix ids the repository reports for this group against the used list; each
		// one is deleted by its group id and function id before the new rows are saved.
		List<FunctionMatrixId> unused = functionMatrixCustomRepository.findFunctionMatrixNotUse(functionGroup.getFunctionGroupId(), used);
		
		for(FunctionMatrixId functionMatrixId : unused){
			functionMatrixRepository.deleteFunctionMatrix(functionMatrixId.getFunctionGroupId(), functionMatrixId.getFunctionId());
			System.out.println(functionMatrixId.getFunctionGroupId()+" "+functionMatrixId.getFunctionId());
		}
        
        // A new FunctionMatrix is built and saved for every function in the list, including ones
        // the group already had, with id (group id, function id), e.g. (7, 2) and (7, 4) for group
        // 7 and used [2, 4], plus both codes and fresh audit fields.
        Iterator<Function> iter = functions.iterator();
        while (iter.hasNext()) {
            Function function = iter.next();
            FunctionMatrixId functionMatrixId = new FunctionMatrixId();
            functionMatrixId.setFunctionGroupId(functionGroup.getFunctionGroupId());
            functionMatrixId.setFunctionId(function.getFunctionId());            

            FunctionMatrix functionMatrix = new FunctionMatrix(functionMatrixId, function, functionGroup);
            functionMatrix.setFunctionGroupCode(functionGroup.getFunctionGroupCode());
            functionMatrix.setFunctionCode(function.getFunctionCode());
            functionMatrix.setCreatedBy(ContextHelper.getLoggedinId());
            functionMatrix.setCreatedDate(new Date());
            functionMatrix.setLastUpdateBy(functionMatrix.getCreatedBy());
            functionMatrix.setLastUpdateDate(functionMatrix.getCreatedDate());

            // The row goes both into the group's set and through the repository, so the returned
            // group reflects the new assignment without a reload.
            functionMatrixes.add(functionMatrix);
            functionMatrixRepository.save(functionMatrix);
        }
        return functionGroup;
    }
	
}
