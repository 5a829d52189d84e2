/*
 * Gives Spring Data's CRUD, paging and sorting operations for DisbursementPool entities, keyed by
 * Long ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.DisbursementPool;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DisbursementRepository extends PagingAndSortingRepository<DisbursementPool, Long> {

}
