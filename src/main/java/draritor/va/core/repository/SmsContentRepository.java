/*
 * JPA repository for SMS content, looked up by type within one organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SmsContent;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SmsContentRepository extends JpaRepository<SmsContent, Long> {

    /**
     * Expects at most one content row per type and organization. A second matching row makes the
     * call fail, and no match returns null.
     */
    @Query("select sc from SmsContent sc where sc.organization.organizationId=:orgId and sc.type=:type")
    SmsContent findByTypeAndOrganizationId(@Param("type") String type, @Param("orgId") Long orgId);

}
