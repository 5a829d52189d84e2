/*
 * Registered as the bean named BankFaqRepository, with standard JPA CRUD operations for BankFaq
 * entities.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.BankFaq;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository("BankFaqRepository")
public interface BankFaqRepository extends JpaRepository<BankFaq, Long> {

}
