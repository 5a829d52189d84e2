package draritor.va.core.repository.custom;

import draritor.va.core.entity.BalanceCorrection;

import java.util.List;

/**
 * Two listing variants for BalanceCorrection; the CO variant adds an organization id filter to the
 * same step, login id and window.
 */
public interface BalanceCorrectionCustomRepository {

	List<BalanceCorrection> getAllBalanceCorrection(String step, String loginId, int firstResult, int maxResults);

	List<BalanceCorrection> getAllBalanceCorrectionCO(String step, String loginId, Long orgId, int firstResult, int maxResults);
	
}
