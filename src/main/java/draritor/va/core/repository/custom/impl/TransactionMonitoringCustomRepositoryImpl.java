/*
 * Runs a paged JPQL lookup of TransactionMonitoring entities for one organization, optionally
 * bounded by creation date on either side. Each bound is added to the query text and bound as a
 * parameter under the same null check, so callers may pass either bound, both or neither.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.TransactionMonitoring;
import draritor.va.core.repository.custom.TransactionMonitoringCustomRepository;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("transactionMonitoringCustomRepository")
public class TransactionMonitoringCustomRepositoryImpl implements TransactionMonitoringCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    /**
     * Both bounds are inclusive, and a null bound leaves that side open. Unless max equals
     * ALL_POS, start is the zero-based offset and max the page size.
     */
    @Override
    public List<TransactionMonitoring> getTransactionMonitoring(Long orgId, Date startDate, Date toDate, int start, int max) {
        String query = "select dp from TransactionMonitoring dp where dp.organization=:orgId";
        if (startDate != null) {
            query += " and dp.createdDate >= :start";
        }

        if (toDate != null) {
            query += " and dp.createdDate <= :to";
        }

        // The typed query returns managed entities, so the caller receives the persistence
        // context's instances.
        Query getQuery = entityManager.createQuery(query, TransactionMonitoring.class).setParameter("orgId", orgId);
        if (startDate != null) {
            getQuery.setParameter("start", startDate);
        }

        if (toDate != null) {
            getQuery.setParameter("to", toDate);
        }

        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<TransactionMonitoring> result = getQuery.getResultList();
        return result;
    }
}
