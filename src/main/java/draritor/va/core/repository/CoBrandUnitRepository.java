/*
 * Gives Spring Data's CRUD, paging and sorting operations for CoBrandUnit entities keyed by Long
 * ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.CoBrandUnit;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CoBrandUnitRepository extends PagingAndSortingRepository<CoBrandUnit, Long>{

	

}
