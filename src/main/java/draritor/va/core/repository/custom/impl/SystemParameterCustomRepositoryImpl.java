/*
 * Lists system parameters, optionally filtered by a substring of their code, and pages the result
 * unless max equals HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.SystemParameter;
import draritor.va.core.repository.custom.SystemParameterCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class SystemParameterCustomRepositoryImpl implements
        SystemParameterCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<SystemParameter> findSystemParameterParam(String systemParameterCode, int start, int max) {

        String query = "select sp from SystemParameter sp ";

        // isEmpty is called directly, so a null code throws NullPointerException; an empty code
        // lists every parameter, while "PAY" matches any code containing "PAY".
        if (!systemParameterCode.isEmpty()) {
            query += " where sp.systemParameterCode like concat('%',:systemParameterCode,'%')";
        }

        Query getQuery = this.entityManager.createQuery(
                query, SystemParameter.class
        );

        // The parameter is bound under the same test that added its placeholder, since binding an
        // absent name fails.
        if (!systemParameterCode.isEmpty()) {
            getQuery.setParameter("systemParameterCode", systemParameterCode);
        }

        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<SystemParameter> result = getQuery.getResultList();

        return result;
    }
}
