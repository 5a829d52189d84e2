/*
 * Lists, adds, updates and removes an organization's addresses through
 * OrganizationAddressRepository, and the class-level annotation runs each call in its own
 * transaction. Adding an address first ties it to its organization, while updating saves the
 * object exactly as given.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationAddress;
import draritor.va.core.repository.OrganizationAddressRepository;
import draritor.va.core.service.OrganizationAddressService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Transactional
@Service("organizationAddressService")
public class OrganizationAddressServiceImpl implements OrganizationAddressService{

    @Autowired
    private OrganizationAddressRepository organizationAddressRepository;
    @Override
    public List<OrganizationAddress> findAddressByOrganizationId(Long organizationId){
        return organizationAddressRepository.findByOrgId(organizationId);
    }

    @Override
    public void removeOrganizationAddress(Long organizationAddressId){
        organizationAddressRepository.delete(organizationAddressId);
    }

    @Override
    public void saveOrganizationAddress(Organization organization,OrganizationAddress address){
        // The owner is set before the save, so the stored address points at this organization and
        // replaces any organization it already carried.
        address.setOrganization(organization);
        organizationAddressRepository.save(address);
    }

    @Override
    public void updateOrganizationAddress(OrganizationAddress addressnew){
        // No owner is set here, so the address must already carry its organization link.
        organizationAddressRepository.save(addressnew);
    }
}
