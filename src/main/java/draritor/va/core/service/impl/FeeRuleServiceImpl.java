/*
 * Manages fee rules. Paged search and count by organization and fee name go through the custom
 * repository, while saves, deletes and lookups by id, by code and by organization, transaction
 * type, currency, status and bank use the standard one. Saving and updating stamp audit fields
 * with the logged-in id from ContextHelper before writing. The two validate methods turn lookups
 * into answers: a clashing rule found, or a code still free.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.Bank;
import draritor.va.core.entity.FeeRule;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.FeeRuleRepository;
import draritor.va.core.repository.custom.FeeRuleCustomRepository;
import draritor.va.core.service.FeeRuleService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("feeRuleService")
@Transactional
public class FeeRuleServiceImpl implements FeeRuleService {

	@Autowired
	private FeeRuleRepository feeRuleRepository;

	@Autowired
	private FeeRuleCustomRepository feeRuleCustomRepository;

	public List<FeeRule> getFeeRule(Organization organization,  String feeName, int start, int max) throws BusinessException {
		return feeRuleCustomRepository.searchFeeCharges(organization, feeName, start, max);
	}

	@Override
	public int getCountFeeRule(Organization organization, String feeName)throws BusinessException {
		// Counts by fetching the list for start 0 and max -1 and taking its size, so the matching
		// rows are loaded into memory rather than counted by the database.
		return feeRuleCustomRepository.searchFeeCharges(organization, feeName, 0, -1).size();
	}

	@Override
	public FeeRule saveFeeRule(FeeRule feeCharges) throws BusinessException {
		feeCharges.setCreatedBy(ContextHelper.getLoggedinId());
		feeCharges.setCreatedDate(new Date());
		// Copying after the created fields are set makes a new rule's last-update values equal its
		// created ones: the same user id and the same Date.
		feeCharges.setLastUpdateBy(feeCharges.getCreatedBy());
		feeCharges.setLastUpdateDate(feeCharges.getCreatedDate());
		return feeRuleRepository.save(feeCharges);
	}

	@Override
	public FeeRule updateFeeRule(FeeRule feeCharges) throws BusinessException {
		// Created fields are not touched, so they keep whatever the passed rule carries.
		feeCharges.setLastUpdateBy(ContextHelper.getLoggedinId());
		feeCharges.setLastUpdateDate(new Date());
		return feeRuleRepository.save(feeCharges);
	}

	@Override
	public void deleteFeeRule(long feeChargesId) throws BusinessException {
		FeeRule feeCharges = getFeeRuleById(feeChargesId);
		feeRuleRepository.delete(feeCharges);
	}

	@Override
	public FeeRule getFeeRuleById(long feeChargesId) throws BusinessException {
		return feeRuleRepository.findOne(feeChargesId);
	}

	@Override
	public FeeRule getFeeRuleByCode(String feeChargesCode)
			throws BusinessException {
		return feeRuleRepository.findFeeChargesByFeeRuleCode(feeChargesCode);
	}

	@Override
	public FeeRule validateDuplicateFeeRule(long organizationId,
			String transTypeCode, String currency, Bank bank)
			throws BusinessException {
		// A non-null result means a rule already exists for this organization, transaction type
		// code, currency and bank; bank must not be null, since its id is read here.
		return feeRuleRepository.findFirstByOrganizationIdAndTransTypeCodeAndCurrencyAndBankId(organizationId, transTypeCode, currency, bank.getBankId());
	}

	@Override
	public FeeRule getFeeRuleByOrganizationIdTransTypeCurrencyStatus(
			long organizationId, String transTypeCode, String currency,
			String status) throws BusinessException {
		return feeRuleRepository.findFeeChargesByOrganizationIdTransTypeCurrencyStatus(organizationId, transTypeCode, currency, status);
	}

	@Override
	public FeeRule getFeeRuleByOrganizationIdTransTypeCurrencyStatusBank(
			long organizationId, String transTypeCode, String currency,
			String status, long bankId) throws BusinessException {
		return feeRuleRepository.getFeeChargesByOrganizationIdTransTypeCurrencyStatusBank(organizationId, transTypeCode, currency, status, bankId);
	}

	@Override
	public boolean validateFeeRuleByCode(String feeChargesCode)
			throws BusinessException {
		FeeRule feeCharges = getFeeRuleByCode(feeChargesCode);
		// True means no rule uses the code, so it is free for a new rule.
		return feeCharges == null;
	}

	@Override
	public FeeRule getFeeRuleByOrganizationIdTransTypeCurrencyStatusNative(
			long organizationId, String transTypeCode, String currency,
			String status) throws BusinessException {
		return feeRuleRepository.findFeeChargesByOrganizationIdTransTypeCurrencyStatusNative(organizationId, transTypeCode, currency, status);
	}
	
}
