package draritor.va.core.repository.custom;

import draritor.va.core.entity.BalanceCorrection;

import java.util.List;

/**
 * Two listing variants for BalanceCorrection; the CO variant adds a Long id filter to the same
 * keyword, type and window.
 */
public interface BalanceCorrectionCustomRepository {

	List<BalanceCorrection> getAllBalanceCorrection(String keyword, String type, int firstResult, int maxResults);

	List<BalanceCorrection> getAllBalanceCorrectionCO(String keyword, String type, Long id, int firstResult, int maxResults);
	
}
