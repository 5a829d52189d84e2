/*
 * Declares settlement queries: header beans for a String from-to range, line details for a given
 * SettlementTransactionLine and dates, lines by header id or member vaNumber, and transaction
 * headers for one settlement line. All but findBySettlementLinesByHeaderId take a page window.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.SettlementTransactionHeaderBean;
import draritor.va.core.entity.SettlementTransactionLine;
import draritor.va.core.entity.TransactionHeader;

import java.util.Date;
import java.util.List;

public interface SettlementLineCustomRepository {
	
	List<SettlementTransactionHeaderBean> findSettlementTransactionCo(String from, String to, int firstResult,
			int maxResult);

	List<SettlementTransactionLine> getCOStxSumDetail(SettlementTransactionLine stl, Date startDate, Date endDate,
			int first, int max);

	List<SettlementTransactionLine> findBySettlementLinesByHeaderId(Long settlementHeaderId);

	List<SettlementTransactionLine> findAccountSettlementByMemberVA(String vaNumber, String from, String to,
			int firstResult, int maxResult);

	List<TransactionHeader> findTransactionHeaderBySettlementLineId(Long id, int firstResult, int maxResult);

}
