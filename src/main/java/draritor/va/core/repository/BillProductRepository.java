/*
 * Stores BillProduct entities and looks one up by its code through a Spring Data derived query.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.BillProduct;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository("billProductRepository")
public interface BillProductRepository extends PagingAndSortingRepository<BillProduct, Long> {

	/**
	 * Returns null when no product has this code.
	 */
	BillProduct findByCode(String code);

}
