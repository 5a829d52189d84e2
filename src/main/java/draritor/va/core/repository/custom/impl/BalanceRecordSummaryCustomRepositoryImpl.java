/*
 * Lists balance record summaries for one organization, with optional inclusive lower and upper
 * bounds on created date and optional paging.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.BalanceRecordSummary;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.BalanceRecordSummaryCustomRepository;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository(value = "balanceRecordSummaryCustomRepository")
public class BalanceRecordSummaryCustomRepositoryImpl implements BalanceRecordSummaryCustomRepository {
    @PersistenceContext
    private EntityManager entityManager;

    public BalanceRecordSummaryCustomRepositoryImpl() {

    }
    
    @Override
    public List<BalanceRecordSummary> getBalanceRecordSummaries(Organization coUser, Date from, Date to, int start, int max) {
        // The id comes from coUser, so a null coUser fails with NullPointerException before the
        // query runs.
        String query = "select br from BalanceRecordSummary br where br.organizationId= :organizationId ";

        // Each bound is added only when it is non-null, so from set and to null lists every
        // summary created at or after from.
        if (from != null) {
            query += " and br.createdDate >= :from ";
        }
        if (to != null) {
            query += " and br.createdDate <= :to ";
        }

        Query getQuery = entityManager.createQuery(query, BalanceRecordSummary.class)
                .setParameter("organizationId", coUser.getOrganizationId());

        if (from != null) {
            getQuery.setParameter("from", from);
        }
        if (to != null) {
            getQuery.setParameter("to", to);
        }

        // ALL_POS as max returns every row and ignores start.
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<BalanceRecordSummary> result = getQuery.getResultList();
        return result;
    }
}
