/*
 * JPA repository for organization events, with a derived single-result lookup by event code.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationEvent;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationEventRepository extends JpaRepository<OrganizationEvent, Long> {


    OrganizationEvent findOneByEventCode(String eventCode);

}
