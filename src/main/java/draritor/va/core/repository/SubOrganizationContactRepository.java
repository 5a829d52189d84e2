/*
 * Gives Spring Data access to sub-organization contacts and lists the contacts of one
 * sub-organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SubOrganizationContact;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SubOrganizationContactRepository extends PagingAndSortingRepository<SubOrganizationContact, Long> {
  /**
   * Despite the names contactId and organizationId, the bound value is matched against
   * subOrganization.subOrganizationId, so callers must pass a sub-organization id.
   */
  @Query(value = "Select oc from SubOrganizationContact oc where oc.subOrganization.subOrganizationId=:contactId")
  List<SubOrganizationContact> findContactBySubOrganizationId(@Param("contactId") Long organizationId);
}
