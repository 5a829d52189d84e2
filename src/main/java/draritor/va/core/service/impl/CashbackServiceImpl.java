/*
 * Manages cashback settings and cashback accounts. Settings are searched with filters and paging
 * through the custom repository. They are saved, found, looked up by name or by transaction type
 * within an organization or a cobrand, and deleted through the standard repository. Accounts are
 * found by cobrand or organization and saved through their own repository. Every public method
 * runs in a javax.transaction transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Cashback;
import draritor.va.core.entity.CashbackAccount;
import draritor.va.core.repository.CashbackAccountRepository;
import draritor.va.core.repository.CashbackRepository;
import draritor.va.core.repository.custom.CashbackCustomRepository;
import draritor.va.core.service.CashbackService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cashbackService")
@Transactional
public class CashbackServiceImpl implements CashbackService {

    @Autowired
    private CashbackRepository cashbackRepository;

    /**
     * The field name is spelled as it stands; it holds the custom repository, used only for the
     * filtered setting search.
     */
    @Autowired
    private CashbackCustomRepository cashbackCustomeRepository;

    @Autowired
    private CashbackAccountRepository cashbackAccountRepository;

    @SuppressWarnings("deprecation")
	@Override
    public List<Cashback> getCashbackSettingList(String cashbackName, Long orgId, Long cobrandId, Long merchantId, String trx_type_code, Date effectiveDateFrom, Date effectiveDateTo, int offset, int allPos) {
        return cashbackCustomeRepository.getCashbackSettingList(cashbackName, orgId, cobrandId, merchantId, trx_type_code, effectiveDateFrom, effectiveDateTo, offset, allPos);
    }

    @Override
    public void save(Cashback cashback) throws BusinessException {
        cashbackRepository.save(cashback);
    }

    @Override
    public Cashback findById(Long id) throws BusinessException {
        // findOne yields null for an unknown id.
        return cashbackRepository.findOne(id);

    }

    @Override
    public void delete(Long id) throws BusinessException {
        cashbackRepository.delete(id);
    }

    @Override
    public Cashback findByName(String cashbackName) throws BusinessException {
        return cashbackRepository.findByName(cashbackName);
    }

    @Override
    public Cashback findByTransactionType(Long orgId, String transactionType) throws BusinessException {
        // This lookup is scoped to an organization, and findByTransactionTypeCobrand is the same
        // lookup scoped to a cobrand.
        return cashbackRepository.findByTransactionType(orgId, transactionType);
    }

    @Override
    public Cashback findByTransactionTypeCobrand(Long cobrand, String transactionType) throws BusinessException {
        return cashbackRepository.findByTransactionTypeCobrand(cobrand, transactionType);
    }
 
    @Override
    public CashbackAccount findByCoBrandId(Long coBrandId) {
       return cashbackAccountRepository.findByCoBrandId(coBrandId);
    }

    @Override
    public CashbackAccount findByOrganizationId(Long orgId) {
        // Delegates to a repository method spelled findbyOrgId, with a lower-case b.
        return cashbackAccountRepository.findbyOrgId(orgId);
    }

    @Override
    public CashbackAccount saveAcc(CashbackAccount data) {
        // Returns the saved account, which callers should use in place of the argument.
        return cashbackAccountRepository.save(data);
    }

}
