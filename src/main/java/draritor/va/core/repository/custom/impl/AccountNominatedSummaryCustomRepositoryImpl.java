/*
 * Looks up approved member nomination summaries for one nominator unit id, optionally matching a
 * virtual account number or mobile number, with paging always applied.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.entity.AccountNominatedSummary;
import draritor.va.core.repository.custom.AccountNominatedSummaryCustomRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class AccountNominatedSummaryCustomRepositoryImpl implements AccountNominatedSummaryCustomRepository {

	@PersistenceContext
    EntityManager entityManager;

	@Override
	public List<AccountNominatedSummary> findByNominatorUnitIdAndVaNumber(Long nominatorUnitId, String vaNumber,
			int start, int limit) {
		String stringQuery = "select x from AccountNominatedSummary x where nominatorUnitId = :nominatorUnitId and status = 'APPROVED' and unitType = 'MEMBER'";

        // vaNumber must not be null because isEmpty is called on it directly. An empty string
        // drops the filter, and a non-empty value is matched against both the virtual account
        // number and the mobile number.
        if (!vaNumber.isEmpty()) {
            stringQuery = stringQuery + " and (memberVirtualAccountNumber = :vaNumber OR mobileNumber = :vaNumber)";
        }
        
        Query query = entityManager.createQuery(stringQuery, AccountNominatedSummary.class);
        query.setParameter("nominatorUnitId", nominatorUnitId);
        
        // Unlike the other repositories here, there is no ALL_POS check, so limit and start are
        // always applied as given.
        query.setMaxResults(limit);
		query.setFirstResult(start);
        
        if (!vaNumber.isEmpty()) {
            query.setParameter("vaNumber", vaNumber);
        }

        List<AccountNominatedSummary> result = query.getResultList();
        entityManager.close();
		return result;
	}

}
