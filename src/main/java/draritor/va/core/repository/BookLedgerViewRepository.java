/*
 * Reads BookLedgerView entities, keyed by a Long id, through Spring Data's standard JPA repository
 * operations.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.view.BookLedgerView;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BookLedgerViewRepository extends JpaRepository<BookLedgerView, Long> {

}
