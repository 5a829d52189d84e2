/*
 * Manages the links between members and organizations. It creates and updates them with
 * timestamps, looks them up by login id, mobile number, VA number or membership id, counts them,
 * and records KYC outcomes. Simple reads and writes use OrganizationMemberRepository, while
 * filtered and paged queries, balance totals and last-login updates use
 * OrganizationMemberCustomRepository, and KYC decisions also write the linked Member through
 * MemberRepository. The class-level Spring @Transactional puts each public method in a
 * transaction, so the two saves of a KYC decision commit together and, by Spring's default, roll
 * back together on an unchecked exception.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.ReportCoAccountEntityBalance;
import draritor.va.core.entity.Member;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.repository.MemberRepository;
import draritor.va.core.repository.OrganizationMemberRepository;
import draritor.va.core.repository.custom.OrganizationMemberCustomRepository;
import draritor.va.core.service.OrganizationMemberService;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("organizationMemberService")
@Transactional
public class OrganizationMemberServiceImpl implements OrganizationMemberService {

    @Autowired
    private OrganizationMemberRepository organizationMemberRepository;
    @Autowired
    private OrganizationMemberCustomRepository organizationMemberCustomRepository;
    @Autowired
    private MemberRepository memberRepository;

    @Override
    public OrganizationMember saveOrganizationMember(OrganizationMember organizationMember) throws BusinessException {
        // The two separate new Date() calls mean createdDate and lastUpdateDate can differ by a
        // few milliseconds on a new row.
        organizationMember.setCreatedDate(new Date());
        organizationMember.setLastUpdateDate(new Date());
        return organizationMemberRepository.save(organizationMember);
    }

    @Override
    public OrganizationMember updateOrganizationMember(OrganizationMember organizationMember) throws BusinessException {
        // Only the update date moves here, and createdDate is saved exactly as the passed object
        // holds it.
        organizationMember.setLastUpdateDate(new Date());
        return organizationMemberRepository.save(organizationMember);
    }

    @Override
    public void updateOrganizationMemberBalanceSummary(Long organizationMemberId, String newBalance) throws BusinessException {
        // The balance is passed as a String to a dedicated repository update rather than a full
        // entity save. Unlike updateOrganizationMember, this method sets no lastUpdateDate.
        organizationMemberRepository.updateOrganizationMemberBalanceSummary(organizationMemberId, newBalance);
    }

    @Override
    public void deleteOrganizationMember(long organizationMemberId) throws BusinessException {
        organizationMemberRepository.delete(organizationMemberId);
    }

    @Override
    public OrganizationMember getOrganizationMemberById(long organizationMemberId) throws BusinessException {
        return organizationMemberRepository.findOne(organizationMemberId);
    }

    @Override
    public void deleteOrganizationMemberByOrganizationMemberId(long organizationMemberId) throws BusinessException {
        // This makes the same delete call as deleteOrganizationMember, so the two methods behave
        // alike.
        organizationMemberRepository.delete(organizationMemberId);
    }

    @Override
    public List<OrganizationMember> getOrganizationSubcodeMember(String vaNumber, Organization org, int start, int max, String subcode)
            throws BusinessException {
        // Only vaNumber, org and the paging window reach the custom finder. The role, customer
        // name and date filters are all passed as null.
        return organizationMemberCustomRepository.findOrganizationMember(null, vaNumber, null, org, null, null, start, max);
    }

    @Override
    public List<OrganizationMember> getAll() {
        return (List<OrganizationMember>) organizationMemberRepository.findAll();
    }

    @Override
    public List<ReportCoAccountEntityBalance> getCoAccountEntity(Organization organization, String vaNumber, int offset, int limit)
            throws BusinessException {
        List<ReportCoAccountEntityBalance> result = new ArrayList<>();
        // The custom finder gets only vaNumber, the organization and the offset/limit window, with
        // every other filter null. Each returned member becomes one report row, so the result
        // keeps the finder's order and size.
        for (OrganizationMember orgMember : organizationMemberCustomRepository.findOrganizationMember(null, vaNumber, null,
                organization, null, null, offset, limit)) {
            ReportCoAccountEntityBalance rcaeb = new ReportCoAccountEntityBalance();
            // The VA number shown in the report is the linked member's login id. A link without a
            // Member would throw NullPointerException here.
            rcaeb.setVaNumber(orgMember.getMember().getLoginId());
            // The balance is copied from the stored balance summary of the link as it stands.
            rcaeb.setBalance(orgMember.getBalanceSummary());
            rcaeb.setAccountName(orgMember.getMember().getName());
            result.add(rcaeb);
        }
        return result;
    }

    @Override
    public OrganizationMember getOrganizationMemberByLoginIdAndOrganization(String loginId, Organization org) throws BusinessException {
        // The id is read from org, so a null org throws NullPointerException. Otherwise this runs
        // the same query as the orgId overload below.
        return organizationMemberRepository.findOrganizationMemberByLoginIdAndOrganizationId(loginId,
                org.getOrganizationId());
    }

    @Override
    public OrganizationMember getOrganizationMemberByLoginIdAndOrgId(String loginId, long orgId) throws BusinessException {
        return organizationMemberRepository.findOrganizationMemberByLoginIdAndOrganizationId(loginId, orgId);
    }

    @Override
    public OrganizationMember getOrganizationMemberByLoginId(String loginId) {
        return organizationMemberRepository.findOrganizationMemberByLoginId(loginId);
    }

    @Override
    public Integer countOrganizationMember(String status, long orgId) throws BusinessException {
        // The argument order flips here: the service takes status then orgId, but the custom
        // repository takes orgId then status.
        return organizationMemberCustomRepository.countOrgMember(orgId, status);
    }

    @Override
    public Integer getDeletedAcc(long orgId) throws BusinessException {
        return organizationMemberCustomRepository.getDeletedAcc(orgId);
    }

    @Override
    public List<OrganizationMember> findUnverifyOrganizationMember(String vaNumber, String customername, Organization org, int start,
            int max) throws BusinessException {
        return organizationMemberCustomRepository.findUnverifyOrganizationMember(vaNumber, customername, org, start, max);
    }

    @Override
    public OrganizationMember getOrganizationMemberByMembershipId(Long membershipId) throws BusinessException {
        return organizationMemberRepository.findOrganizationMemberByMembershipId(membershipId);
    }

    @Override
    public List<OrganizationMember> findOrganizationMember(String role, String vaNumber, String customername, Organization org,
            Date from, Date to, int start, int max) throws BusinessException {
        return organizationMemberCustomRepository.findOrganizationMember(role, vaNumber, customername, org, from, to, start, max);
    }

    @Override
    public void updateLastLoginByOrgMemberId(Date lastLogin, Long orgMemberId) throws BusinessException {
        organizationMemberCustomRepository.updateOrganizationMemberLastLogin(lastLogin, orgMemberId);
    }

    @Override
    public OrganizationMember findOrganizationMemberByLoginIdAndIssuer(String loginId, String issuer) throws BusinessException {
        // The issuer string is matched as the organization's code, not its id.
        return organizationMemberRepository.findOrganizationMemberByLoginIdAndOrganizationCode(loginId, issuer);
    }

    @Override
    public OrganizationMember findOrganizationMemberByMobileNumberAndIssuer(String account, String issuer) throws BusinessException {
        // This works like the lookup above, but the account string is matched as a mobile number.
        return organizationMemberRepository.findOrganizationMemberByMobileNumberAndOrganizationCode(account, issuer);
    }

    @Override
    public OrganizationMember findOrganizationMemberByMobileNumberAndOrgId(String account, Long orgId) {
        return organizationMemberRepository.findOrganizationMemberByMobileNumberAndOrganizationId(account, orgId);
    }

    @Override
    public BigDecimal calculateBalanceMember(Long organizationId) throws BusinessException {
        return organizationMemberCustomRepository.calculateBalanceMember(organizationId);
    }

    @Override
    public void writeDailyBalanceMember(Long organizationId) throws BusinessException {
        // This runs inside the class transaction, so whatever the custom repository writes for the
        // organization commits when this method returns.
        organizationMemberCustomRepository.writeDailyBalanceMember(organizationId);
    }

    @Override
    public void approveKyc(OrganizationMember orgMember) throws BusinessException {
        // The Member is saved through its own repository with the new values. The link is then
        // saved with that Member set back on it, and both saves share this method's transaction.
        Member member = orgMember.getMember();
        // Approval sets verifiedFlag to 2 and status to UPG, while rejectKyc below sets the flag
        // to 3.
        member.setVerifiedFlag(2);
        member.setStatus("UPG");
        memberRepository.save(member);
        orgMember.setMember(member);
        organizationMemberRepository.save(orgMember);
    }

    @Override
    public void rejectKyc(OrganizationMember orgMember) throws BusinessException {
        Member member = orgMember.getMember();
        // Rejection changes only the flag, to 3, and leaves the member's status as it was.
        member.setVerifiedFlag(3);
        memberRepository.save(member);
        orgMember.setMember(member);
        organizationMemberRepository.save(orgMember);
    }

    @Override
    public Long countrganizationMember(String role, String vaNumber, String customername, Organization org, Date from, Date to) {
        // This takes the same filters as findOrganizationMember without the paging window, so it
        // can give the total count behind a paged listing.
        return organizationMemberCustomRepository.countrganizationMember(role, vaNumber, customername, org, from, to);
    }

    @Override
    public OrganizationMember findOrganizationMemberByVANumberAndOrgId(String account, Long orgId) {
        return organizationMemberRepository.findOrganizationMemberByVANumberAndOrganizationId(account, orgId);
    }

}
