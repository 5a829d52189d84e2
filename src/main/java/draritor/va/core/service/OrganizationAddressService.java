/*
 * Declares the address operations tied to an Organization: listing by organization id, removal by
 * address id, saving and updating. No method declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationAddress;

import java.util.List;

public interface OrganizationAddressService {
    
    public List<OrganizationAddress> findAddressByOrganizationId(Long id);
    
    public void removeOrganizationAddress(Long id);
    
    /**
     * The owning Organization is passed separately from the address being saved.
     */
    public void saveOrganizationAddress(Organization organization, OrganizationAddress organizationAddress);
    
    public void updateOrganizationAddress(OrganizationAddress organizationAddress);
    
}
