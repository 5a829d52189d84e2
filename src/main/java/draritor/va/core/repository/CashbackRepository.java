/*
 * Finds one Cashback by transaction type code together with either a cobrand id or an organization
 * id, or else by its name.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Cashback;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CashbackRepository extends PagingAndSortingRepository<Cashback, Long>{
	
	/**
	 * Parameters are bound by name, so the Java argument order (cobrand, then trxCode) does not
	 * have to follow the placeholder order.
	 */
	@Query("select cb from Cashback cb where cb.transactionTypeCode=:trxType and cb.cobrand.cobrandId=:cobrand")
	Cashback findByTransactionTypeCobrand(@Param("cobrand")Long cobrand, @Param("trxType") String trxCode);
	
	/**
	 * Returns a single Cashback, so the pair of organization and transaction type code is expected
	 * to match at most one row.
	 */
	@Query("select cb from Cashback cb where cb.transactionTypeCode=:trxType and cb.organization.organizationId=:orgId")
	Cashback findByTransactionType(@Param("orgId")Long orgId, @Param("trxType") String trxCode);

	@Query("select cb from Cashback cb where cb.cashbackName=:cashbackName")
	Cashback findByName(@Param("cashbackName")String cashbackName);
}
