package draritor.va.core.repository;

import draritor.va.core.entity.Complaint;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * Inherited CRUD, paging and sorting for Complaint, keyed by Long id.
 */
@Repository
public interface ComplaintRepository extends PagingAndSortingRepository<Complaint, Long> {

}
