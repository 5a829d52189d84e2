/*
 * Declares the contact operations for a SubOrganization: listing by sub-organization id, fetching
 * one by contact id, removal, saving and updating. No method declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.SubOrganizationContact;

import java.util.List;

public interface SubOrganizationContactService {
    
    public List<SubOrganizationContact> findContactBySubOrganizationId(Long id);
    
    public SubOrganizationContact findContactById(Long id);
    
    public void removeSubOrganizationContact(Long id);
    
    /**
     * The owning SubOrganization is passed separately from the contact being saved.
     */
    public void saveSubOrganizationContact(SubOrganization organization, SubOrganizationContact organizationContact);
    
    public void updateSubOrganizationContact(SubOrganizationContact organizationContact);
    
}
