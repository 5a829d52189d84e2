/*
 * Spring Data repository for provinces. It lists provinces by country, looks one up by code, and
 * offers a paged search with a matching count on code, value and country.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Country;
import draritor.va.core.entity.Province;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ProvinceRepository extends PagingAndSortingRepository<Province, Long> {

    @Query("select p from Province p where p.country.countryId= :countryId ")
    public List<Province> findProvinceByCountryId(@Param("countryId") Long countryId);

    public Province findByProvinceCode(String proviceCode);

    /**
     * The three criteria are exact equality matches joined with and. The count method uses the
     * same criteria, so it gives the total number of rows behind the pages.
     */
    public Page<Province> findByProvinceCodeAndProvinceValueAndCountry(String code, String value, Country country, Pageable pageable);

    public int countByProvinceCodeAndProvinceValueAndCountry(String code, String value, Country country);
}
