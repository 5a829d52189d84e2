/*
 * Manages provinces by wrapping ProvinceRepository for save, update and delete by id, lookups by
 * id, country and code, and a paged search with a matching count. saveProvince and updateProvince
 * both call save, so the repository decides between insert and update.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.OffsetPageRequest;
import draritor.va.core.entity.Country;
import draritor.va.core.entity.Province;
import draritor.va.core.repository.ProvinceRepository;
import draritor.va.core.service.ProvinceService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service ( "provinceService" )
@Transactional
public class ProvinceServiceImpl implements ProvinceService {

    @Autowired
    private ProvinceRepository  provinceRepository;
    
    @Override
    public void saveProvince ( Province province ) throws BusinessException {
        provinceRepository.save( province );
    }
    
    @Override
    public void updateProvince ( Province province ) throws BusinessException {
        provinceRepository.save( province );
    }
    
    @Override
    public void deleteProvince ( long provinceId ) throws BusinessException {
        provinceRepository.delete( provinceId );
    }
    
    @Override
    public Province getProvinceById ( long provinceId ) throws BusinessException {
        return provinceRepository.findOne ( provinceId );
    }
    
    @Override
    public List<Province> getProvincesByCountryId ( long countryId ) throws BusinessException  {
        return provinceRepository.findProvinceByCountryId ( countryId );
    }

    @Override
    public List<Province> getProvincesByCodeAndValue ( String code, String value, Country country, int start,
            int max ) throws BusinessException {
        // Pages through OffsetPageRequest from start with page size max and unwraps the Page to
        // its content list. The Page's totals are dropped, so callers use
        // getCountProvincesByCodeAndValue for the total.
        return provinceRepository.findByProvinceCodeAndProvinceValueAndCountry ( code, value, country, new OffsetPageRequest ( start, max ) ).getContent ( );
    }

    @Override
    public int getCountProvincesByCodeAndValue ( String code, String value, Country country ) throws BusinessException {
        // Uses the same code, value and country criteria as the paged search, so the count matches
        // the pages.
        return provinceRepository.countByProvinceCodeAndProvinceValueAndCountry ( code, value, country );
    }

    @Override
    public Province getProvinceByCode ( String code ) {
        return provinceRepository.findByProvinceCode ( code );
    }

}
