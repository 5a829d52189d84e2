/*
 * Declares one paged query for transaction monitoring rows of a coId over a date range.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.TransactionMonitoring;

import java.util.Date;
import java.util.List;

public interface TransactionMonitoringCustomRepository {

    public List<TransactionMonitoring> getTransactionMonitoring(Long coId, Date from, Date to, int start, int max);

}
