/*
 * Handles organization-unit records by forwarding each call to OrganizationUnitRepository, or to
 * the custom repository for the multi-filter search. It keeps no state of its own and adds no
 * checks, so lookups return whatever the repository methods return.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.custom.OrganizationUnitCustomeRepository;
import draritor.va.core.service.OrganizationUnitService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service( "organizationUnitService" )
public class OrganizationUnitServiceImpl implements OrganizationUnitService {

    @Autowired
    private OrganizationUnitRepository      organizationUnitRepository;
    
    @Autowired
    private OrganizationUnitCustomeRepository organizationUnitCustomeRepository;
    
    @Override
    public OrganizationUnit findbyOrgIdAccount ( Long orgId, String account ) {
        return organizationUnitRepository.findbyOrgIdAccount ( orgId, account );
    }

    @Override
    public void save ( OrganizationUnit data ) {
        // The returned entity is assigned only to the local parameter and is not returned, so the
        // caller sees only what the save did to the object it passed in.
        data = organizationUnitRepository.save ( data );
    }

    @Override
    public void delete ( OrganizationUnit data ) {
        organizationUnitRepository.delete ( data );
    }

    @Override
    public OrganizationUnit findOrganizationUnitByName ( String name ) {
        return organizationUnitRepository.findOrganizationUnitByName ( name );
    }

    /**
     * All filters and the start/max paging go straight to the custom repository in the order
     * given, with type and orgId first.
     */
    @Override
    public List<OrganizationUnit> findbyParameter ( String type, Long orgId, String name, String code, String status, Date effStart, Date effEnd, int start, int max ) {
        return organizationUnitCustomeRepository.findbyParameter ( type, orgId, name, code, status, effStart, effEnd, start, max );
    }

    @Override
    public OrganizationUnit findOrganizationUnitByUnitId ( Long unitId ) {
        return organizationUnitRepository.findOrganizationUnitByUnitId ( unitId );
    }
    
    @Override
    public OrganizationUnit findOrganizationUnitByUnitIdAndOrgId ( Long unitId, Long orgId ) {
        return organizationUnitRepository.findOrganizationUnitByUnitIdAndOrgId ( unitId, orgId );
    }

    @Override
    public OrganizationUnit findOrganizationUnitByMerchantName ( String nameMerchant ) {
        return organizationUnitRepository.findOrganizationUnitByMerchantName ( nameMerchant );
    }
    
    @Override
    public List<OrganizationUnit> findOrganizationUnitByOrganizationId ( Long orgId ) {
        return organizationUnitRepository.findOrganizationUnitByOrganizationId ( orgId );
    }

    /**
     * Writes both ids to standard output before delegating; unitId is passed first, as in
     * findOrganizationUnitByUnitIdAndOrgId.
     */
    @Override
    public OrganizationUnit findOrganizationUnitByOrgIdandUnitId ( Long unitId, Long orgId ) {
        System.out.println ( "unitId 99999999"+unitId );
        System.out.println ( "orgId 99999999999"+orgId );
        return organizationUnitRepository.findOrganizationUnitByOrgIdandUnitId ( unitId, orgId );
    }

}
