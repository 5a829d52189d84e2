/*
 * Stores fund transfer lines and lists them either by header id or all at once, by delegating to
 * FundTransferLineRepository; the class-level Spring @Transactional runs each method in a
 * transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.repository.FundTransferLineRepository;
import draritor.va.core.service.FundTransferLineService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("fundTransferLineService")
@Transactional
public class FundTransferLineServiceImpl implements FundTransferLineService{

	@Autowired
	private FundTransferLineRepository fundTransferLineRepository;
	
	@Override
	public FundTransferLine save(FundTransferLine trxLine) {
		// Returns the entity that save hands back rather than the argument, and sets no audit
		// fields.
		return fundTransferLineRepository.save(trxLine);
	}

	@Override
	public List<FundTransferLine> getFundTransferLineByHeaderId(Long headId) {
		return fundTransferLineRepository.findFundTransferLineByHeaderId(headId);
	}

	@Override
	public List<FundTransferLine> getAllFundTransferLine() {
		return fundTransferLineRepository.findAllFundTransferLine();
	}

}
