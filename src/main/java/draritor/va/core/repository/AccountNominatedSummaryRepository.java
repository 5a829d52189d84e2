/*
 * Gives Spring Data JPA's standard CRUD, paging and sorting operations for AccountNominatedSummary
 * entities, keyed by a Long id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.AccountNominatedSummary;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AccountNominatedSummaryRepository extends JpaRepository<AccountNominatedSummary,Long>{

}
