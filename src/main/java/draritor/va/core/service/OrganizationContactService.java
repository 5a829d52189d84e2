/*
 * Declares the contact operations for an Organization: listing by organization id, fetching one by
 * contact id, removal, saving and updating. No method declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationContact;

import java.util.List;

public interface OrganizationContactService {
    
    public List<OrganizationContact> findContactByOrganizationId(Long id);
    
    public OrganizationContact findContactById(Long id);
    
    public void removeOrganizationContact(Long organizationContactId);
    
    /**
     * The owning Organization is passed separately from the contact being saved, as in the address
     * service.
     */
    public void saveOrganizationContact(Organization organization, OrganizationContact organizationContact);
    
    public void updateOrganizationContact(OrganizationContact organizationContact);
    
}
