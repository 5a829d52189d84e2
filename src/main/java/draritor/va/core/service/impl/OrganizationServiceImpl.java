/*
 * Manages organizations and their dependent records by delegating to Spring Data repositories and
 * a custom search repository. Save and update paths stamp audit dates on the entity before handing
 * it to OrganizationRepository.save, while reads go straight to repository finders. Every search
 * and count method funnels into OrganizationCustomRepository.searchOrganizations and passes null
 * for the filters it does not use. updateOrganizationProfile saves the organization first, then
 * its banks, addresses and contacts, and finally deletes the given users.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.OffsetPageRequest;
import draritor.va.core.bean.OrganizationBean;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationAddress;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationContact;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.repository.BankRepository;
import draritor.va.core.repository.OrganizationAddressRepository;
import draritor.va.core.repository.OrganizationBankRepository;
import draritor.va.core.repository.OrganizationContactRepository;
import draritor.va.core.repository.OrganizationMemberRepository;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.OrganizationRuleRepository;
import draritor.va.core.repository.UnitRepository;
import draritor.va.core.repository.UserRepository;
import draritor.va.core.repository.custom.OrganizationCustomRepository;
import draritor.va.core.service.OrganizationService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service ( "organizationService" )
@Transactional
public class OrganizationServiceImpl implements OrganizationService {

    @Autowired
    private OrganizationRepository          organizationRepository;
    
    @Autowired
    private OrganizationCustomRepository            organizationCustomRepository;
    
    @Autowired
    private OrganizationRuleRepository             accountRuleOrganizationRepository;
    
    @Autowired
    private UserRepository                  userRepository;
    
    @Autowired
    private OrganizationMemberRepository    organizationMemberRepository;
    
    @Autowired
    private OrganizationBankRepository      organizationBankRepository;
    
    @Autowired
    private UnitRepository           agentRepository;
    
    @Autowired
    private OrganizationContactRepository   organizationContactRepository;
    
    @Autowired
    private OrganizationAddressRepository   organizationAddressRepository;
    
    @Autowired
    private BankRepository                  bankRepository;
    
    // Overwrites any created and last-update dates the caller set. The caller should use the
    // returned instance, since it is the one the repository gives back from save.
    @Override
    public Organization saveOrganization ( Organization organization ) throws BusinessException{
        // Two separate Date objects are created, so the created and last-update stamps can differ
        // by a millisecond or so.
        organization.setCreatedDate ( new Date ( ) );
        organization.setLastUpdateDate ( new Date ( ) );
        return organizationRepository.save ( organization);
    }
    
    // Stamps both dates and persists the organization, the same as the single-argument overload.
    @Override
    @Transactional
    public Organization saveOrganization ( Organization organization, Unit agent ) throws BusinessException {
        organization.setCreatedDate( new Date ( ) );
        organization.setLastUpdateDate( new Date ( ) );
        return organizationRepository.save ( organization );
    }
    
    // Refreshes only the last-update date and leaves the created date as loaded. Spring Data save
    // then merges into the existing row when the entity already has an id.
    @Override
    @Transactional
    public Organization updateOrganization ( Organization organization ) throws BusinessException  {
        organization.setLastUpdateDate ( new Date ( ) );
        return organizationRepository.save ( organization );
    }
    
    @Override
    public void deleteOrganization ( long organizationId ) throws BusinessException  {
        organizationRepository.delete( organizationId );
    }
    
    // Spring Data findOne returns null rather than throwing when no organization has this id.
    @Override
    public Organization getOrganizationById ( long organizationId ) throws BusinessException  {
        return organizationRepository.findOne ( organizationId );
    }
    
    // Name-only search: code, status and both effective dates are passed as null, and start and
    // max page the result.
    @Override
    public List<Organization> getOrganizations ( String organizationName, int start, int max ) throws BusinessException  {
        return organizationCustomRepository.searchOrganizations ( organizationName, null, null, null, null, start, max );
    }
    
    @Override
    public List<Organization> getOrganizations ( String organizationCode, String organizationName, int start, int max ) throws BusinessException  {
        return organizationCustomRepository.searchOrganizations ( organizationName, organizationCode, null, null, null, start, max );
    }
    
    // Counts by loading the matching list from offset 0 with max -1 and taking its size, instead
    // of issuing a count query, so the cost grows with the number of matches.
    @Override
    public int getCountOrganizations ( String coName ) throws BusinessException  {
        return organizationCustomRepository.searchOrganizations ( coName, null, null, null, null, 0, -1 ).size ( );
    }
    
    @Override
    public int getCountOrganizations ( String coCode, String coName ) throws BusinessException  {
        return organizationCustomRepository.searchOrganizations ( coName, coCode, null, null, null, 0, -1 ).size ( );
    }

    // Passes every filter straight through in the same order, including effectiveTo before
    // effectiveFrom, so callers must keep that order.
    @Override
    public List<Organization> searchOrganizations ( String coName, String coCode, String status, Date effectiveTo, Date effectiveFrom, int start, int max ) throws BusinessException {
        return organizationCustomRepository.searchOrganizations ( coName, coCode, status, effectiveTo, effectiveFrom, start, max );
    }
    
    // Loads every organization with no paging; the Iterable from findAll is cast to List.
    @Override
    public List<Organization> getAllOrganization () throws BusinessException {
        return (List<Organization>) organizationRepository.findAll ( );
    }
    
    @Override
    public void deleteOrganizationByOrganizationId ( long organizationId ) throws BusinessException {
        organizationRepository.delete ( organizationId );
    }
    
    // Returns the organizations whose ids are not in the given list, filtered by name and paged
    // from start with page size max through OffsetPageRequest.
    @Override
    public List<Organization> getOrganizationComplements ( List<Long> organizationId, String orgName, int start, int max ) throws BusinessException {
        // placeholder id so the NOT IN list is never empty
        if ( organizationId.isEmpty ( ) ) {
            // Rebinds only the local parameter, so the caller's list is left unchanged; a null
            // list would already have failed at isEmpty with a NullPointerException.
            organizationId = Collections.singletonList ( 0L );
        }
        return organizationRepository.findOrganizationComplements ( organizationId, orgName, new OffsetPageRequest ( start, max ) );
    }
    
    @Override
    public Organization getOrganizationByCode ( String coCode ) throws BusinessException {
        return organizationRepository.findOrganizationByorganizationCode ( coCode );
    }
    
    @Override
    public Organization findOrganizationByName ( String organizationName ) throws BusinessException { 
        return organizationRepository.findOrganizationByName ( organizationName );
    }

    @Override
    public Organization getOrganizationByCodeNative ( String coCode ) throws BusinessException {
        return organizationRepository.findOrganizationByCodeNative ( coCode );
    }

    // Returns the OrganizationBean built by the custom repository rather than the entity itself.
    @Override
    public OrganizationBean getOrganizationBeanByCode ( String coCode ) throws BusinessException {
        return organizationCustomRepository.getOrganizationBeanByCode ( coCode );
    }

    // Uses the probe organization's name, code and status as filters, with no effective-date
    // filter; the probe must be non-null.
    @Override
    public List<Organization> getOrganizations ( Organization organization, int start, int max ) throws BusinessException {
        return organizationCustomRepository.searchOrganizations ( organization.getName ( ), organization.getOrganizationCode ( ), organization.getStatus ( ), null, null, start, max );
    }

    // Passes the member account id to the repository's member-id query and returns only the
    // organization code.
    @Override
    public String getOrganizationCodeByMemberAccountId ( Long memberAccountId ) throws BusinessException {
        return organizationRepository.findOrganizationCodeByMemberId ( memberAccountId );
    }

    @Override
    public Organization getOrganizationByIdNative ( long organizationId ) throws BusinessException {
        return organizationRepository.findOrganizationByIdNative ( organizationId );
    }

    // Matches members by their reference to this organization entity.
    @Override
    public List<OrganizationMember> getAllMember(Organization organization) {
        return organizationMemberRepository.findByOrganization(organization);
    }

    // Saves the organization before the child rows so they point at a stored parent. The three
    // child lists are iterated, so each must be non-null; an empty list simply saves nothing of
    // that kind.
    @Override
    public void updateOrganizationProfile(Organization org, List<OrganizationBank> organizationBanks, List<OrganizationAddress> organizationAddresses,
            List<OrganizationContact> organizationContacts, List<User> deletedUsers) {
        org.setLastUpdateDate(new Date());
        organizationRepository.save(org);
        for (OrganizationBank bank : organizationBanks) {
            // Sets the owning reference so each row is stored against this organization, whatever
            // it pointed to before.
            bank.setOrganization(org);
            organizationBankRepository.save(bank);
        }
        for (OrganizationAddress address : organizationAddresses) {
            address.setOrganization(org);
            organizationAddressRepository.save(address);
        }
        for (OrganizationContact contact : organizationContacts) {
            contact.setOrganization(org);
            organizationContactRepository.save(contact);
        }
        // The listed users are deleted inside the same transaction as the profile writes above.
        userRepository.delete(deletedUsers);
    }
}
