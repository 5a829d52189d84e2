/*
 * Declares cashback settings maintenance and lookup, plus the cashback accounts tied to an
 * organization or co-brand. Settings can be searched with many filters and paged, or fetched by
 * id, name or transaction type.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Cashback;
import draritor.va.core.entity.CashbackAccount;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface CashbackService {
	
	/**
	 * Filters combine keyword, organization, co-brand, limit id, status and a date range, and
	 * begin and maxPerPage page the result.
	 */
	List<Cashback> getCashbackSettingList(String keyword, Long organizationId,Long coBrandId,Long limitCashbackId,String status, Date inputStartDate, Date inputEndDate, int begin,int maxPerPage);
	
	void save(Cashback cashbackSetting) throws BusinessException;
	
	Cashback findById(Long id) throws BusinessException;
	
	Cashback findByName(String name) throws BusinessException;
	
	void delete(Long id) throws BusinessException;
	
	Cashback  findByTransactionType(Long organizationId,String transactionType) throws BusinessException;
	
	/**
	 * Same lookup as findByTransactionType, keyed by co-brand id instead of organization id.
	 */
	Cashback findByTransactionTypeCobrand(Long coBrandId,String transactionType)  throws BusinessException;

	CashbackAccount findByCoBrandId(Long coBrandId);

	CashbackAccount findByOrganizationId(Long organizationId);


	/**
	 * Unlike save, this returns the CashbackAccount and declares no BusinessException.
	 */
	CashbackAccount saveAcc(CashbackAccount cashbackAccount);
}
