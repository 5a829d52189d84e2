/*
 * Declares a paged Bank search by name and an unpaged listing of all banks as BankBean objects.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.BankBean;
import draritor.va.core.entity.Bank;

import java.util.List;

public interface BankCustomRepository {
	
	public List<Bank> getBanksByParam(String bankName, int firstResult, int maxResults);
	
	public List<BankBean> getAllBankByQuery();

}
