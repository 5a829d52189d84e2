/*
 * Reads refund rules either all at once for one organization or as a filtered, paged search.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.RefundRules;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Refund rules of the organizations; a null search value skips that filter.
 */
@Repository
public interface RefundRulesRepository extends PagingAndSortingRepository<RefundRules, Long> {

	/**
	 * Derived query: the name walks the organization association to its organizationId. It returns
	 * every rule of that organization, or an empty list when there are none.
	 */
	List<RefundRules> findByOrganizationOrganizationId(Long organizationId);

	/**
	 * Ordering by key keeps page boundaries stable between calls.
	 */
	@Query("select r from RefundRules r where (:organizationId is null or r.organization.organizationId = :organizationId)"
			+ " and (:transTypeCode is null or r.transactionTypeCode = :transTypeCode) order by r.refundRulesId")
	List<RefundRules> searchRefundRules(@Param("organizationId") Long organizationId, @Param("transTypeCode") String transTypeCode, Pageable pageable);
}
