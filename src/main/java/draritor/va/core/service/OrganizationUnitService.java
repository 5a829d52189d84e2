/*
 * Declares save, delete and lookups for OrganizationUnit records by name, unit id, organization id
 * with unit id or account number, and merchant name, plus a filtered paged search. No method
 * declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.OrganizationUnit;

import java.util.Date;
import java.util.List;

public interface OrganizationUnitService
{
  public void save(OrganizationUnit organizationUnit);
  public void delete(OrganizationUnit organizationUnit); 
  
  public OrganizationUnit findOrganizationUnitByName(String name);
  public OrganizationUnit findOrganizationUnitByUnitId(Long id);
  /**
   * Both this method and findOrganizationUnitByOrgIdandUnitId take a unit id and an organization
   * id, but in opposite argument order.
   */
  public OrganizationUnit findOrganizationUnitByUnitIdAndOrgId(Long id, Long orgId);  
  public OrganizationUnit findbyOrgIdAccount(Long organizationId,String accountNumbeer);
  public OrganizationUnit findOrganizationUnitByMerchantName(String nameMerchant);
  public List<OrganizationUnit> findOrganizationUnitByOrganizationId(Long id);
  /**
   * Filters by name, number, status, bank and date range within one organization. offset and
   * limitOfData select the page.
   */
  public List<OrganizationUnit> findbyParameter(String byName, Long organizationId, String byNumber, String byStatus, String byBank, Date startDate, Date endDate, int offset, int limitOfData);
  public OrganizationUnit findOrganizationUnitByOrgIdandUnitId(Long organizationId, Long unitId);
}
