/*
 * Pages Complaint records that have a given status and were created on or after a given date,
 * newest first.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Complaint;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ComplaintRepository extends PagingAndSortingRepository<Complaint, Long> {

	/**
	 * The method name derives the whole query, and the Pageable limits which slice comes back.
	 */
	List<Complaint> findByStatusAndCreatedDateGreaterThanEqualOrderByCreatedDateDesc(String status, Date from, Pageable pageable);

}
