/*
 * Gives Spring Data's CRUD, paging and sorting operations for BalanceCorrection entities, keyed by
 * a Long id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.BalanceCorrection;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BalanceCorrectionRepository extends PagingAndSortingRepository<BalanceCorrection, Long>{

}
