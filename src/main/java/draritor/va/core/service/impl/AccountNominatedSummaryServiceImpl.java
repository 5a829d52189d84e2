/*
 * Thin service that forwards nominated-account summary searches to the custom repository and
 * returns its list unchanged; each search is keyed by nominator unit id and virtual-account
 * number, with a start and limit.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.AccountNominatedSummary;
import draritor.va.core.repository.custom.AccountNominatedSummaryCustomRepository;
import draritor.va.core.service.AccountNominatedSummaryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("accountNominatedSummaryService")
public class AccountNominatedSummaryServiceImpl implements
		AccountNominatedSummaryService {

	@Autowired
	AccountNominatedSummaryCustomRepository accountNominatedSummaryCustomRepository;
	
	@SuppressWarnings("deprecation")
	@Override
	public List<AccountNominatedSummary> findByNominatorUnitIdAndVaNumber(
			Long nominatorUnitId, String vaNumber, int start, int limit) {
		// Arguments go through in the same order, and the repository owns null handling and
		// paging.
		return accountNominatedSummaryCustomRepository.findByNominatorUnitIdAndVaNumber(nominatorUnitId, vaNumber, start, limit);
	}

}
