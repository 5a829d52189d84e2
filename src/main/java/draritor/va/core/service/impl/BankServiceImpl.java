/*
 * Manages banks: create, read, update and delete go through the standard repository, while search
 * by name, counting and a bean projection go through the custom repository. The class is
 * transactional in Spring, and saveBankv2 names its transaction manager explicitly.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.BankBean;
import draritor.va.core.entity.Bank;
import draritor.va.core.repository.BankRepository;
import draritor.va.core.repository.custom.BankCustomRepository;
import draritor.va.core.service.BankService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("bankService")
@Transactional
public class BankServiceImpl implements BankService{

    @Autowired
    private BankRepository bankRepository;

    @Autowired
    private BankCustomRepository bankCustomRepository;

    @Override
    public List<Bank> getAllBanks() {
        return bankRepository.findAll();
    }

    @Override
    public Bank getBankByBankId(long bankId) {
        return bankRepository.findOne(bankId);
    }

    @Override
    public Bank saveBank(Bank bank) {
        return bankRepository.save(bank);
    }

    @Override
    public void updateBank(Bank bank) {

        // Identical to saveBank except that the saved instance is discarded.
        bankRepository.save(bank);
    }

    @Override
    public void delete(Bank bank) {
        bankRepository.delete(bank);
    }

    @SuppressWarnings("deprecation")
	@Override
    public List<Bank> getBanksByCriteria(String bankName, int offset, int allPos) {
        return bankCustomRepository.getBanksByParam(bankName, offset, allPos);
    }

    @Override
    public int getCountBanksByCriteria(String bankName) {
        // Counts by fetching the search for offset 0 and page size -1 and taking the list size.
        return bankCustomRepository.getBanksByParam(bankName, 0, -1).size();
    }

    @Override
    public boolean deleteBankByCriteria(String bankCode, String bankName, Date effectiveDateFrom, Date effectiveDateTo) {
        // The repository returns an affected-row count, and true means it reported at least one
        // affected row.
        return bankRepository.deleteBankByCriteria(bankCode, bankName, effectiveDateFrom, effectiveDateTo) > 0;
    }

	@Override
	public List<BankBean> getAllBankByQuery() {
		return bankCustomRepository.getAllBankByQuery();
	}
	
	/**
	 * REQUIRED joins the caller's transaction if one is open, and otherwise starts one on the bean
	 * named transactionManager.
	 */
	@Transactional(value="transactionManager", propagation=Propagation.REQUIRED)
	@Override
	public void saveBankv2(Bank bank) {
		bankRepository.save(bank);
	}


}
