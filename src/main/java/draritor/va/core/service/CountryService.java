/*
 * Declares country maintenance: save, update, delete, fetch by id or code, list all, and paged
 * search by code and value.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Country;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface CountryService {
	
	public void saveCountry(Country country) throws BusinessException;
	
	public void updateCountry(Country country) throws BusinessException;
	
	public void deleteCountry(long id) throws BusinessException;
	
	public Country getCountryById(long id) throws BusinessException;
	
	public List<Country> getAllCountries() throws BusinessException;
	
	public List<Country> getCountriesByCodeAndValue(String code, String value, int start, int maxPerPage) throws BusinessException;
	
	/**
	 * Counts with the same code and value filters as getCountriesByCodeAndValue, for paging.
	 */
	public long getCountCountriesByCodeAndValue(String code, String value) throws BusinessException;
	
	public Country getCountryByCode(String code) throws BusinessException;
}
