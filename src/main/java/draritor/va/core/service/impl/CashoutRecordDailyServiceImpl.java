/*
 * Serves daily cashout records by passing each request straight to one of two repositories: the
 * standard repository only for saving, and the custom repository for the biller and merchant
 * reports, the paged list, the date and name searches, the single-record lookup and the flag
 * update. No state is kept between calls beyond the two injected repositories, and no method
 * checks or changes its arguments.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.CashoutRecordDaily;
import draritor.va.core.repository.CashoutRecordDailyRepository;
import draritor.va.core.repository.custom.CashoutRecordDailyCustomRepository;
import draritor.va.core.service.CashoutRecordDailyService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Each public method call runs in its own transaction, so a caller that reads a record and then
 * calls updateFlag gets two separate transactions unless it opens an outer one.
 */
@Transactional
@Service("cashoutRecordDailyService")
public class CashoutRecordDailyServiceImpl implements CashoutRecordDailyService {

   @Autowired
   private CashoutRecordDailyRepository cashoutRecordDailyRepository;
   
   @Autowired
   private CashoutRecordDailyCustomRepository cashoutRecordDailyCustomRepository;
	
	/**
	 * Returns the repository's result rather than the argument, so callers should keep the
	 * returned record, which carries any values set while saving.
	 */
	public CashoutRecordDaily saveCashoutRecordDaily(CashoutRecordDaily cashoutRecordDaily) throws BusinessException {
		return cashoutRecordDailyRepository.save(cashoutRecordDaily);
	}

	@Override
	public List<Object[]> getBillerUnitCashout(Long dstOrgNumber, String dstType, Date effDateFrom, Date effDateTo, String displayText) throws BusinessException {
		return cashoutRecordDailyCustomRepository.getBillerUnitCashout(dstOrgNumber, dstType, effDateFrom, effDateTo, displayText);
	}

	@Override
	public List<Object[]> getMerchantUnitCashout(Long dstOrgNumber,String dstType, Date effDateFrom, Date effDateTo, String displayText) throws BusinessException {
		return  cashoutRecordDailyCustomRepository.getMerchantUnitCashout(dstOrgNumber, dstType, effDateFrom, effDateTo, displayText);
	}

	@Override
	public List<CashoutRecordDaily> searchMerchantOrBillerList(Long orgId,String userType, Date effectiveDateFrom, Date effectiveDateTo, boolean cashoutFlag,int start, int max)
			throws BusinessException {
		// start and max are handed on unchanged; what they mean for paging, and how cashoutFlag
		// filters, is decided by the custom repository.
		return cashoutRecordDailyCustomRepository.searchMerchantOrBillerList(orgId, userType, effectiveDateFrom, effectiveDateTo, cashoutFlag, start, max);
	}

	@Override
	public CashoutRecordDaily searchMerchantOrBillerById(Long cashoutId) throws BusinessException {
		return cashoutRecordDailyCustomRepository.searchMerchantOrBillerById(cashoutId);
	}

	@Override
	public void updateFlag(Long cashoutId, boolean flag) throws BusinessException {
		cashoutRecordDailyCustomRepository.updateFlag(cashoutId, flag);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Date> searchDate(Long orgId, String userType, Date effectiveDateFrom, Date effectiveDateTo, boolean cashoutFlag, int start, int max) throws BusinessException {
		return cashoutRecordDailyCustomRepository.searchDate(orgId, userType, effectiveDateFrom, effectiveDateTo, cashoutFlag, start, max);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> searchName(Long orgId, String userType, Date effectiveDateFrom, Date effectiveDateTo, boolean cashoutFlag, int start, int max) throws BusinessException {
		return cashoutRecordDailyCustomRepository.searchName(orgId, userType, effectiveDateFrom, effectiveDateTo, cashoutFlag, start, max);
	}

}
