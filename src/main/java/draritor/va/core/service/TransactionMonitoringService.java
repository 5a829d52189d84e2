/*
 * Declares paged reads by organization and date range, a lookup by id, and separate update and
 * save operations for TransactionMonitoring records, all declaring BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.TransactionMonitoring;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface TransactionMonitoringService {
    List<TransactionMonitoring> getTransactionMonitoring(Long organizationId, Date startDate, Date endDate, int offset, int limit) throws BusinessException;
    TransactionMonitoring getTransactionMonitoringById(Long id) throws BusinessException;
    /**
     * Update and save both return void, so callers get no entity back from either.
     */
    void updateTransactionMonitoring(TransactionMonitoring transactionMonitoring) throws BusinessException;
    void saveTransactionMonitoring(TransactionMonitoring transactionMonitoring) throws BusinessException;
}
