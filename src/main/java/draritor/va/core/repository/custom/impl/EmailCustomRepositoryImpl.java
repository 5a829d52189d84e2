/*
 * Lists and counts email templates, optionally limited to one organization id. Both methods use
 * the same where clause, so the count equals the length of the unpaged list.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.EmailTemplate;
import draritor.va.core.repository.custom.EmailCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class EmailCustomRepositoryImpl implements EmailCustomRepository {

	Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private EntityManager entityManager;

	@Override
	public List<EmailTemplate> findEmalByCO(Long coId, int start, int max) {
		logger.info("find email List By CO ID : " + coId);
        // WHERE 1=1 lets the organization filter be appended with AND whether or not it is
        // present. A null coId lists the templates of every organization.
        StringBuilder stringQuery = new StringBuilder("SELECT x FROM EmailTemplate x WHERE 1=1");
        if (coId !=null){
            stringQuery.append(" AND x.organization.organizationId = :orgId");
        }         
        stringQuery.append(" ORDER BY x.createdDate DESC");
        
        
        Query query = entityManager.createQuery(stringQuery.toString(), EmailTemplate.class);

        if (coId !=null){
            query.setParameter("orgId", coId);
        }      
       
        
        // Results come newest first, so paging with start and max walks back from the most recent
        // template.
        if(max != HibernateConstant.ALL_POS) {
        	query.setMaxResults(max);
        	query.setFirstResult(start);
        }
        
        List<EmailTemplate> emails = query.getResultList();
        
        entityManager.close();

        return emails;	
	}

	@Override
	public Integer countEmailByCO(Long coId) {
		logger.info("count email List By CO ID : " + coId);
        // Uses the same filter as findEmalByCO, but with no ORDER BY, which a count does not need.
        StringBuilder stringQuery = new StringBuilder("SELECT COUNT(x) FROM EmailTemplate x WHERE 1=1");
        if (coId !=null){
            stringQuery.append(" AND x.organization.organizationId = :orgId");
        }   
        
        Query query = entityManager.createQuery(stringQuery.toString());
        
        if (coId !=null){
            query.setParameter("orgId", coId);
        }      
               
        // JPQL COUNT yields a Long, which is narrowed to int for the caller.
        Long result = (Long) query.getSingleResult();
        
        entityManager.close();

		return result.intValue();
	}
}
