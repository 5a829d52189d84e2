/*
 * Passes sub-organization contact lookups, deletes and saves to SubOrganizationContactRepository,
 * with each public call wrapped by the class-level javax @Transactional. Creating a contact links
 * it to its sub-organization before the save, while updating saves the contact as given. Single
 * contacts can be fetched by primary key, and lists can be fetched by owning sub-organization.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.SubOrganizationContact;
import draritor.va.core.repository.SubOrganizationContactRepository;
import draritor.va.core.service.SubOrganizationContactService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Transactional
@Service(value = "subOrganizationContactService")
public class SubOrganizationContactServiceImpl implements SubOrganizationContactService{
    @Autowired
    public SubOrganizationContactRepository subOrganizationContactRepository;

    @Override
    public List<SubOrganizationContact> findContactBySubOrganizationId(Long subOrganizationId) {
        return subOrganizationContactRepository.findContactBySubOrganizationId(subOrganizationId);
    }

    @Override
    public SubOrganizationContact findContactById(Long subOrgContactId) {
        // findOne looks up by primary key and returns null when no contact has this id.
        return subOrganizationContactRepository.findOne(subOrgContactId);
    }

    @Override
    public void removeSubOrganizationContact(Long subOrganizationContactId) {
        subOrganizationContactRepository.delete(subOrganizationContactId);
    }

    @Override
    public void saveSubOrganizationContact(SubOrganization subOrganization, SubOrganizationContact contact) {
        // The owner is attached before the save so that the new contact is stored under the given
        // sub-organization.
        contact.setSubOrganization(subOrganization);
        subOrganizationContactRepository.save(contact);
    }

    @Override
    public void updateSubOrganizationContact(SubOrganizationContact contact) {
        // The contact is saved unchanged, keeping the sub-organization link it already holds.
        subOrganizationContactRepository.save(contact);
    }
}
