/*
 * Declares a paged BankFaq search by header, content and Bank, and a count over the same three
 * filters that can back the paging.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.BankFaq;

import java.util.List;

public interface BankFaqCustomRepository {

	List<BankFaq> findAllByParam(String header, String content, Bank bank, int first, int max);

	Integer countByParam(String header, String content, Bank bank);

}
