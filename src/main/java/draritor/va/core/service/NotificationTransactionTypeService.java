/*
 * Declares one method that returns a list of NotificationTransactionType records and may throw
 * BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.NotificationTransactionType;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface NotificationTransactionTypeService {
    
    public List<NotificationTransactionType> getAll() throws BusinessException;
}
