/*
 * Declares the operations on Organization records: save with or without a Unit, update, two
 * deletions by id, and lookups by id, code or name. It also has several paged listings and
 * searches with matching counts, and access to an organization's members.
 * updateOrganizationProfile takes the organization together with its banks, addresses, contacts
 * and users to delete in one call. Most methods declare BusinessException, but getAllMember and
 * updateOrganizationProfile declare none.
 */
package draritor.va.core.service;

import draritor.va.core.bean.OrganizationBean;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationAddress;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationContact;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface OrganizationService {
	
	public Organization saveOrganization(Organization organization) throws BusinessException;
	public Organization updateOrganization(Organization organization) throws BusinessException;
	public void deleteOrganization(long organizationId) throws BusinessException;
	public Organization getOrganizationById(long organizationId) throws BusinessException;
	/**
	 * Here limit comes before offset.
	 */
	public List<Organization> getOrganizations(String code, int limit, int offset) throws BusinessException;
	/**
	 * Uses an Organization as the filter, paged by page number and limit rather than by offset.
	 */
	public List<Organization> getOrganizations(Organization organization, int page, int limit) throws BusinessException;
	/**
	 * Filters by code and name with offset and limitOfData. getCountOrganizations with the same
	 * two strings counts the same filters.
	 */
	public List<Organization> getOrganizations(String code, String name, int offset, int limitOfData) throws BusinessException;
	public int getCountOrganizations(String code, String name) throws BusinessException;
	/**
	 * A single-argument overload that counts by name.
	 */
	public int getCountOrganizations(String name) throws BusinessException;
	/**
	 * Adds status and a date range to the code and name filters.
	 */
	public List<Organization> searchOrganizations(String code, String name, String status, Date startDate, Date endDate, int offset, int limitOfData) throws BusinessException;
	
	public List<Organization> getAllOrganization() throws BusinessException;
	
	public void deleteOrganizationByOrganizationId(long OrganizationId)throws BusinessException;
	/**
	 * Takes a list of organization ids and a pattern, paged by page and limit.
	 */
	public List<Organization> getOrganizationComplements(List<Long> organizationIds,String pattern, int page, int limit) throws BusinessException;
	public Organization getOrganizationByCode(String subCode) throws BusinessException;
	public Organization findOrganizationByName(String organizationName) throws BusinessException;
	/**
	 * A Native variant of getOrganizationByCode. getOrganizationBeanByCode on the next line
	 * returns an OrganizationBean instead.
	 */
	public Organization getOrganizationByCodeNative(String subCode) throws BusinessException;
	public OrganizationBean getOrganizationBeanByCode(String subCode) throws BusinessException;
	
	/**
	 * An overload of saveOrganization that also takes a Unit.
	 */
	public Organization saveOrganization(Organization organization, Unit unitOrg) throws BusinessException;
	/**
	 * Returns only the organization code, as a String, for a member account id.
	 */
	public String getOrganizationCodeByMemberAccountId(Long id) throws BusinessException;
	
	/**
	 * A Native variant of getOrganizationById.
	 */
	public Organization getOrganizationByIdNative(long organizationId) throws BusinessException;
        public List<OrganizationMember> getAllMember(Organization organization);
        /**
         * Takes the Organization with three lists of its banks, addresses and contacts, and a
         * separate list of User records marked for deletion.
         */
        public void updateOrganizationProfile(Organization organization, List<OrganizationBank> organizationBanks, List<OrganizationAddress> organizationAddresss, List<OrganizationContact> organizationContacts, List<User> listUserDeleted);
}
