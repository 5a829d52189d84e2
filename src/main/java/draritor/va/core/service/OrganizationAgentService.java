/*
 * Declares the operations on Member records, which its method names call memberships. It covers
 * creation and several update variants, lookups by login id, membership id or VA number, a
 * filtered paged listing with a matching count, and deletion. Some lookups return a MembershipBean
 * instead of the Member entity. Every method declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.bean.MembershipBean;
import draritor.va.core.entity.Member;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface OrganizationAgentService {
	
	/**
	 * Returns the Member, while updateMembership below returns nothing.
	 */
	public Member saveMembership(Member membership) throws BusinessException;
	public void updateMembership(Member membership) throws BusinessException;
	public void updateMembershipNative(Member membership) throws BusinessException;
	/**
	 * The password update and the retry-counter update on the next line take a MembershipBean
	 * rather than a Member.
	 */
	public void updateMembershipBeanPassword(MembershipBean membershipBean) throws BusinessException;
	public void updateMembershipBeanRetryCounter(MembershipBean membershipBean) throws BusinessException;
	/**
	 * Changes the GCM id of one membership identified by its id, without passing a whole entity.
	 */
	public void updateGcmIdByMembershipId(Long membershipId, String gcmId) throws BusinessException;
	/**
	 * Three lookups take a login id: this one, a Native variant and getMembership. getMembership
	 * is overloaded by the filtered listing further down.
	 */
	public Member getMembershipByLoginId(String loginId) throws BusinessException;
	public Member getMembershipByLoginIdNative(String loginId) throws BusinessException;
	public Member getMembership(String loginId) throws BusinessException;
	
	public MembershipBean getMembershipBean(String loginId) throws BusinessException;
	public MembershipBean getMembershipBeanById(Long membershipId) throws BusinessException;		
	
	/**
	 * Filters by organization, name, login id, date range and status. firstResult and maxResults
	 * select the page, and getCountMembership takes the same filters without paging.
	 */
	public List<Member> getMembership(Organization organization,String name,String loginId, Date startDate, Date endDate, int firstResult,int maxResults, String status) throws BusinessException;
	public int getCountMembership(Organization organization,String name,String loginId, Date startDate, Date endDate, String status) throws BusinessException;
	public Member getMembershipByMembershipId(long membershipId) throws BusinessException;
	/**
	 * Two deletion methods both take a membership id.
	 */
	public void deleteMembership(long membershipId) throws BusinessException;
	public void deleteMembershipByMembershipId(long membershipId) throws BusinessException;
	
	/**
	 * Searches by name and login id within a FunctionGroup, paged by firstResult and maxResults.
	 */
	public List<Member> getMembershipByNameAndLoginId(String name,String loginId,FunctionGroup functionGroup, int firstResult,int maxResults) throws BusinessException;
	
	/**
	 * Returns a plain boolean for a VA number, unlike the lookup below, which returns the Member.
	 */
	public boolean getIsExistsVaNumber(String vaNumber) throws BusinessException;
	
	public Member getMembershipByVaNumber(String vaNomer) throws BusinessException;
}
