/*
 * Declares reads over CashoutRecordDaily data and a flag update. The first two return raw Object[]
 * rows for one biller or merchant, with a column order the implementation sets. The three search
 * methods share one parameter list and return whole records, their dates or their names.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.CashoutRecordDaily;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface CashoutRecordDailyCustomRepository {

    public List<Object[]> getBillerUnitCashout(Long dstOrgNumber, String dstType, Date effDateFrom, Date effDateTo, String billerId);

    public List<Object[]> getMerchantUnitCashout(Long dstOrgNumber, String dstType, Date effDateFrom, Date effDateTo, String merchantId);

    List<CashoutRecordDaily> searchMerchantOrBillerList(Long organizationId,
			String userType, Date startDate, Date endDate, boolean flag,
			int firstResult, int maxResult) throws BusinessException;

    public List<Date> searchDate(Long organizationId, String userType,
			Date startDate, Date endDate, boolean flag, int firstResult,
			int maxResult) throws BusinessException;

    public	List<String> searchName (Long organizationId, String userType,
			Date startDate, Date endDate, boolean flag, int firstResult,
			int maxResult) throws BusinessException;
    
    public CashoutRecordDaily searchMerchantOrBillerById(Long cashoutId) throws BusinessException;
	
	/**
	 * Takes the same cashoutId as searchMerchantOrBillerById and a new flag value.
	 */
	public void updateFlag(Long cashoutId, boolean flag) throws BusinessException;

}
