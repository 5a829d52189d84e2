/*
 * Spring Data repository for KYC requests with only the inherited CRUD, paging and sorting
 * operations.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.KycRequest;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface KycRequestRepository extends PagingAndSortingRepository<KycRequest, Long> {
}
