/*
 * Registered as the bean emailTemplateRepository, it finds the EmailTemplate of a given type for
 * one organization.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.EmailTemplate;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("emailTemplateRepository")
public interface EmailTemplateRepository extends PagingAndSortingRepository<EmailTemplate, Long> {
    /**
     * Matches type and the organization's id through the organization association. It expects at
     * most one template per type and organization, and returns null when none is found.
     */
    @Query("select et from EmailTemplate et where et.type=:type and et.organization.organizationId=:orgId")
    EmailTemplate findTemplateEmail(@Param("type")String type, @Param("orgId")Long orgId);
}
