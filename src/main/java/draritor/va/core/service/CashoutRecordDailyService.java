/*
 * Declares daily cash-out records. It covers saving one, grouped cash-out rows for biller or
 * merchant units, paged searches returning records, their dates or names, fetching by id, and
 * setting a flag.
 */
package draritor.va.core.service;

import draritor.va.core.entity.CashoutRecordDaily;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface CashoutRecordDailyService {
	
	CashoutRecordDaily saveCashoutRecordDaily(CashoutRecordDaily cashoutRecordDaily) throws BusinessException;

	/**
	 * Rows come back as Object arrays, so each caller must know the column order of each row.
	 */
	public List<Object[]> getBillerUnitCashout(Long unitid, String keyword, Date startDate, Date endDate, String transactionType) throws BusinessException;

	public List<Object[]> getMerchantUnitCashout(Long unitid, String keyword, Date startDate, Date endDate, String transactionType) throws BusinessException;

	/**
	 * Unlike most paged methods here, maxPerPage comes before begin; rollback is an extra filter
	 * shared with searchDate and searchName.
	 */
	public List<CashoutRecordDaily> searchMerchantOrBillerList(Long unitId, String keyword, Date startDate, Date endDate,
			boolean rollback, int maxPerPage, int begin) throws BusinessException;

	public List<Date> searchDate(Long unitId, String keyword, Date startDate, Date endDate,
			boolean rollback, int maxPerPage, int begin) throws BusinessException;

	public List<String> searchName(Long unitId, String keyword, Date startDate, Date endDate,
			boolean rollback, int maxPerPage, int begin) throws BusinessException;

	public CashoutRecordDaily searchMerchantOrBillerById(Long id) throws BusinessException;
	
	/**
	 * Sets the boolean flag of the record with the given id.
	 */
	public void updateFlag(Long id, boolean flag) throws BusinessException;
	
}
