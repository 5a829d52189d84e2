/*
 * Data access for the links between organizations and units. Links are found by account number,
 * login id, unit name or unit id, with or without an organization. Some queries are JPQL joins
 * with Unit and others are native SQL on organization_unit. One query returns bare unit ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.OrganizationUnit;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationUnitRepository extends PagingAndSortingRepository<OrganizationUnit, Long> {

    @Query("select ou from OrganizationUnit ou , Unit u  where ou.unit.unitId=u.unitId  and  u.accountNumber = :accountNumber and ou.organization.organizationId= :orgId ")
    public OrganizationUnit findbyOrgIdAccount(@Param("orgId") Long orgId, @Param("accountNumber") String accountNumber);

    /**
     * Compares the unit's loginId. Matching on the unit's name is done by
     * findOrganizationUnitByMerchantName.
     */
    @Query("select ou from OrganizationUnit ou , Unit u  where ou.unit.unitId=u.unitId  and  u.loginId = :name")
    OrganizationUnit findOrganizationUnitByName(@Param("name") String name);

    /**
     * A unit can be linked more than once, so rows are sorted by created_date and LIMIT 1 keeps
     * only the newest link.
     */
    @Query(value = "select * from organization_unit ou, unit u where ou.unit_id = u.unit_id and u.unit_id = :unitId ORDER BY ou.created_date DESC LIMIT 1", nativeQuery = true)
    OrganizationUnit findOrganizationUnitByUnitId(@Param("unitId") Long unitId);

    @Query("select ou from OrganizationUnit ou , Unit u  where ou.unit.unitId=u.unitId  and u.unitId=:unitId  and ou.organization.organizationId= :orgId ")
    OrganizationUnit findOrganizationUnitByUnitIdAndOrgId(@Param("unitId") Long unitId, @Param("orgId") Long orgId);

    /**
     * Returns only the unit ids, or an empty list when the organization has none.
     */
    @Query("SELECT x.unit.unitId FROM OrganizationUnit x WHERE x.organization.organizationId = :orgId")
    List<Long> findAllUnitIdInOrganization(@Param("orgId") Long orgId);

    @Query("select ou from OrganizationUnit ou , Unit u  where ou.unit.unitId=u.unitId  and  u.name = :nameMerchant")
    OrganizationUnit findOrganizationUnitByMerchantName(@Param("nameMerchant") String nameMerchant);

    /**
     * Keeps only MERCHANT and CORPORATE units. Units of any other type are left out.
     */
    @Query("select ou from OrganizationUnit ou , Unit u  where ou.unit.unitId=u.unitId  and  ou.organization.organizationId=:orgId and  u.unitType in ('MERCHANT','CORPORATE')")
    List<OrganizationUnit> findOrganizationUnitByOrganizationId(@Param("orgId") Long orgId);

    /**
     * Native counterpart of findOrganizationUnitByUnitIdAndOrgId that skips the join to unit.
     */
    @Query(value = "select * from organization_unit where unit_id=:unitId and organization_id=:orgId", nativeQuery = true)
    OrganizationUnit findOrganizationUnitByOrgIdandUnitId(@Param("unitId") Long unitId, @Param("orgId") Long orgId);

}
