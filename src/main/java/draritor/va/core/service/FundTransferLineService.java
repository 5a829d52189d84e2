/*
 * Declares saving fund transfer lines, listing lines for a header id, and listing all lines.
 */
package draritor.va.core.service;

import draritor.va.core.entity.FundTransferLine;

import java.util.List;

public interface FundTransferLineService {
	
	FundTransferLine save(FundTransferLine fundTransferLine);
	
	List<FundTransferLine> getFundTransferLineByHeaderId(Long headerId);
	
	List<FundTransferLine> getAllFundTransferLine();

}
