/*
 * Gives standard JPA CRUD operations for EmailTemplate entities.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.EmailTemplate;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EmailRepository extends JpaRepository<EmailTemplate, Long> {

}
