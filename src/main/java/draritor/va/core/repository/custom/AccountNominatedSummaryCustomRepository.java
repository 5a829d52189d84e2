/*
 * Declares one paged lookup of AccountNominatedSummary rows by nominator unit id and vaNumber,
 * windowed by first and max.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.AccountNominatedSummary;

import java.util.List;

public interface AccountNominatedSummaryCustomRepository {

	List<AccountNominatedSummary> findByNominatorUnitIdAndVaNumber(
			Long unitId, String vaNumber, int first, int max);

}
