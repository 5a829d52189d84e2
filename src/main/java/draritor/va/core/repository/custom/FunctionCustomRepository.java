/*
 * Declares a paged Function search with a sort key, and a boolean check taking a function and a
 * function group, either as entities or as primitive long ids.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;

import java.util.List;

public interface FunctionCustomRepository {

	List<Function> searchFunction(String functionCode, String functionName, String sortBy,
			int first, int max);

	boolean isUserHasFunction(Function function, FunctionGroup functionGroupSelected);

	boolean isUserHasFunction(long functionId, long functionGroupId);

}
