/*
 * Data access for organization memberships, which link a member to an organization and carry a
 * stored balance string and a locked flag. Lookups find a membership by login id, mobile number or
 * member id, optionally scoped by organization id or organization code. Two bulk updates write the
 * balance and a third writes the lock. Only updateOrganizationMemberBalanceSummary opens its own
 * transaction, so the other updates need one from the caller.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("organizationMemberRepository")
public interface OrganizationMemberRepository extends PagingAndSortingRepository<OrganizationMember, Long> {

    List<OrganizationMember> findByOrganization(Organization organization);

    /**
     * Writes the same column as updateOrganizationMemberBalanceSummary, but takes the balance
     * first and the membership id second.
     */
    @Modifying
    @Query("update OrganizationMember om set om.balanceSummarySecurity = :balance where om.organizationMemberId = :organizationMemberId")
    void updateBalance(
            @Param("balance") String balance,
            @Param("organizationMemberId") Long organizationMemberId);

    @Query("select om from OrganizationMember om , Organization o , Member m where om.organization.organizationId=o.organizationId and om.member.memberId=m.memberId and m.loginId= :loginId and o.organizationId= :orgId")
    OrganizationMember findOrganizationMemberByLoginIdAndOrganizationId(@Param("loginId") String loginId, @Param("orgId") Long orgId);


    @Query("select om from OrganizationMember om  where om.organization.organizationCode= :issuer and om.member.loginId= :loginId ")
    OrganizationMember findOrganizationMemberByLoginIdAndOrganizationCode(@Param("loginId") String loginId, @Param("issuer") String issuer);

    /**
     * Not scoped by organization. A login id held by memberships in two organizations makes this
     * single-result query fail.
     */
    @Query("select om from OrganizationMember om  where om.member.loginId= :loginId ")
    OrganizationMember findOrganizationMemberByLoginId(@Param("loginId") String loginId);

    @Query("select om from OrganizationMember om  where om.organization.organizationCode= :issuer and om.member.mobileNumber= :mobileNumber ")
    OrganizationMember findOrganizationMemberByMobileNumberAndOrganizationCode(@Param("mobileNumber") String mobileNumber, @Param("issuer") String issuer);

    @Query("select om from OrganizationMember om where om.member.memberId=:membershipId")
    OrganizationMember findOrganizationMemberByMembershipId(@Param("membershipId") Long membershipId);

    /**
     * Bulk update, so OrganizationMember entities already loaded keep their old locked value until
     * they are reloaded.
     */
    @Modifying
    @Query("update OrganizationMember om set om.locked = :locked where om.organizationMemberId = :organizationMemberId")
    void updateLocked(
            @Param("locked") boolean locked,
            @Param("organizationMemberId") Long organizationMemberId);

    @Query("select om from OrganizationMember om, Organization o where om.member.mobileNumber= :mobileNumber and om.organization.organizationId=o.organizationId and o.organizationId= :orgId")
    OrganizationMember findOrganizationMemberByMobileNumberAndOrganizationId(@Param("mobileNumber") String mobileNumber, @Param("orgId") Long orgId);

    @Transactional
    @Modifying
    @Query("update OrganizationMember om set om.balanceSummarySecurity = :newBalance where om.organizationMemberId = :organizationMemberId")
    void updateOrganizationMemberBalanceSummary(@Param("organizationMemberId") Long organizationMemberId, @Param("newBalance") String newBalance);

    /**
     * The single loginId parameter is checked against both the login id and the mobile number, so
     * either a VA number or a phone number finds the membership. If one value matches two
     * memberships in the organization, the single-result call fails.
     */
    @Query("select om from OrganizationMember om, Organization o where (om.member.loginId= :loginId OR om.member.mobileNumber = :loginId) and om.organization.organizationId=o.organizationId and o.organizationId= :orgId")
    OrganizationMember findOrganizationMemberByVANumberAndOrganizationId(@Param("loginId") String vaNumber, @Param("orgId") Long orgId);

}
