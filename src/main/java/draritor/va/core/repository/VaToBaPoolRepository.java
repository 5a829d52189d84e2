/*
 * Gives Spring Data CRUD and paging access to VaToBaPool entries, with no added queries.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.VaToBaPool;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name vaToBaPoolRepository.
 */
@Repository("vaToBaPoolRepository")
public interface VaToBaPoolRepository extends PagingAndSortingRepository<VaToBaPool, Long> {
}
