/*
 * Declares a lookup of SmsContent by type and organization id, a paged listing with its count per
 * organization, save and remove. Only the lookup declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.SmsContent;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface SmsContentService {
    
    public SmsContent findByTypeAndOrganizationId(String type, Long organizationId) throws BusinessException;
    
    /**
     * first and max select the page, and countSmsByCO counts the same organization's records.
     */
    public List<SmsContent> findAllSmsByCO(Long organizationId, int first, int max);
    
    public Integer countSmsByCO(Long organizationId);
    
    public void save(SmsContent smsContent);
    
    public void remove(SmsContent smsContent);
}
