/*
 * Gives Spring Data's CRUD, paging and sorting operations for CoBrandBillProduct entities, keyed
 * by Long ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.CoBrandBillProduct;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CoBrandBillProductRepository extends PagingAndSortingRepository<CoBrandBillProduct, Long> {

}
