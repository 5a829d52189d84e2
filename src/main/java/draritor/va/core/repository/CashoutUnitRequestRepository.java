/*
 * Gives Spring Data's CRUD, paging and sorting operations for CashoutUnitRequest entities, keyed
 * by Long ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.CashoutUnitRequest;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CashoutUnitRequestRepository extends PagingAndSortingRepository<CashoutUnitRequest, Long> {

	

}
