/*
 * Gives Spring Data's CRUD, paging and sorting operations for ComplaintType entities keyed by Long
 * ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.ComplaintType;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ComplaintTypeRepository extends PagingAndSortingRepository<ComplaintType, Long> {

}
