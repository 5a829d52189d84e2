/*
 * Lists CoBrandBillProduct rows for either one cobrand or one organization, using a JPQL string
 * and optional paging. A non-null cobrand id takes precedence, and the organization id is then
 * left out of the filter.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.CoBrandBillProduct;
import draritor.va.core.repository.custom.CoBrandBillProductCustomRepository;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("coBrandBillProductCustomRepository")
public class CoBrandBillProductCustomRepositoryImpl implements CoBrandBillProductCustomRepository {

	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public List<CoBrandBillProduct> getCoBrandList(String cobrandCodeSearch, Long orgId, Long cobrandIdSearch, String cobrandNameSearch,
            Date stDate, Date endDate, int firstRow, int maxRows) {
		String query = "select co from CoBrandBillProduct co ";
		if(cobrandIdSearch != null) query = query + " where co.cobrand.cobrandId=" + cobrandIdSearch;
		else query = query + " where co.organization.organizationId=" + orgId;
		
		System.out.println(query + " " + cobrandIdSearch);
		Query getQuery = entityManager.createQuery(query,CoBrandBillProduct.class);
		
	
		// Paging applies only when maxRows differs from HibernateConstant.ALL_POS. Otherwise
		// firstRow is ignored and every matching row is returned from the start.
		if(maxRows != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(maxRows);
			getQuery.setFirstResult(firstRow);
		}
		
		List<CoBrandBillProduct> result = getQuery.getResultList();
		return result;
	}

}
