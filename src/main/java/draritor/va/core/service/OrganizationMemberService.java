/*
 * Declares the operations on OrganizationMember records. It covers create and update, targeted
 * updates of balance summary and last login, deletions, and lookups by id, login id, membership
 * id, mobile number or VA number, combined with an organization or an issuer. It also has several
 * filtered and paged listings with counts, balance calculation, a daily balance write, and KYC
 * approval or rejection. Some methods declare BusinessException and others declare none, so
 * callers must check each signature.
 */
package draritor.va.core.service;

import draritor.va.core.bean.ReportCoAccountEntityBalance;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface OrganizationMemberService {
	/**
	 * Save and update both return the OrganizationMember.
	 */
	public OrganizationMember saveOrganizationMember(OrganizationMember organizationMember) throws BusinessException;	
	public OrganizationMember updateOrganizationMember(OrganizationMember organizationMember) throws BusinessException;
	/**
	 * Updates only the balance summary, given as a String, for one member id, without passing a
	 * whole entity.
	 */
	public void updateOrganizationMemberBalanceSummary(Long organizationMemberId, String balanceSummary) throws BusinessException;
	public void deleteOrganizationMember(long organizationMemberId ) throws BusinessException;
	/**
	 * The argument order is the date first, then the member id.
	 */
	public void updateLastLoginByOrgMemberId(Date lastLogin, Long id) throws BusinessException;
	public OrganizationMember getOrganizationMemberById(long organizationMemberId) throws BusinessException;
	/**
	 * Declares no checked exception, unlike the id lookup above.
	 */
	public OrganizationMember getOrganizationMemberByLoginId(String loginId);
	/**
	 * The int parameters _every and _start follow the filters, in the same order as in
	 * findOrganizationMember.
	 */
	public List<OrganizationMember> getOrganizationSubcodeMember(String loginId, Organization organization,
																    int _every, int _start,String subcode) throws BusinessException;
	public OrganizationMember getOrganizationMemberByLoginIdAndOrganization(String loginId, Organization organization) throws BusinessException;
	public OrganizationMember getOrganizationMemberByLoginIdAndOrgId(String loginId, long organizationId) throws BusinessException;
	public void deleteOrganizationMemberByOrganizationMemberId(long organizationMemberId) throws BusinessException;
	public List<OrganizationMember> getAll();
	/**
	 * Returns ReportCoAccountEntityBalance beans rather than entities. first and rows come after
	 * the organization and code name.
	 */
	public List<ReportCoAccountEntityBalance> getCoAccountEntity(Organization organization, String codeName, int first, int rows) throws BusinessException;
	/**
	 * Returns a boxed Integer count, while countrganizationMember below returns a Long.
	 */
	public Integer countOrganizationMember(String codeName, long orgId) throws BusinessException;
	public Integer getDeletedAcc(long orgId) throws BusinessException;
	/**
	 * offset and limitOfData come after the name, login id and Organization filters.
	 */
	public List<OrganizationMember> findUnverifyOrganizationMember(String name, String loginId, Organization organization,
			int offset, int limitOfData) throws BusinessException;
	
	public OrganizationMember getOrganizationMemberByMembershipId(Long id) throws BusinessException;
	/**
	 * Filters by name, login id, status, Organization and date range, followed by _every and
	 * _start.
	 */
	public List<OrganizationMember> findOrganizationMember(String name,String loginId, String status, Organization organization, Date startDate,
														   Date endDate, int _every, int _start ) throws BusinessException;
	public OrganizationMember findOrganizationMemberByLoginIdAndIssuer(String loginId, String issuer) throws BusinessException;
	public OrganizationMember findOrganizationMemberByMobileNumberAndOrgId(String mobileNumber, Long orgId);
	/**
	 * Returns the balance of one member as a BigDecimal.
	 */
	public BigDecimal calculateBalanceMember(Long orgMemberId) throws BusinessException;
	
	public void writeDailyBalanceMember(Long orgMemberId) throws BusinessException;
	
	/**
	 * Approval and rejection both take the whole OrganizationMember.
	 */
	public void approveKyc(OrganizationMember organizationMember) throws BusinessException;
	public void rejectKyc(OrganizationMember organizationMember) throws BusinessException;
	/**
	 * Takes the same filters as findOrganizationMember without the two int arguments, returns a
	 * Long, and declares no checked exception.
	 */
	public Long countrganizationMember(String name,String loginId, String status, Organization organization, Date startDate, Date endDate);
	public OrganizationMember findOrganizationMemberByMobileNumberAndIssuer(String mobileNumber, String issuer) throws BusinessException;
	/**
	 * Declares no checked exception, unlike the issuer-based mobile lookup above.
	 */
	public OrganizationMember findOrganizationMemberByVANumberAndOrgId(String mobileNumber, Long orgId);
}
