/*
 * Looks up Country entities by code, and pages through those that match both code and value
 * exactly.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Country;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CountryRepository extends PagingAndSortingRepository<Country, Long>{
	
	Country findCountryByCountryCode(String countryCode);
	/**
	 * Uses the same two criteria as the count method below, which gives the total number of rows
	 * behind these pages.
	 */
	public Page<Country> findByCountryCodeAndCountryValue(String code, String value, Pageable pageable);
	long countByCountryCodeAndCountryValue(String code, String value);

}
