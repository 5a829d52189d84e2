/*
 * Gives Spring Data's CRUD, paging and sorting operations for Activity entities keyed by a Long
 * id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Activity;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ActivityRepository extends PagingAndSortingRepository<Activity, Long> {

}
