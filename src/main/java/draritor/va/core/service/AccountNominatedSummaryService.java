/*
 * Declares one paged query for nominated-account summaries, keyed by an organization id and a VA
 * number.
 */
package draritor.va.core.service;

import draritor.va.core.entity.AccountNominatedSummary;

import java.util.List;

public interface AccountNominatedSummaryService {
	
	List<AccountNominatedSummary> findByNominatorUnitIdAndVaNumber(Long organizationId, String vaNumber, int begin,int maxPerPage);

}
