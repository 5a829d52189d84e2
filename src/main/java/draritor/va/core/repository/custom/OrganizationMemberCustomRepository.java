/*
 * Declares OrganizationMember updates, searches, counts and balance operations.
 * findOrganizationMember and countrganizationMember take the same role, vaNumber, name,
 * Organization and date filters, so the two can be paired for paging. Balance changes go by a
 * primitive long member id and return a BigDecimal array. calculateBalanceMember and
 * writeDailyBalanceMember work per organization id.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface OrganizationMemberCustomRepository {

	public void updateOrganizationMemberSecurityKy(String security, Long organizationMemberId);

	public void updateOrganizationMemberLastLogin(Date lastLogin, Long organizationMemberId);

	public List<OrganizationMember> findUnverifyOrganizationMember(String vaNumber, String customerName, Organization organization,
			int firstResult, int maxResults);

	List<OrganizationMember> findOrganizationMember(String role, String vaNumber, String customerName,
			Organization organization, Date dateFrom, Date dateTo, int firstResult, int maxResults);

	public Long countrganizationMember(String role, String vaNumber, String customerName,
			Organization organization, Date dateFrom, Date dateTo);

	public BigDecimal calculateBalanceMember(Long organizationId);

	public void writeDailyBalanceMember(Long organizationId);

	/**
	 * Takes a primitive long, so passing a null Long fails on unboxing before the call is made.
	 */
	public BigDecimal[] decreaseBalanceOrganizationMemberBalanceNative(long organizationMember, BigDecimal amount);

	public BigDecimal[] increaseBalanceOrganizationMemberBalanceNative(long organizationMember, BigDecimal amount);

	public Integer countOrgMember(Long organizationId, String status);

	public Integer getDeletedAcc(Long organizationId);

}
