/*
 * Searches promo banners by title and saves them through PromoBannerRepository, with
 * javax.transaction.Transactional on the class so both calls run in a transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.PromoBanner;
import draritor.va.core.repository.PromoBannerRepository;
import draritor.va.core.service.PromoBannerService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service ( "promoBannerService" )
@Transactional
public class PromoBannerServiceImpl implements PromoBannerService {
    
    @Autowired
    private PromoBannerRepository    promoBannerRepository;

    @Override
    public List<PromoBanner> searchByTitle(String title) {
        // Returns every banner the repository matches for this title as a list, with no paging.
        return promoBannerRepository.findByTitle(title);
    }
    
    @Override
    public void save(PromoBanner promoBanner) throws BusinessException {
       promoBannerRepository.save(promoBanner);
    }



}
