/*
 * Searches sub-organizations with JPQL built from optional filters, and lists all
 * sub-organizations of one organization. In the search, each filter is added only when its input
 * is present, and its parameter is bound later under the same test, so the two sets of tests must
 * stay in step. Name and code filters are substring matches, status is exact, and the effective
 * dates switch between range and exact matching. Results are paged unless max equals
 * HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.repository.custom.SubOrganizationCustomRepository;
import draritor.va.core.service.exception.BusinessException;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class SubOrganizationCustomRepositoryImpl implements
        SubOrganizationCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<SubOrganization> searchSubOrganizations(String subCoName, String subCoCode, String status,
                                                        Date effectiveTo, Date effectiveFrom, int start, int max)
            throws BusinessException {
        String query = "select s from SubOrganization s ";
        // where only records whether the " where " keyword has been emitted: the first filter adds
        // it, and every later filter joins with " and ".
        String where = "";

        if (!ValidatorUtil.isEmpty(subCoName)) {
            where += " where ";
            // concat('%',:subCoName,'%') turns the input into a contains-match, so subCoName "abc"
            // matches "xabcx".
            query += where + " name like concat('%',:subCoName,'%')";
        }

        if (!ValidatorUtil.isEmpty(subCoCode)) {
            if (where.contains("where")) {
                query += " and subOrganizationCode like concat('%',:subCoCode,'%') ";
            } else {
                where += " where ";
                query += where + " subOrganizationCode like concat('%',:subCoCode,'%') ";
            }
        }

        if (!ValidatorUtil.isEmpty(status)) {
            if (where.contains("where")) {
                query += " and status = :status";
            } else {
                where += " where ";
                query += where + " status = :status";
            }
        }

        // With both dates present the filter is a range, effectiveDateFrom >= from and
        // effectiveDateTo <= to. With only one date present, that date field must equal it
        // exactly: effectiveFrom alone gives effectiveDateFrom = :effectiveDateFrom.
        if (effectiveFrom != null) {
            String effectiveFromCondition = " effectiveDateFrom >= :effectiveDateFrom";

            if (effectiveTo == null) {
                effectiveFromCondition = " effectiveDateFrom = :effectiveDateFrom";
            }

            if (where.contains("where")) {
                query += " and " + effectiveFromCondition;
            } else {
                where += " where ";
                query += where + effectiveFromCondition;
            }
        }

        if (effectiveTo != null) {
            String effectiveToCondition = " effectiveDateTo <= :effectiveDateTo";

            if (effectiveFrom == null) {
                effectiveToCondition = " effectiveDateTo = :effectiveDateTo";
            }

            if (where.contains("where")) {
                query += " and " + effectiveToCondition;
            } else {
                where += " where ";
                query += where + effectiveToCondition;
            }
        }

        // The signature takes effectiveTo before effectiveFrom, so callers must pass them in that
        // order.
        Query getQuery = this.entityManager.createQuery(
                query, SubOrganization.class
        );

        if (!ValidatorUtil.isEmpty(subCoName)) {
            getQuery.setParameter("subCoName", subCoName);
        }

        if (!ValidatorUtil.isEmpty(subCoCode)) {
            getQuery.setParameter("subCoCode", subCoCode);
        }

        if (!ValidatorUtil.isEmpty(status)) {
            getQuery.setParameter("status", status);
        }

        if (effectiveFrom != null) {
            getQuery.setParameter("effectiveDateFrom", effectiveFrom);
        }

        if (effectiveTo != null) {
            getQuery.setParameter("effectiveDateTo", effectiveTo);
        }

        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<SubOrganization> result = getQuery.getResultList();

        return result;
    }

    /**
     * Returns every sub-organization whose organization has the given id, without paging.
     */
    @Override
    public List<SubOrganization> getAllSubOrganization(Long orgId) throws BusinessException {
        String query = "select s from SubOrganization s where organization.organizationId=:orgId";

        Query getQuery = this.entityManager.createQuery(
                query, SubOrganization.class
        ).setParameter("orgId", orgId);

        List<SubOrganization> result = getQuery.getResultList();

        return result;
    }
}
