/*
 * Manages SMS content templates per organization. Paged listing and counting go through the custom
 * repository, while save, remove and lookup by type and organization go through the Spring Data
 * repository.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.SmsContent;
import draritor.va.core.repository.SmsContentRepository;
import draritor.va.core.repository.custom.SmsContentCustomRepository;
import draritor.va.core.service.SmsContentService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("smsContentService")
public class SmsContentServiceImpl implements SmsContentService {
    
    @Autowired
    private SmsContentCustomRepository smsContentCustomRepository;
    @Autowired
    private SmsContentRepository    smsContentRepository;
    
    @Override
    public List<SmsContent> findAllSmsByCO ( Long orgId, int start, int max ) {
        // Pages with start and max; countSmsByCO gives the total for the same organization.
        return smsContentCustomRepository.findAllSmsByCO ( orgId, start, max );
    }

    @Override
    public Integer countSmsByCO ( Long orgId ) {
        return smsContentCustomRepository.countSmsByCO ( orgId );
    }

    @Override
    public void save ( SmsContent smsContent ) {
        smsContentRepository.save(smsContent);      
    }
    
    @Override
    public void remove ( SmsContent smsContent ) {
        smsContentRepository.delete(smsContent);
        
    }

    @Override
    public SmsContent findByTypeAndOrganizationId(String type, Long organizationId) throws BusinessException {
        // A single entity is returned, so at most one template is expected for each type and
        // organization pair.
        return smsContentRepository.findByTypeAndOrganizationId(type, organizationId);
    }
}
