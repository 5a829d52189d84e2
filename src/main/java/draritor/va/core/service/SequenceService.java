/*
 * Declares one method that returns the next long value of a named sequence and may throw
 * BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.service.exception.BusinessException;

public interface SequenceService {

	public long nextVal(String sequenceName) throws BusinessException;

}
