/*
 * Thin service over transaction monitoring records. The paged listing for one organization within
 * a date range goes to the custom repository, while lookup by id and both writes go to the
 * standard repository. The class declares no transaction annotation, so each repository call runs
 * in whatever transaction the repository or the caller supplies.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.TransactionMonitoring;
import draritor.va.core.repository.TransactionMonitoringRepository;
import draritor.va.core.repository.custom.TransactionMonitoringCustomRepository;
import draritor.va.core.service.TransactionMonitoringService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("transactionMonitoringService")
public class TransactionMonitoringServiceImpl implements
		TransactionMonitoringService {

	@Autowired
	private TransactionMonitoringCustomRepository transactionMonitoringCustomRepository;
	
	@Autowired
	private TransactionMonitoringRepository transactionMonitoringRepository;
	
	@Override
	public List<TransactionMonitoring> getTransactionMonitoring(Long orgId, Date startDate,Date toDate,
			int start, int max) throws BusinessException {
		return transactionMonitoringCustomRepository.getTransactionMonitoring(orgId,startDate, toDate,start, max);
	}
	
	@Override
	public TransactionMonitoring getTransactionMonitoringById(Long transactionMonitoringId) throws BusinessException {
		return transactionMonitoringRepository.findOne(transactionMonitoringId);
	}

	/**
	 * This is the same call as saveTransactionMonitoring. Whether save inserts or updates depends
	 * only on whether the entity already carries an id when it reaches save.
	 */
	@Override
	public void updateTransactionMonitoring(TransactionMonitoring transactionMonitoring) throws BusinessException {
		transactionMonitoringRepository.save(transactionMonitoring);
	}

	@Override
	public void saveTransactionMonitoring(TransactionMonitoring transactionMonitoring) throws BusinessException {
		transactionMonitoringRepository.save(transactionMonitoring);
	}

}
