/*
 * Reads and writes fund transfer headers and their lines. Batch queries and the latest-batch
 * lookup go to the custom repository, while saves and the by-batch and all-header lookups go to
 * the header repository, and lines are saved through FundTransferLineRepository. Only
 * updateFundTransferHead stamps audit fields; save and saveLines write the entity as given. The
 * class declares no transaction annotation.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.repository.FundTransferHeaderRepository;
import draritor.va.core.repository.FundTransferLineRepository;
import draritor.va.core.repository.custom.FundTransferHeaderCustomRepository;
import draritor.va.core.service.FundTransferHeaderService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fundTransferHeaderService")
public class FundTransferHeaderServiceImpl implements FundTransferHeaderService{

	@Autowired
	private FundTransferHeaderCustomRepository fundTransferCustomRepository;
	
	@Autowired
	private FundTransferHeaderRepository fundTransferHeaderRepository;
	
	@Autowired
	private FundTransferLineRepository fundTransferLinesRepository;
	
	@Override
	public List<FundTransferHeader> getAllFTByBatchIdNumber(List<String> batchId, int start, int max) {
		return fundTransferCustomRepository.getAllFTByBatchIdNumber(batchId, start, max);
	}

	@Override
	public FundTransferHeader getLatestBatchId() {
		return fundTransferCustomRepository.getLatestBatchId();
	}

	@Override
	public void save(FundTransferHeader data) {
		fundTransferHeaderRepository.save(data);
	}

	@Override
	public void saveLines(FundTransferLine data) {
		fundTransferLinesRepository.save(data);
	}

	@Override
	public void updateFundTransferHead(FundTransferHeader fundHead) {
		// Stamps lastUpdateBy with the logged-in id and lastUpdateDate with the current time
		// before saving; the created fields are left as they are.
		fundHead.setLastUpdateBy(ContextHelper.getLoggedinId());
		fundHead.setLastUpdateDate(new Date());
		fundTransferHeaderRepository.save(fundHead);
	}

	@Override
	public List<FundTransferHeader> getFundTransferHeaderByBatchId(String batchId) {
		return fundTransferHeaderRepository.findFundTransferHeaderByBatchId(batchId);
	}

	@Override
	public List<FundTransferHeader> getAllFundTransferHeader() {
		return fundTransferHeaderRepository.findAllFundTransferHeader();
	}
	
}
