/*
 * Declares city maintenance. It covers save, update, delete, fetch by id or code, listing by
 * province, and a paged search by code and value with a matching count.
 */
package draritor.va.core.service;

import draritor.va.core.entity.City;
import draritor.va.core.entity.Province;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface CityService {
	
	public void saveCity(City city) throws BusinessException;
	
	public void updateCity(City city) throws BusinessException;
	
	public void deleteCity(long id) throws BusinessException;
	
	public City getCityById(long id) throws BusinessException;
	
	public List<City> getCitiesByProvinceId(long provinceId) throws BusinessException;
	
	/**
	 * start and maxPerPage page the list; getCountCitiesByCodeAndValue takes the same filters for
	 * the total.
	 */
	public List<City> getCitiesByCodeAndValue(String code, String value, Province province, int start, int maxPerPage) throws BusinessException;
	
	public int getCountCitiesByCodeAndValue(String code, String value, Province province) throws BusinessException;
	
	public City getCityByCode(String code) throws BusinessException;
	
	/**
	 * provinceId is a String here, while getCitiesByProvinceId takes a long.
	 */
	public City getCityByCodeAndProvinceId(String code, String provinceId) throws BusinessException;
}
