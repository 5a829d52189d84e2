/*
 * Declares storage and lookup of balance corrections, with paged keyword and status searches, one
 * of them narrowed to an organization.
 */
package draritor.va.core.service;

import draritor.va.core.entity.BalanceCorrection;

import java.util.List;

public interface BalanceCorrectionService {

	BalanceCorrection save(BalanceCorrection balanceCorrection);
	
	List<BalanceCorrection> getAllBalanceCorrection(String keyword, String vastatus, int begin,int maxPerPage);
	
	BalanceCorrection findOneByBalanceCorrectionId(Long balanceCorrectionId);
	
	/**
	 * Adds an organization id to the filters of getAllBalanceCorrection.
	 */
	List<BalanceCorrection> getAllBalanceCorrectionCO(String keyword, String vastatus, Long orgId, int begin,int maxPerPage);
	
}
