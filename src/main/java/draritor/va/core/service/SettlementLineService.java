/*
 * Declares queries over settlement transaction lines: by header id, by a settlement line filter
 * with a date range, and by member VA. It also returns the transaction headers tied to a
 * settlement line and offers a search that returns SettlementTransactionHeaderBean objects. Only
 * two methods declare BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.bean.SettlementTransactionHeaderBean;
import draritor.va.core.entity.SettlementTransactionLine;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface SettlementLineService 
{
  /**
   * Filters by code and name, with offset and limitOfData for paging.
   */
  public List<SettlementTransactionHeaderBean> findSettlementTransactionCo(String code, String name, int offset, int limitOfData);
  
  /**
   * This lookup and findBySettlementLinesByHeaderId both take a header id, but only the second
   * declares BusinessException.
   */
  public List<SettlementTransactionLine> findBySettlementTransactionHeaderId(Long id);
  
  /**
   * Takes a SettlementTransactionLine as the filter, with start and end dates and paging.
   */
  public List<SettlementTransactionLine> getCOStxSumDetail(SettlementTransactionLine settlementLine,Date startDate, Date endDate, int offset, int limitOfData) 
                                            throws BusinessException;
  public List<SettlementTransactionLine>findBySettlementLinesByHeaderId(Long headerID) 
                                            throws BusinessException;
  /**
   * Filters by type, code and status, with offset and limitOfData for paging.
   */
  public List<SettlementTransactionLine> findAccountSettlementByMemberVA(String type, String code, String status, int offset, int limitOfData);
  /**
   * Returns TransactionHeader records for one settlement line id, paged by offset and limitOfData.
   */
  public List<TransactionHeader> findTransactionHeaderBySettlementLineId(Long id, int offset, int limitOfData);
  
}
