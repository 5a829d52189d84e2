/*
 * Gives Spring Data access to sub-organization addresses, plus one query returning every address
 * attached to a sub-organization id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SubOrganizationAddress;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface SubOrganizationAddressRepository extends PagingAndSortingRepository<SubOrganizationAddress, Long> {
  /**
   * The parameter compares the sub-organization's id, not the address's own id; an id with no
   * addresses returns an empty list.
   */
  @Query("select oa from SubOrganizationAddress oa where oa.subOrganization.subOrganizationId=:subOrgId")
  public List<SubOrganizationAddress> findBySubOrganizationId(@Param("subOrgId")Long subOrgId);
}
