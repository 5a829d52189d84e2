/*
 * Looks up the single CashbackAccount that belongs to a cobrand or to an organization, in each
 * case by that owner's id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.CashbackAccount;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CashbackAccountRepository extends PagingAndSortingRepository<CashbackAccount, Long>{

	/**
	 * Navigates the cobrand association and compares its cobrandId. It expects at most one account
	 * per cobrand.
	 */
	@Query("select ca from CashbackAccount ca where ca.cobrand.cobrandId=:cobrandId")
	CashbackAccount findByCoBrandId(@Param("cobrandId")Long cobrandId);
	
	/**
	 * Same lookup through the organization association, and returns null when no account matches.
	 */
	@Query("select ca from CashbackAccount ca where ca.organization.organizationId=:org")
	CashbackAccount findbyOrgId(@Param("org")Long org);
	
	
}
