/*
 * Looks up banks by an optional name substring with optional paging. Separately, it returns every
 * bank projected into BankBean objects through a JPQL constructor expression.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.BankBean;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Bank;
import draritor.va.core.repository.custom.BankCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository(value = "bankCustomRepository")
public class BankCustomRepositoryImpl implements BankCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	public BankCustomRepositoryImpl() {
		super();
	}
	
	@Override
	public List<Bank> getBanksByParam(String bankName, int start, int max) {
		
		String query = "Select b from Bank b";
		String where = "";
		
		// where starts empty on each call, so a non-empty bankName takes the else branch and
		// yields: Select b from Bank b where bankName like concat('%',:bankName,'%'); an empty
		// bankName leaves the query unfiltered.
		if (!ValidatorUtil.isEmpty(bankName)) {
			if(where.contains("where")) {
				query += " and bankName = concat('%',:bankName,'%')";
			} else {
				where += " where ";
				query += where + " bankName like concat('%',:bankName,'%')";
			}
		}
		
		Query getQuery = entityManager.createQuery(query,Bank.class);
		
		if (!ValidatorUtil.isEmpty(bankName)) {
			getQuery.setParameter("bankName",bankName);
		}
		
		if (max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		List<Bank> result = getQuery.getResultList();
		return result;
	}

	@Override
	public List<BankBean> getAllBankByQuery() {
		// BankBean needs a constructor taking bankId, bankCode, bankName and bankFullName in that
		// order; there is no paging, so all banks are returned.
		String query = "select new draritor.va.core.bean.BankBean(bankId,bankCode,bankName,bankFullName) FROM Bank b ";
		
		Query getQuery = entityManager.createQuery(query);
		
		List<BankBean> result = getQuery.getResultList();		
		
		return result;
	}
}
