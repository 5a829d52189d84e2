/*
 * Stores and lists balance record summaries for an organization over a date range. Saving goes
 * through the standard repository, and listing and counting through the custom one. The class uses
 * the javax.transaction Transactional annotation rather than Spring's, so every public method runs
 * in a transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.BalanceRecordSummary;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.BalanceRecordSummaryRepository;
import draritor.va.core.repository.custom.BalanceRecordSummaryCustomRepository;
import draritor.va.core.service.BalanceRecordSummaryService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("balanceRecordSummaryService")
@Transactional
public class BalanceRecordSummaryServiceImpl implements BalanceRecordSummaryService {

    @Autowired
    private BalanceRecordSummaryRepository balanceRecordSummaryRepository;
    
    @Autowired
    private BalanceRecordSummaryCustomRepository balanceRecordSummaryCustomRepository;
    
    @Override
    public void updateBalanceRecordSummary(BalanceRecordSummary balanceRecordSummary) throws BusinessException {
        // Makes the same call as save below; both insert or update depending on whether the entity
        // already has an id.
        balanceRecordSummaryRepository.save(balanceRecordSummary);
    }
    
    @SuppressWarnings("deprecation")
	@Override
    public List<BalanceRecordSummary> getBalanceRecordSummaries(Organization coUser, Date from, Date to, int offset, int allPos) {
        return balanceRecordSummaryCustomRepository.getBalanceRecordSummaries(coUser, from, to, offset, allPos);
    }

    @Override
    public long countBalanceRecordSummaries(Organization coUser, Date from, Date to) throws BusinessException {
        // Counts by loading the list for offset 0 and page size -1 and taking its size, so the
        // count follows exactly the rows the list query returns for those values.
        return balanceRecordSummaryCustomRepository.getBalanceRecordSummaries(coUser, from, to, 0, -1).size();
    }

    @Override
    public void save(BalanceRecordSummary balanceRecordSummary) throws BusinessException {
        balanceRecordSummaryRepository.save(balanceRecordSummary);
    }

}
