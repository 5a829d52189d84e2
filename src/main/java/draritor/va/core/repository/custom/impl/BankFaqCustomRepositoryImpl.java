/*
 * Searches bank FAQs by case-insensitive substrings of header and content and by bank, newest
 * first, and counts the same matches. Both methods build the WHERE clause from the same three
 * optional filters and clear the persistence context after reading.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Bank;
import draritor.va.core.entity.BankFaq;
import draritor.va.core.repository.custom.BankFaqCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * The class-level javax.transaction.Transactional covers both methods, and the EntityManager is
 * injected with Autowired rather than PersistenceContext.
 */
@Repository
@Transactional
public class BankFaqCustomRepositoryImpl implements BankFaqCustomRepository {

	@Autowired
	EntityManager em;
	
	public BankFaqCustomRepositoryImpl() {
		super();
	}
	

	@Override
	public List<BankFaq> findAllByParam(String header, String content, Bank bank, int start, int max) {
		// WHERE 1=1 lets each optional filter be appended with a leading AND, whichever filters
		// are present.
		StringBuilder strQuery = new StringBuilder("SELECT x FROM draritor.va.core.entity.BankFaq x WHERE 1=1 ");
		if (!ValidatorUtil.isEmpty(header)) {
        	strQuery.append("AND LOWER(x.header) like :header ");
        }
        if (!ValidatorUtil.isEmpty(content)) {
        	strQuery.append(" AND LOWER(x.content) like :content ");
        }
        if (bank!=null) {
        	strQuery.append(" AND x.bank.bankId = :bankId ");
        }
        strQuery.append(" ORDER BY x.createdDate DESC");
        
        TypedQuery<BankFaq> query = em.createQuery(strQuery.toString(), BankFaq.class);
        
        if (!ValidatorUtil.isEmpty(header)) {
        	// Both sides are lower-cased and the value is wrapped in %, so a header of Faq becomes
        	// %faq% and matches a stored header Bank FAQ List.
        	query.setParameter("header", "%" + header.toLowerCase() + "%");
        }
        if (!ValidatorUtil.isEmpty(content)) {
        	query.setParameter("content", "%" + content.toLowerCase() + "%");
        }
        if(bank!=null) {
        	query.setParameter("bankId", bank.getBankId());
        }
        
        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }
        List<BankFaq> result = query.getResultList();
        // clear detaches every managed entity, so later changes to the returned FAQs are not
        // written back unless they are merged.
        em.clear();
        return result;
	}
	
	/**
	 * Its filters must stay in step with findAllByParam so that the count equals the rows an
	 * unpaged search returns.
	 */
	@Override
	public Integer countByParam(String header, String content, Bank bank) {
	  StringBuilder strQuery = new StringBuilder("SELECT COUNT(x) FROM draritor.va.core.entity.BankFaq x WHERE 1=1 ");
	  if (!ValidatorUtil.isEmpty(header)) {
	    strQuery.append("AND LOWER(x.header) like :header ");
	  }
	  if (!ValidatorUtil.isEmpty(content)) {
		strQuery.append(" AND LOWER(x.content) like :content ");
	  }
	  if (bank!=null) {
	    strQuery.append(" AND x.bank.bankId = :bankId ");
	  }

	  Query query = em.createQuery(strQuery.toString());
	  if (!ValidatorUtil.isEmpty(header)) {
	    query.setParameter("header", "%" + header.toLowerCase() + "%");
	  }
	  if (!ValidatorUtil.isEmpty(content)) {
		query.setParameter("content", "%" + content.toLowerCase() + "%");
	  }
	  if(bank!=null) {
	    query.setParameter("bankId", bank.getBankId());
	  }
	  // JPQL COUNT yields a Long, converted here with intValue.
	  Long result = (Long) query.getSingleResult();
	  em.clear();
	  return result.intValue();
	}
}
