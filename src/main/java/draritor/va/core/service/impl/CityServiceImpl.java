/*
 * Maintains cities and finds them by id, by province, by code, or by code, value and province
 * together, all through one repository inside a class-wide transaction. The paged search and its
 * count take the same filters, so a caller pages with one and sizes the pager with the other.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.City;
import draritor.va.core.entity.Province;
import draritor.va.core.repository.CityRepository;
import draritor.va.core.service.CityService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service("cityService")
@Transactional
public class CityServiceImpl implements CityService {

	@Autowired
	private CityRepository cityRepository;

	public void saveCity(City city) throws BusinessException {
		cityRepository.save(city);
	}

	public void updateCity(City city) throws BusinessException {
		cityRepository.save(city);
	}

	public void deleteCity(long cityId) throws BusinessException {
		cityRepository.delete(cityId);
	}

	public City getCityById(long cityId) throws BusinessException {
		return cityRepository.findOne(cityId);
	}
	
	@Override
	public List<City> getCitiesByProvinceId(long provinceId) throws BusinessException {
		return cityRepository.findCityByProvinceId(provinceId);
	}

	public List<City> getCitiesByCodeAndValue(String code, String value,
			Province province, int page, int size) throws BusinessException {
		// page is a zero-based page index, not a row offset: page 2 with size 10 returns rows 20
		// to 29, and only that page's content is returned, without the total.
		return cityRepository.findByCityCodeAndCityValueAndProvince(code, value, province, new PageRequest(page, size)).getContent();
	}

	public int getCountCitiesByCodeAndValue(String code, String value,
			Province province) throws BusinessException {
		return cityRepository.countByCityCodeAndCityValueAndProvince(code, value, province);
	}

	@Override
	public City getCityByCode(String code) throws BusinessException {
		return cityRepository.findCityBycityCode(code);
	}

	@Override
	public City getCityByCodeAndProvinceId(String code, String provinceId) throws BusinessException {
		// provinceId arrives here as a String, unlike the long taken by getCitiesByProvinceId.
		return cityRepository.getCityByCodeAndProvinceId(code, provinceId);
	}

}
