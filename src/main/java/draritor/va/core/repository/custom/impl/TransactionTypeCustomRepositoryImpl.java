/*
 * Searches TransactionType entities by substring of their code, their name or both through JPQL,
 * with optional paging.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.TransactionType;
import draritor.va.core.repository.custom.TransactionTypeCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class TransactionTypeCustomRepositoryImpl implements TransactionTypeCustomRepository {
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Each non-empty argument adds a LIKE '%value%' condition, as ValidatorUtil.isEmpty judges
     * emptiness. With both arguments the conditions are joined by AND; with neither, every type is
     * returned.
     */
    @Override
    public List<TransactionType> getTransactionTypeByCodeName(String code, String name, int start, int max) {
        String query = "select tt from TransactionType tt ";
        String where = "";

        if (!ValidatorUtil.isEmpty(code)) {
            where += " where ";
            query += where + " tt.transTypeCode like concat('%',:code,'%')";
        }
        if (!ValidatorUtil.isEmpty(name)) {
            // where is non-empty only if the code branch ran, which decides between AND and a
            // fresh WHERE. For example, code "A" with name "B" produces "where tt.transTypeCode
            // like … and tt.transTypeName like …", while name "B" alone starts its own where
            // clause.
            if (where.contains("where")) {
                query += " and tt.transTypeName like concat('%',:name,'%')";
            } else {
                where += " where ";
                query += where + " tt.transTypeName like concat('%',:name,'%')";
            }
        }
        Query getQuery = entityManager.createQuery(query, TransactionType.class);
        // The values go into the LIKE pattern unescaped, so any % or _ they contain also acts as a
        // wildcard.
        if (!ValidatorUtil.isEmpty(code)) {
            getQuery.setParameter("code", code);
        }
        if (!ValidatorUtil.isEmpty(name)) {
            getQuery.setParameter("name", name);
        }
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<TransactionType> result = getQuery.getResultList();
        return result;
    }
}
