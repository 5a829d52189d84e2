/*
 * Gives Spring Data access to stored SMS credentials, adding one JPQL lookup that selects every
 * credential belonging to a given organization id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SmsCredential;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SmsCredentialRepository extends PagingAndSortingRepository<SmsCredential, Long> {

  /**
   * The path through organization acts as an inner join, so credentials with no organization never
   * match; an unknown id yields an empty list.
   */
  @Query(value = "select s from SmsCredential s where s.organization.organizationId=:orgId ")
  List<SmsCredential> findSmsCredentialByOrganizationId(@Param("orgId")Long organizationId);

}
