/*
 * Passes sub-organization address reads, deletes and saves to SubOrganizationAddressRepository,
 * with each public call wrapped by the class-level javax @Transactional. Saving a new address
 * first ties it to the given sub-organization, while updating saves the address exactly as passed
 * in.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.SubOrganizationAddress;
import draritor.va.core.repository.SubOrganizationAddressRepository;
import draritor.va.core.service.SubOrganizationAddressService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Transactional
@Service(value = "subOrganizationAddressService")
public class SubOrganizationAddressServiceImpl implements SubOrganizationAddressService{
    @Autowired
    public SubOrganizationAddressRepository subOrganizationAddressRepository;

    @Override
    public List<SubOrganizationAddress> findAddressBySubOrganizationId(Long subOrganizationId) {
        return subOrganizationAddressRepository.findBySubOrganizationId(subOrganizationId);
    }

    @Override
    public void removeSubOrganizationAddress(Long subOrganizationAddressId) {
        // The delete is by primary key, and the repository decides what happens when no row has
        // that id.
        subOrganizationAddressRepository.delete(subOrganizationAddressId);
    }

    @Override
    public void saveSubOrganizationAddress(SubOrganization organization, SubOrganizationAddress address) {
        // The owner is set before the save so that the stored row points at the given
        // sub-organization.
        address.setSubOrganization(organization);
        subOrganizationAddressRepository.save(address);
    }

    @Override
    public void updateSubOrganizationAddress(SubOrganizationAddress addressnew) {
        // No owner is set here, so the row keeps whatever sub-organization the passed address
        // already carries.
        subOrganizationAddressRepository.save(addressnew);
    }
}
