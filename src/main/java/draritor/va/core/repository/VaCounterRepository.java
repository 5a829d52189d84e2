/*
 * Gives Spring Data CRUD and paging access to VaCounter records, without custom queries.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.VaCounter;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface VaCounterRepository extends PagingAndSortingRepository<VaCounter, Long> {

}
