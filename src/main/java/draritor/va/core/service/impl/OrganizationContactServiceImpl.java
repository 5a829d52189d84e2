/*
 * Finds, adds, updates and removes an organization's contacts by delegating to
 * OrganizationContactRepository, and adding a contact first links it to its organization. The
 * class declares no transaction, so each repository call stands on its own.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationContact;
import draritor.va.core.repository.OrganizationContactRepository;
import draritor.va.core.service.OrganizationContactService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("organizationContactService")
public class OrganizationContactServiceImpl implements OrganizationContactService {

    @Autowired
    private OrganizationContactRepository organizationContactRepositoy;

    @Override
    public List<OrganizationContact> findContactByOrganizationId(Long organizationId) {
        return organizationContactRepositoy.findbyOrganization(organizationId);
    }

    @Override
    public void removeOrganizationContact(Long organizationContactId) {
        organizationContactRepositoy.delete(organizationContactId);
    }

    @Override
    public void saveOrganizationContact(Organization organization, OrganizationContact contact) {
        // The contact is linked before the save, so the stored contact belongs to this
        // organization and replaces any organization it held.
        contact.setOrganization(organization);
        organizationContactRepositoy.save(contact);
    }

    @Override
    public void updateOrganizationContact(OrganizationContact contact){
        // The contact is saved as given, so it must already hold its organization link.
        organizationContactRepositoy.save(contact);
    }

    @Override
    public OrganizationContact findContactById(Long orgContactId){
        return organizationContactRepositoy.findOne(orgContactId);
    }
}
