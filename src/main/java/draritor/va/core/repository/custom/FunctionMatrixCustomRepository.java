package draritor.va.core.repository.custom;

import draritor.va.core.entity.role.FunctionMatrix;
import draritor.va.core.entity.role.FunctionMatrixId;

import java.util.List;

/**
 * FunctionMatrix access. findFunctionMatrixNotUse returns FunctionMatrixId keys only, not full
 * FunctionMatrix entities.
 */
public interface FunctionMatrixCustomRepository {

	void save(FunctionMatrix functionMatrix);

	List<FunctionMatrix> findFunctionMatrixByFunctionGroupId(Long functionGroupId);

	List<FunctionMatrix> findFunctionMatrixByFunctionId(Long functionId);

	/**
	 * functionIds is a list of Long ids, so an empty list still has to be accepted as input.
	 */
	List<FunctionMatrixId> findFunctionMatrixNotUse(Long functionGroupId, List<Long> functionIds);

}
