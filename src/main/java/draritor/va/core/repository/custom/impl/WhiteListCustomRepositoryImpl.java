/*
 * Lists white-list entries, optionally filtered by organization id and by type. Results are paged
 * unless max equals HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.WhiteList;
import draritor.va.core.repository.custom.WhiteListCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class WhiteListCustomRepositoryImpl implements WhiteListCustomRepository {
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<WhiteList> getAllWhiteList(Long orgId, Long type, Integer start, Integer max) {
    	
		// WHERE 1=1 lets either filter be appended with AND; both filters are exact matches, and a
		// null argument leaves that column unfiltered.
		String strQuery = "SELECT x FROM WhiteList x WHERE 1=1";
		if(orgId!=null) {
			strQuery+= " AND x.organization.organizationId = :orgId";
		}
		if(type!=null) {
			strQuery+= " AND x.type = :type";
		}
		
        Query query = entityManager.createQuery(strQuery, WhiteList.class);
        
        if(orgId!=null) {
            query.setParameter("orgId", orgId);
        }
        if(type!=null) {
            query.setParameter("type", type);
        }
        
        // When max equals ALL_POS, start is never read, so every matching entry is returned.
        if (max != HibernateConstant.ALL_POS) {
        	query.setMaxResults(max);
			query.setFirstResult(start);
		}
        
        @SuppressWarnings("unchecked")
        List<WhiteList> list = query.getResultList();
        entityManager.close();
        return list;
    }
}
