/*
 * Declares the address operations tied to a SubOrganization: listing by sub-organization id,
 * removal by id, saving and updating. No method declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.SubOrganizationAddress;

import java.util.List;

public interface SubOrganizationAddressService {
    
    public List<SubOrganizationAddress> findAddressBySubOrganizationId(Long id);
    
    public void removeSubOrganizationAddress(Long id);
    
    /**
     * The owning SubOrganization is passed separately from the address being saved.
     */
    public void saveSubOrganizationAddress(SubOrganization organization, SubOrganizationAddress organizationAddress);
    
    public void updateSubOrganizationAddress(SubOrganizationAddress organizationAddress);
    
}
