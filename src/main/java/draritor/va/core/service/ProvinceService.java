/*
 * Declares save, update, delete and lookups for Province records by id, code or country id. It
 * also has a filtered paged search by code, value and Country with a matching count. Every method
 * declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Country;
import draritor.va.core.entity.Province;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface ProvinceService {
	
	public void saveProvince(Province province) throws BusinessException;
	public void updateProvince(Province province) throws BusinessException;
	public void deleteProvince(long provinceId) throws BusinessException;
	public Province getProvinceById(long provinceId) throws BusinessException;
	public List<Province> getProvincesByCountryId(long countryId) throws BusinessException;
	/**
	 * offset and limitOfData page the same code, value and Country filters that the count method
	 * below takes.
	 */
	public List<Province> getProvincesByCodeAndValue(String code, String value, Country country,
														int offset, int limitOfData) throws BusinessException;
	public int getCountProvincesByCodeAndValue(String code, String value, Country country) throws BusinessException;
	public Province getProvinceByCode(String code) throws BusinessException;
}
