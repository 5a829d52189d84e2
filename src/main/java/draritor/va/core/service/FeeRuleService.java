/*
 * Declares fee rule maintenance and lookups. Rules are paged and counted per organization and
 * keyword, fetched by id or code, and checked for duplicates. They are also resolved by
 * organization, transaction type, currency and status, with one variant narrowed by bank.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.FeeRule;
import draritor.va.core.entity.Organization;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface FeeRuleService {

	List<FeeRule> getFeeRule(Organization organization, String keyword, int firstResult, int maxPerPage)
			throws BusinessException;

	int getCountFeeRule(Organization organization, String keyword) throws BusinessException;

	FeeRule saveFeeRule(FeeRule feeRule) throws BusinessException;

	FeeRule updateFeeRule(FeeRule feeRule) throws BusinessException;

	void deleteFeeRule(long id) throws BusinessException;

	FeeRule getFeeRuleById(long id) throws BusinessException;

	FeeRule getFeeRuleByCode(String code) throws BusinessException;

	/**
	 * Takes organization id, rule code, currency and bank, and returns a FeeRule instead of a
	 * boolean.
	 */
	FeeRule validateDuplicateFeeRule(long organizationId, String feeRuleCode, String feeRuleCcy, Bank bank)
			throws BusinessException;

	FeeRule getFeeRuleByOrganizationIdTransTypeCurrencyStatus(long coId, String feeRuleCode, String feeRuleCcy,
			String feeRuleStatus) throws BusinessException;

	/**
	 * Adds a bank id to the organization, transaction type, currency and status lookup.
	 */
	FeeRule getFeeRuleByOrganizationIdTransTypeCurrencyStatusBank(long coId, String feeRuleCode, String feeRuleCcy,
			String feeRuleStatus, long bankId) throws BusinessException;

	/**
	 * Returns a boolean for a code, unlike getFeeRuleByCode, which returns the rule.
	 */
	boolean validateFeeRuleByCode(String code) throws BusinessException;
	
	/**
	 * Same arguments as getFeeRuleByOrganizationIdTransTypeCurrencyStatus; only the Native suffix
	 * in the name sets it apart.
	 */
	FeeRule getFeeRuleByOrganizationIdTransTypeCurrencyStatusNative(long coId, String feeRuleCode, String feeRuleCcy,
			String feeRuleStatus) throws BusinessException;
}
