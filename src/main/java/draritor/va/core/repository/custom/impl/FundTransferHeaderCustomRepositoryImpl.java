/*
 * Reads FundTransferHeader rows: one query pages through headers whose batchId is in a given list,
 * the other fetches the newest header created today.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.repository.custom.FundTransferHeaderCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class FundTransferHeaderCustomRepositoryImpl implements FundTransferHeaderCustomRepository{

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public List<FundTransferHeader> getAllFTByBatchIdNumber(List<String> batchId, int start, int max) {
		String strQuery ="SELECT x FROM FundTransferHeader x WHERE x.batchId IN (:batchId)";
		
		Query query = entityManager.createQuery(strQuery,FundTransferHeader.class).setParameter("batchId", batchId);
		
		if(max != HibernateConstant.ALL_POS) {
			query.setMaxResults(max);
			query.setFirstResult(start);
		}
		return query.getResultList();
	}

	@Override
	public FundTransferHeader getLatestBatchId() {
		// Native SQL compares calendar dates on the database clock, so only headers created today
		// count; ordering by id descending puts the newest first.
		String strQuery ="SELECT * from fundtransfer_header where date(created_date) =  date(NOW()) "
				+ "order by fundtransfer_header_id desc";
		
		Query query = entityManager.createNativeQuery(strQuery,FundTransferHeader.class);
		
		List<FundTransferHeader> ftlist = query.getResultList();
		// Returns null rather than throwing when no header was created today; every matching row
		// is loaded even though only the first is used.
		FundTransferHeader result = ftlist.size() == 0 ? null : ftlist.get(0);
		return result;
	}
	
}
