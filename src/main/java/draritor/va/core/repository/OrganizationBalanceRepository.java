/*
 * Spring Data repository for organization balances, fetched by balance id or by owning
 * organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationBalance;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationBalanceRepository extends PagingAndSortingRepository<OrganizationBalance, Long> {
    public OrganizationBalance findOrganizationBalanceByOrganizationBalanceId(Long organizationBalanceId);

    /**
     * Matches through organization.id and expects a single result. An organization with more than
     * one balance row makes the call fail.
     */
    @Query("SELECT x FROM OrganizationBalance x WHERE x.organization.id = :organizationId")
    OrganizationBalance findeOneByOrganizationId(@Param("organizationId") Long organizationId);
}
