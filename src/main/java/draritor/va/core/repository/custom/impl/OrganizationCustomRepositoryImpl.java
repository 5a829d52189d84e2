/*
 * Queries organizations with filters assembled at run time. searchOrganizations appends a JPQL
 * condition for each supplied filter and binds the matching parameters. getOrganizationBeanByCode
 * joins an organization with its credential and notification type into an OrganizationBean. Both
 * run through the injected EntityManager.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.OrganizationBean;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.OrganizationCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class OrganizationCustomRepositoryImpl implements OrganizationCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<Organization> searchOrganizations(String coName, String coCode, String status, Date effectiveTo, Date effectiveFrom, int start, int max) {
        String query = "select o from Organization o ";
        // where stays empty until the first condition is added. Once it contains "where", later
        // conditions are joined with and instead.
        String where = "";
        if (!ValidatorUtil.isEmpty(coName)) {
            where += " where ";
            query += where + " name like concat('%',:coName,'%')";
        }

        if(!ValidatorUtil.isEmpty(coCode)) {
            if(where.contains("where")) {
                query += " and organizationCode like concat('%',:coCode,'%') ";
            }
            else {
                where += " where ";
                query += where + " organizationCode like concat('%',:coCode,'%') ";
            }
        }

        if(!ValidatorUtil.isEmpty(status)){
            if(where.contains("where")){
                query += " and status = :status";
            }
            else{
                where += " where ";
                query += where + " status = :status";
            }
        }

        // The signature takes effectiveTo before effectiveFrom. With both dates the filter is a
        // range: effectiveDateFrom >= from and effectiveDateTo <= to. With only one date it
        // becomes an exact match, so giving only from yields effectiveDateFrom = from.
        if(effectiveFrom!=null){
            String effectiveFromCondition = " effectiveDateFrom >= :effectiveDateFrom";
            if(effectiveTo==null){
                effectiveFromCondition = " effectiveDateFrom = :effectiveDateFrom";
            }
            if(where.contains("where")){
                query += " and "+ effectiveFromCondition;
            }
            else{
                where += " where ";
                query += where + effectiveFromCondition;
            }
        }

        if(effectiveTo!=null){
            String effectiveToCondition = " effectiveDateTo <= :effectiveDateTo";
            if(effectiveFrom==null){
                effectiveToCondition = " effectiveDateTo = :effectiveDateTo";
            }
            if(where.contains("where")){
                query += " and "+ effectiveToCondition;
            }
            else{
                where += " where ";
                query += where + effectiveToCondition;
            }
        }

        // Each parameter is bound under the same test that appended its clause. The two must stay
        // in step, because JPA rejects a parameter that is absent from the query.
        Query getQuery = entityManager.createQuery(query, Organization.class);
        if (!ValidatorUtil.isEmpty(coName)) {
            getQuery.setParameter("coName", coName);
        }
        if (!ValidatorUtil.isEmpty(coCode)) {
            getQuery.setParameter("coCode", coCode);
        }
        if (!ValidatorUtil.isEmpty(status))
        {
            getQuery.setParameter("status", status);
        }
        if(effectiveFrom != null) {
            getQuery.setParameter("effectiveDateFrom", effectiveFrom);
        }
        if(effectiveTo != null) {
            getQuery.setParameter("effectiveDateTo", effectiveTo);
        }

        // ALL_POS disables paging; otherwise start is the offset and max the page size.
        if (max != HibernateConstant.ALL_POS ) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<Organization> result = getQuery.getResultList();
        return result;
    }

    @Override
    public OrganizationBean getOrganizationBeanByCode(String coCode) {
        // The constructor expression builds the bean directly, so the argument order here must
        // match an OrganizationBean constructor. The inner joins drop organizations that lack a
        // credential or a notification type.
        String query = "select new draritor.va.core.bean.OrganizationBean(o.name,o.organizationCode,o.organizationId,oc.urlNotification,ntt.notificationTransactionTypeCode,o.apiKey,o.authOTP,o.loyaltySupport,o.loyaltyHost,o.loyaltyPort,o.loyaltyContext,o.topUpRealTime) "
                + "from Organization o , OrganizationCredential oc , NotificationTransactionType ntt "
                + " where o.organizationId=oc.organization.organizationId "
                + "and oc.notificationTransactionType.notificationTransactionTypeId=ntt.notificationTransactionTypeId  "
                + "and o.organizationCode= :coCode ";
        Query getQuery = entityManager.createQuery(query)
                .setParameter("coCode",coCode);

        // getSingleResult throws NoResultException when no organization has this code. It throws
        // NonUniqueResultException when the code matches several rows, for example an organization
        // with two credentials.
        OrganizationBean result = (OrganizationBean) getQuery.getSingleResult();

        return result;
    }

}
