/*
 * Declares bank record maintenance. It covers fetching all banks or one by id, saving, updating,
 * deleting, deleting by name, code and date range, and a paged keyword search with a count.
 */
package draritor.va.core.service;

import draritor.va.core.bean.BankBean;
import draritor.va.core.entity.Bank;

import java.util.Date;
import java.util.List;

public interface BankService {

	List<Bank> getAllBanks();

	Bank getBankByBankId(long bankId);

	Bank saveBank(Bank bank);

	void updateBank(Bank bank);
	
	void delete(Bank bank);
	

	/**
	 * Returns a boolean outcome, unlike delete.
	 */
	boolean deleteBankByCriteria(String name, String code, Date from, Date to);

	List<Bank> getBanksByCriteria(String searchCriteria, int offset,
			int maxResults);
	
	int getCountBanksByCriteria(String keyword);

	List<BankBean> getAllBankByQuery();

	public void saveBankv2(Bank bank);
	
}
