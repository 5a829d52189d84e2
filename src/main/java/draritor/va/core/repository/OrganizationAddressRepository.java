/*
 * Spring Data repository for organization addresses. It looks up a single address by its id or
 * lists the addresses of one organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationAddress;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationAddressRepository extends PagingAndSortingRepository<OrganizationAddress, Long> {
    @Query("select oa from OrganizationAddress oa where oa.organizationAddressId=:addressId")
    OrganizationAddress findByAddressId(@Param("addressId") Long addressId);

    /**
     * Navigates the organization association to its id. An organization with no addresses yields
     * an empty list.
     */
    @Query("select oa from OrganizationAddress oa where oa.organization.organizationId=:orgId")
    List<OrganizationAddress> findByOrgId(@Param("orgId") Long orgId);

}
