/*
 * Lists and counts SmsContent records, optionally restricted to one organization through its
 * organizationId. Both methods build the same filter, so the count gives the total behind a page
 * of the list; the list pages with setFirstResult/setMaxResults unless max equals
 * HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.SmsContent;
import draritor.va.core.repository.custom.SmsContentCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SmsContentCustomRepositoryImpl implements SmsContentCustomRepository {

  final private Logger logger = LoggerFactory.getLogger(getClass());

  @Autowired
  private EntityManager em;

  @Override
  public List<SmsContent> findAllSmsByCO(Long orgId, int start, int max) {
    logger.info("find sms by CO id" + orgId);

    // "WHERE 1=1" lets the optional organization clause be appended with AND whether or not it is
    // present; a null orgId lists every organization's SMS.
    StringBuilder strQuery = new StringBuilder("SELECT x FROM SmsContent x WHERE 1=1");

    if (orgId != null) {
      strQuery.append(" AND x.organization.organizationId = :orgId");
    }

    Query query = em.createQuery(strQuery.toString(), SmsContent.class);

    if (orgId != null) {
      query.setParameter("orgId", orgId);
    }

    if (max != HibernateConstant.ALL_POS) {
      query.setMaxResults(max);
      query.setFirstResult(start);
    }

    List<SmsContent> result = query.getResultList();

    em.close();

    return result;
  }

  @Override
  public Integer countSmsByCO(Long orgId) {
    logger.info("count SmsContent List By CO ID : " + orgId);

    StringBuilder stringQuery = new StringBuilder("SELECT COUNT(x) FROM SmsContent x WHERE 1=1");

    if (orgId != null) {
      stringQuery.append(" AND x.organization.organizationId = :orgId");
    }

    Query query = em.createQuery(stringQuery.toString());

    if (orgId != null) {
      query.setParameter("orgId", orgId);
    }

    // A JPQL COUNT returns a Long; intValue keeps only the low 32 bits, so a count above
    // Integer.MAX_VALUE would wrap.
    Long result = (Long) query.getSingleResult();

    em.close();

    return result.intValue();
  }

}
