/*
 * Manages the bank accounts linked to organizations, stamping creation and update dates on writes
 * and otherwise delegating to two repositories. OrganizationBankRepository handles plain reads and
 * writes, counts, and lookups by BIN, account number or fund type. The paged filter by
 * organization and bank goes to OrganizationBankCustomRepository. The class-level annotation runs
 * every public method in a transaction, so a save commits together with its timestamps.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.repository.OrganizationBankRepository;
import draritor.va.core.repository.custom.OrganizationBankCustomRepository;
import draritor.va.core.service.OrganizationBankService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("organizationBankService")
@Transactional
public class OrganizationBankServiceImpl implements OrganizationBankService {

    @Autowired
    private OrganizationBankRepository organizationBankRepository;
    @Autowired
    private OrganizationBankCustomRepository organizationBankCustomRepository;

    @Override
    public OrganizationBank saveOrganizationBank(OrganizationBank organizationBank) throws BusinessException {
        // The two dates come from separate new Date() calls, so they can differ by a millisecond
        // or so. Callers should not assume that createdDate equals lastUpdateDate on a new row.
        organizationBank.setCreatedDate(new Date());
        organizationBank.setLastUpdateDate(new Date());
        return organizationBankRepository.save(organizationBank);
    }

    @Override
    public OrganizationBank updateOrganizationBank(OrganizationBank organizationBank) throws BusinessException {
        // Only lastUpdateDate is refreshed here. createdDate is saved with whatever value the
        // passed object holds.
        organizationBank.setLastUpdateDate(new Date());
        return organizationBankRepository.save(organizationBank);
    }

    @Override
    public void deleteOrganizationBank(long organizationBankId) throws BusinessException {
        organizationBankRepository.delete(organizationBankId);
    }

    @Override
    public List<OrganizationBank> getOrganizationBank(Organization org, Bank bank, int start, int max) throws BusinessException {
        // start and max pass through unchanged as the paging window, and org and bank act as the
        // filters.
        return organizationBankCustomRepository.getOrganizationBank(org, bank, start, max);
    }

    @Override
    public List<OrganizationBank> getAllOrganizationBank() throws BusinessException {
        // The cast assumes a List at runtime. The Native variant below makes the same findAll
        // call, so it returns the same rows.
        return (List<OrganizationBank>) organizationBankRepository.findAll();
    }

    @Override
    public List<OrganizationBank> getAllOrganizationBankNative() throws BusinessException{
        return (List<OrganizationBank>) organizationBankRepository.findAll();
    }

    @Override
    public List<OrganizationBank> getOrganizationBankByOrgIdAndFundType(long orgId, String fundType) throws BusinessException {
        return organizationBankRepository.findOrganizationBankByOrgIdAndFundType(orgId, fundType);
    }

    @Override
    public List<OrganizationBank> getOrganizationBankByOrgId(long orgId){
        return organizationBankRepository.findOrganizationBankByOrgId(orgId);
    }

    @Override
    public List<OrganizationBank> getOrganizationBankByRemoved(long id, boolean removed) {
        return organizationBankRepository.findByOrganizationOrganizationIdAndBankRemoved(id, removed);
    }

    @Override
    public int getCountOrganizationBank(Organization organization) throws BusinessException {
        return organizationBankRepository.countByOrganization(organization);
    }

    @Override
    public OrganizationBank getOrganizationBankById(long organizationBankId) throws BusinessException {
        return organizationBankRepository.findOne(organizationBankId);
    }
@Override
    public OrganizationBank getOrganizationBankByBin(String bin) throws BusinessException {
        return organizationBankRepository.findOrganizationBankByBin(bin);
    }


    @Override
    public OrganizationBank getOrganizationBankByFutureBin(String futureBin) throws BusinessException {
        return organizationBankRepository.findOrganizationBankByFutureBin(futureBin);
    }

    @Override
    public void deleteOrganizationBankById(long organizationBankId) throws BusinessException {
        // This makes the same repository delete call as deleteOrganizationBank, so the two methods
        // behave alike.
        organizationBankRepository.delete(organizationBankId);
    }


    @Override
    public OrganizationBank getOrganizationBankByNumberAndBank(String accountNumber, Bank bank) throws BusinessException{
        // Only the bank's id reaches the query, so a null bank throws NullPointerException before
        // any lookup happens.
        return organizationBankRepository.findOrganizationBankByNumberAndBank(accountNumber, bank.getBankId());
    }

    @Override
    public OrganizationBank getOrganizationBankByNumberAndBankEdit(String accountNumber, Bank bank, Long orgId) throws BusinessException{
        // This is the same lookup as above with orgId added. It again reads the bank id first, so
        // a null bank fails with NullPointerException.
        return organizationBankRepository.findOrganizationBankByNumberAndBankEdit(accountNumber, bank.getBankId(), orgId);
    }

    @Override
    public OrganizationBank findMainOrganizationBank(Long orgId) {
        // Returns whatever single row the repository's main-account query yields for orgId.
        return organizationBankRepository.findMainOrganizationBank(orgId);
    }
}
