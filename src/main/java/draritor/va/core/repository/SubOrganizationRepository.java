/*
 * Gives Spring Data access to sub-organizations, with a lookup by their code.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SubOrganization;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SubOrganizationRepository extends PagingAndSortingRepository<SubOrganization, Long> {
  /**
   * Derived from the method name; returns null when no code matches.
   */
  SubOrganization findSubOrganizationBySubOrganizationCode(String code);
}
