/*
 * Maintains countries and finds them by id, by code, or by code and value, with a paged search and
 * a matching count, all in a class-wide transaction through one repository.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Country;
import draritor.va.core.repository.CountryRepository;
import draritor.va.core.service.CountryService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service("countryService")
@Transactional
public class CountryServiceImpl implements CountryService {

	@Autowired
	private CountryRepository countryRepository;

	public void saveCountry(Country country) throws BusinessException {
		countryRepository.save(country);
	}

	public void updateCountry(Country country) throws BusinessException {
		// Same save as saveCountry; whether the row is inserted or updated follows from the
		// entity, not from the method called.
		countryRepository.save(country);
	}

	public void deleteCountry(long countryId) throws BusinessException {
		countryRepository.delete(countryId);
	}

	public Country getCountryById(long countryId) throws BusinessException {
		return countryRepository.findOne(countryId);
	}

	public List<Country> getAllCountries() throws BusinessException {
		return (List<Country>) countryRepository.findAll();
	}

	public List<Country> getCountriesByCodeAndValue(String code, String value,
			int page, int size) {
		// page is a zero-based page index with size rows per page; only that page's rows are
		// returned and the total is dropped.
		Page<Country> result = countryRepository.findByCountryCodeAndCountryValue(code, value, new PageRequest(page, size));
		return result.getContent();
	}

	public long getCountCountriesByCodeAndValue(String code, String value) {
		// Returns a long, while the city count returns an int.
		return countryRepository.countByCountryCodeAndCountryValue(code, value);
	}

	@Override
	public Country getCountryByCode(String code) {
		return countryRepository.findCountryByCountryCode(code);
	}

}
