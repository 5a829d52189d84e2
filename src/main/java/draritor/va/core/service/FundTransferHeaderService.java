/*
 * Declares fund transfer headers by batch. It covers paged listing for several batch ids, the
 * latest batch, save, update, lookup by one batch id and listing all; lines can also be saved
 * through it.
 */
package draritor.va.core.service;

import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface FundTransferHeaderService {
	
	List<FundTransferHeader> getAllFTByBatchIdNumber(List<String> batchId, int firstResult, int maxPerPage);
	
	FundTransferHeader getLatestBatchId();
	
	void save(FundTransferHeader fundTransferHeader);
	
	void saveLines(FundTransferLine fundTransferLine);
	
	/**
	 * This is the only method here that declares BusinessException.
	 */
	void updateFundTransferHead(FundTransferHeader fundTransferHeader) throws BusinessException;
	
	List<FundTransferHeader> getFundTransferHeaderByBatchId(String batchId);
	
	List<FundTransferHeader> getAllFundTransferHeader();

}
