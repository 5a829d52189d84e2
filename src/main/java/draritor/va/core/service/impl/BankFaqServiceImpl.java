/*
 * Searches, counts, saves and deletes bank FAQ entries. Searches and counts filter by header,
 * content and bank through the custom repository, while save and delete use the standard one.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.BankFaq;
import draritor.va.core.repository.BankFaqRepository;
import draritor.va.core.repository.custom.BankFaqCustomRepository;
import draritor.va.core.service.BankFaqService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean name starts with a capital letter, unlike the other services, so lookups by name must
 * use it exactly.
 */
@Service("BankFaqService")
public class BankFaqServiceImpl implements BankFaqService {
        
    @Autowired
    BankFaqRepository bankFaqRepo;
    
    @Autowired
    BankFaqCustomRepository bankFaqCustomRepository;
    
    @SuppressWarnings("deprecation")
	@Override
    public List<BankFaq> findAllByParam(String header, String content, Bank bank, int start, int max) {
        return bankFaqCustomRepository.findAllByParam(header, content, bank, start, max);
    }
    
    @Override
    public Integer countByParam(String header, String content, Bank bank) {
        // Takes the same filters as findAllByParam but no paging, so it can size the pages of that
        // search.
        return bankFaqCustomRepository.countByParam(header, content, bank);
    }

    @Override
    public void save(BankFaq bankFaq) {
        bankFaqRepo.save(bankFaq);
    }
    
    @Override
    public void delete(BankFaq bankFaq) {
        bankFaqRepo.delete(bankFaq);
    }
    
}
