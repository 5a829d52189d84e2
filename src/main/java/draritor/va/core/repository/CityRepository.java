/*
 * Reads City entities by province id, by city code, by city code together with province code, or
 * by exact code, value and province, with paging and a matching count.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.City;
import draritor.va.core.entity.Province;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CityRepository extends PagingAndSortingRepository<City, Long> {
	@Query("select c from City c where c.province.provinceId= :provinceId")
	List<City> findCityByProvinceId(@Param("provinceId")Long provinceId);
	City findCityBycityCode(String cityCode);
	/**
	 * Native SQL: the provinceId argument carries a province code, which is matched against
	 * provinces.province_code. The subquery must yield at most one row.
	 */
	@Query(nativeQuery = true, value="select * from cities where city_code = :code and province_id = (SELECT province_id from provinces where province_code = :provinceId)")
	City getCityByCodeAndProvinceId(@Param("code") String code, @Param("provinceId") String provinceId);
	/**
	 * Shares its three exact-match criteria with the count method below, so a caller can pair a
	 * page with its total.
	 */
	Page<City> findByCityCodeAndCityValueAndProvince(String code, String value, Province province, Pageable pageable);
	int countByCityCodeAndCityValueAndProvince(String code, String value, Province province);
}
