/*
 * Spring Data repository for organization credentials with one lookup by owning organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationCredential;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationCredentialRepository extends PagingAndSortingRepository<OrganizationCredential, Long> {

    /**
     * The join to Organization only matches the credential's organization id. A single result is
     * expected, so two credentials for one organization make the call fail.
     */
    @Query("select oc from OrganizationCredential oc ,Organization o where oc.organization.organizationId=o.organizationId and o.organizationId= :organizationId")
    public OrganizationCredential findOrganizationCredentialbyOrganizationId(@Param("organizationId") Long organizationId);

}
