/*
 * Declares the operations on OrganizationBank records. Save and update return the record, and
 * lookups work by id, bin, future bin, account number with Bank, organization id, fund type or
 * removed flag. A paged listing comes with a count, and two methods delete by id. Every method
 * except findMainOrganizationBank declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface OrganizationBankService {

	public OrganizationBank saveOrganizationBank(OrganizationBank organizationBank) throws BusinessException;
	public OrganizationBank updateOrganizationBank(OrganizationBank organizationBank) throws BusinessException;
	public void deleteOrganizationBank(long organizationBankId) throws BusinessException;
	public OrganizationBank getOrganizationBankById(long organizationBankId) throws BusinessException;
	public OrganizationBank getOrganizationBankByBin(String bin) throws BusinessException;
	public OrganizationBank getOrganizationBankByFutureBin(String futureBin) throws BusinessException;
	public List<OrganizationBank> getOrganizationBankByOrgIdAndFundType(long orgId, String fundType) throws BusinessException;
	/**
	 * offset and limitOfData select one page of the Organization and Bank filter. The count method
	 * below takes only the Organization.
	 */
	public List<OrganizationBank> getOrganizationBank(Organization organization, Bank bank, int offset, int limitOfData) throws BusinessException;
	/**
	 * Takes the organization id together with a removed flag as its filter.
	 */
	public List<OrganizationBank> getOrganizationBankByRemoved(long organizationId, boolean removed) throws BusinessException;
	public List<OrganizationBank> getOrganizationBankByOrgId(long organizationId) throws BusinessException;
	public List<OrganizationBank> getAllOrganizationBank() throws BusinessException;
	/**
	 * A Native variant of the full listing above.
	 */
	public List<OrganizationBank> getAllOrganizationBankNative() throws BusinessException;
	public int getCountOrganizationBank(Organization organization) throws BusinessException;
	public void deleteOrganizationBankById(long organizationBankId) throws BusinessException;
	/**
	 * The Edit variant on the next line takes the same account number and Bank plus an extra
	 * orgBankId.
	 */
	public OrganizationBank getOrganizationBankByNumberAndBank(String bankAccountNumber, Bank bank) throws BusinessException;
	public OrganizationBank getOrganizationBankByNumberAndBankEdit(String bankAccountNumber, Bank bank, Long orgBankId) throws BusinessException;
	/**
	 * Takes a boxed Long organization id and declares no checked exception.
	 */
	public OrganizationBank findMainOrganizationBank(Long orgId);
	
}
