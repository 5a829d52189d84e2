/*
 * Declares listing, counting, saving and deleting bank FAQ entries filtered by group, type and
 * bank.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.BankFaq;

import java.util.List;

public interface BankFaqService {

	List<BankFaq> findAllByParam(String group, String type, Bank bank,
			int begin, int maxPerPage);

	/**
	 * Takes type before group, the reverse of the order in findAllByParam.
	 */
	Integer countByParam(String type, String group, Bank bank);

	void save(BankFaq bankFaq);
	
	void delete(BankFaq bankFaq);

}
