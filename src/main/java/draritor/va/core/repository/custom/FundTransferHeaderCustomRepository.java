package draritor.va.core.repository.custom;

import draritor.va.core.entity.FundTransferHeader;

import java.util.List;

/**
 * Fund transfer headers for a list of batch ids, plus a single-result lookup of the
 * latest batch id.
 */
public interface FundTransferHeaderCustomRepository {

	public List<FundTransferHeader> getAllFTByBatchIdNumber(List<String> batchIds, int firstResult,
			int maxResults);

	public FundTransferHeader getLatestBatchId();

}
