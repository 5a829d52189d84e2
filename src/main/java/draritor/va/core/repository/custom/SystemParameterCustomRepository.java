/*
 * Declares one paged SystemParameter search by a single global keyword.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.SystemParameter;

import java.util.List;

public interface SystemParameterCustomRepository {
	
	public List<SystemParameter> findSystemParameterParam(String parameterGlobalSearchKeyword, int firstResult, int maxResults);
	
}
