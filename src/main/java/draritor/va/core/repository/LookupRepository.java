/*
 * Spring Data repository for lookups with only the inherited CRUD, paging and sorting operations.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Lookup;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LookupRepository extends PagingAndSortingRepository<Lookup, Long> {
}
