/*
 * Searches organization events by an optional organization id, exact event code and exact event
 * name, with optional paging.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.OrganizationEvent;
import draritor.va.core.repository.custom.OrganizationEventCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class OrganizationEventCustomRespositoryImpl implements OrganizationEventCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<OrganizationEvent> searchOrganizationEvents(String code, String name, Long orgId, Date startedDate, Date endedDate, Integer start, Integer max) {
        // The constant 1=1 lets every filter be appended as " AND ..." without tracking whether a
        // WHERE already exists. With no filters, all events are returned.
        String strQuery = "SELECT x FROM OrganizationEvent x WHERE 1=1";
        if (orgId != null) {
            strQuery += " AND x.organization.organizationId = :orgId";
        } if (!ValidatorUtil.isBlank(code)) {
            strQuery += " AND x.eventCode = :code";
        } if (!ValidatorUtil.isBlank(name)) {
            strQuery += " AND x.eventName = :name";
        }

        Query query = entityManager.createQuery(strQuery, OrganizationEvent.class);

        if (orgId != null) {
            query.setParameter("orgId", orgId);
        } if (!ValidatorUtil.isBlank(code)) {
            query.setParameter("code", code);
        } if (!ValidatorUtil.isBlank(name)) {
            query.setParameter("name", name);
        } if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }

        List<OrganizationEvent> list = query.getResultList();
        entityManager.close();

        return list;
    }

}
