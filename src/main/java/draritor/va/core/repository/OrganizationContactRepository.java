/*
 * Spring Data repository for organization contacts, fetched by contact id or listed per
 * organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationContact;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationContactRepository extends PagingAndSortingRepository<OrganizationContact, Long> {

    @Query("Select oc from OrganizationContact oc where oc.organizationContactId=:contactId")
    OrganizationContact findbyContactId(@Param("contactId") Long contactId);

    /**
     * The named parameter is contactId, but it is bound to the organization id argument and
     * compared with organization.organizationId.
     */
    @Query("Select oc from OrganizationContact oc where oc.organization.organizationId=:contactId")
    List<OrganizationContact> findbyOrganization(@Param("contactId") Long organizationId);

}
