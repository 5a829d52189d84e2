/*
 * Spring JUnit integration tests for an organization's members, their membership records, KYC
 * requests and the members and corporates a merchant nominates. Each test builds a fresh
 * organization with OrganizationServiceTest.newOrganization, keyed by a "88"+nanoTime string `va`.
 * It adds members through `newMember`, whose login id, name and mobile number are all derived from
 * `va`. The services under test are called to write data and then read it back through other
 * finders. A few repositories and a JdbcTemplate on the DataSource are used directly where a
 * column or a transaction rule has to be checked at the lower level.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.TransactionRequiredException;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.bean.MembershipBean;
import draritor.va.core.entity.BalanceRecordSummary;
import draritor.va.core.entity.KycRequest;
import draritor.va.core.entity.Member;
import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.BalanceRecordSummaryRepository;
import draritor.va.core.repository.custom.AccountNominationCustomRepository;
import draritor.va.core.repository.custom.OrganizationMemberCustomRepository;

/**
 * O13 nominations and O14-O19: members of an organization, their accounts, KYC requests and
 * the members and corporates a merchant nominates.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OrganizationMemberTest {

	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private OrganizationMemberService organizationMemberService;
	@Autowired
	private OrganizationAgentService organizationAgentService;
	@Autowired
	private KycRequestService kycRequestService;
	@Autowired
	private MerchantNominatedUserService merchantNominatedUserService;
	@Autowired
	private AccountNominationMemberService accountNominationMemberService;
	@Autowired
	private AccountNominatedSummaryService accountNominatedSummaryService;
	@Autowired
	private UnitService unitService;
	@Autowired
	private UserService userService;
	@Autowired
	private BalanceRecordSummaryRepository balanceRecordSummaryRepository;
	/**
	 * Called directly to write the security key, which is then read back with plain JDBC.
	 */
	@Autowired
	private OrganizationMemberCustomRepository organizationMemberCustomRepository;
	/**
	 * Called directly only to show that its delete needs an active transaction.
	 */
	@Autowired
	private AccountNominationCustomRepository accountNominationCustomRepository;
	@Autowired
	private DataSource dataSource;

	/**
	 * The Member is saved first so the OrganizationMember refers to the saved membership. Its
	 * login id is `va`, its name is "Budi "+va and its mobile number is "0"+va, with status ACT
	 * and verified flag 1. Later assertions depend on these derived values.
	 */
	private OrganizationMember newMember(Organization org, String va, String balance) throws Exception {
		Member member = new Member();
		member.setLoginId(va);
		member.setName("Budi " + va);
		member.setMobileNumber("0" + va);
		member.setStatus("ACT");
		member.setVerifiedFlag(1);
		OrganizationMember om = new OrganizationMember();
		om.setMember(organizationAgentService.saveMembership(member));
		om.setOrganization(org);
		om.setBalanceSummary(new BigDecimal(balance));
		return organizationMemberService.saveOrganizationMember(om);
	}

	@Test
	public void membersAreFoundBalancedAndWrittenDaily() throws Exception {
		String va = "88" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, "M" + va);
		long orgId = org.getOrganizationId();
		OrganizationMember om = newMember(org, va, "150.00");
		// The login id va+"1" starts with `va`, so searches by `va` match both members.
		OrganizationMember other = newMember(org, va + "1", "50.00");
		Long id = om.getOrganizationMemberId();

		assertEquals(id, organizationMemberService.getOrganizationMemberByLoginIdAndOrgId(va, orgId).getOrganizationMemberId());
		assertEquals(id, organizationMemberService.findOrganizationMemberByLoginIdAndIssuer(va, "M" + va).getOrganizationMemberId());
		assertEquals(id, organizationMemberService.findOrganizationMemberByMobileNumberAndOrgId("0" + va, orgId).getOrganizationMemberId());
		// The lookup by VA number is given the mobile number value "0"+va and is expected to find
		// the member.
		assertEquals(id, organizationMemberService.findOrganizationMemberByVANumberAndOrgId("0" + va, orgId).getOrganizationMemberId());
		assertEquals(id, organizationMemberService.getOrganizationMemberByMembershipId(om.getMember().getMemberId()).getOrganizationMemberId());
		// The search finds 2 members because both login ids begin with `va`.
		assertEquals(2, organizationMemberService.findOrganizationMember(null, va, null, org, null, null, 0, 10).size());
		// Without an organization the search runs over all organizations.
		assertEquals(Long.valueOf(2), organizationMemberService.countrganizationMember(null, va, null, null, null, null));
		// With a first argument of "kepala_pengawas" and a page size of -1, the same search
		// returns nothing.
		assertTrue(organizationMemberService.findOrganizationMember("kepala_pengawas", va, null, org, null, null, 0, -1).isEmpty());
		assertEquals(Integer.valueOf(2), organizationMemberService.countOrganizationMember("ACT", orgId));
		assertEquals(Integer.valueOf(0), organizationMemberService.countOrganizationMember("UPG", orgId));
		assertEquals(Integer.valueOf(0), organizationMemberService.getDeletedAcc(orgId));

		// compareTo is used because the stored sum 150.00 + 50.00 = 200.00 has scale 2.
		// BigDecimal.equals would fail against "200", while compareTo returns 0.
		assertEquals(0, new BigDecimal("200").compareTo(organizationMemberService.calculateBalanceMember(orgId)));
		organizationMemberService.writeDailyBalanceMember(orgId);
		List<BalanceRecordSummary> daily = balanceRecordSummaryRepository.findBalanceRecordSummaryByOrganizationId(orgId);
		assertEquals(0, new BigDecimal("200").compareTo(daily.get(0).getMemberTotalBalance()));

		organizationMemberService.updateOrganizationMemberBalanceSummary(other.getOrganizationMemberId(), "175.00");
		// The balance written as the string "175.00" reads back as a value equal to 175.
		assertEquals(0, new BigDecimal("175").compareTo(organizationMemberService.getCoAccountEntity(org, va + "1", 0, 1).get(0).getBalance()));
		organizationMemberService.updateLastLoginByOrgMemberId(new Date(), id);
		assertNotNull(organizationMemberService.getOrganizationMemberById(id).getLastLoginDate());
		organizationMemberCustomRepository.updateOrganizationMemberSecurityKy("key" + va, id);
		assertEquals("key" + va, new JdbcTemplate(dataSource).queryForObject(
				"select security_key from organization_member where organization_member_id = ?", String.class, id));
		// The member is re-read and only its delete flag is changed before saving. getDeletedAcc
		// then goes from 0 to 1.
		OrganizationMember deleted = organizationMemberService.getOrganizationMemberById(other.getOrganizationMemberId());
		deleted.setIsDelete("1");
		organizationMemberService.saveOrganizationMember(deleted);
		assertEquals(Integer.valueOf(1), organizationMemberService.getDeletedAcc(orgId));
	}

	@Test
	public void kycApprovalUpgradesAndRejectionFlagsTheMember() throws Exception {
		// Both members start with verified flag 1, which makes them unverified for
		// findUnverifyOrganizationMember.
		String va = "88" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, "K" + va);
		OrganizationMember approved = newMember(org, va + "1", "0");
		OrganizationMember rejected = newMember(org, va + "2", "0");
		assertEquals(2, organizationMemberService.findUnverifyOrganizationMember(va, null, org, 0, -1).size());

		// Approval is expected to set verified flag 2 and status UPG. Rejection sets flag 3 and
		// leaves status ACT. Either way the member drops out of the unverified list.
		organizationMemberService.approveKyc(approved);
		organizationMemberService.rejectKyc(rejected);
		Member upgraded = organizationAgentService.getMembershipByLoginId(va + "1");
		assertEquals(Integer.valueOf(2), upgraded.getVerifiedFlag());
		assertEquals("UPG", upgraded.getStatus());
		assertEquals(Integer.valueOf(3), organizationAgentService.getMembershipByLoginId(va + "2").getVerifiedFlag());
		assertEquals("ACT", organizationAgentService.getMembershipByLoginId(va + "2").getStatus());
		assertTrue(organizationMemberService.findUnverifyOrganizationMember(va, null, org, 0, -1).isEmpty());
	}

	@Test
	public void memberAccountsAreReadUpdatedSearchedAndDeleted() throws Exception {
		String va = "88" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, "A" + va);
		OrganizationMember om = newMember(org, va, "0");
		Member member = om.getMember();
		long id = member.getMemberId();

		// The login id `va` doubles as the VA number for these lookups.
		assertEquals(Long.valueOf(id), organizationAgentService.getMembershipByLoginIdNative(va).getMemberId());
		assertEquals(Long.valueOf(id), organizationAgentService.getMembershipByVaNumber(va).getMemberId());
		assertTrue(organizationAgentService.getIsExistsVaNumber(va));
		assertFalse(organizationAgentService.getIsExistsVaNumber(va + "9"));

		MembershipBean bean = organizationAgentService.getMembershipBean(va);
		bean.setPassword("hash");
		bean.setSecurityKey("key");
		bean.setRetryCounter(2);
		organizationAgentService.updateMembershipBeanPassword(bean);
		organizationAgentService.updateMembershipBeanRetryCounter(bean);
		organizationAgentService.updateGcmIdByMembershipId(id, "gcm");
		bean = organizationAgentService.getMembershipBeanById(id);
		// A single list comparison checks that the password, security key, retry counter and GCM
		// id written by three separate updates all persisted.
		assertEquals(Arrays.asList("hash", "key", 2, "gcm"),
				Arrays.asList(bean.getPassword(), bean.getSecurityKey(), bean.getRetryCounter(), bean.getGcmId()));

		member.setName("Siti " + va);
		// The function group is copied from the user with login "admin", so that user must exist
		// in the database. The same group is the filter in the name search below.
		member.setFunctionGroup(userService.getUserByLoginId("admin").getFunctionGroup());
		organizationAgentService.updateMembership(member);
		member.setEmail(va + "@contoh.id");
		organizationAgentService.updateMembershipNative(member);
		assertEquals(va + "@contoh.id", organizationAgentService.getMembershipByMembershipId(id).getEmail());

		// The name filter "Siti" matches the renamed member. Counts by status are 1 for ACT and 0
		// for UPG, since this organization holds one ACT member.
		assertEquals(1, organizationAgentService.getMembership(org, "Siti", va, null, null, 0, 10, "ACT").size());
		assertEquals(1, organizationAgentService.getCountMembership(org, null, null, null, null, "ACT"));
		assertEquals(0, organizationAgentService.getCountMembership(org, null, null, null, null, "UPG"));
		assertEquals(1, organizationAgentService.getMembershipByNameAndLoginId("Siti " + va, null, member.getFunctionGroup(), 0, 10).size());

		// The organization_member row that refers to the member is removed first, then the
		// membership itself. After that the lookup by id returns null.
		organizationMemberService.deleteOrganizationMember(om.getOrganizationMemberId());
		organizationAgentService.deleteMembership(id);
		assertNull(organizationAgentService.getMembershipByMembershipId(id));
	}

	@Test
	public void kycRequestsAreListedByStepActorAndStatus() throws Exception {
		String va = "88" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, "Q" + va);
		KycRequest request = new KycRequest();
		request.setOrganizationMember(newMember(org, va, "0"));
		// One request at step REQ_TO_RVW, actor REVIEWER and status OPEN. Each finder below
		// reaches it through a different filter.
		request.setStep("REQ_TO_RVW");
		request.setActor("REVIEWER");
		request.setStatus("OPEN");
		request.setCreatedDate(new Date());
		kycRequestService.save(request);
		Long orgId = org.getOrganizationId();
		List<String> steps = Arrays.asList("REQ_TO_RVW", "REQ_TO_APP");

		assertEquals(1, kycRequestService.findUnverifyMember("REQ_TO_RVW", va, null, orgId, 0, 10).size());
		assertEquals(1, kycRequestService.findUnverifyMemberKyc("REVIEWER", null, "Budi " + va, orgId, 0, 10).size());
		// Steps and statuses are passed as lists. The name filter "Budi" matches the "Budi "+va
		// name that newMember gives.
		assertEquals(1, kycRequestService.findUnverifyMemberKycRequest(steps, Arrays.asList("OPEN"), "", "Budi", "", orgId, 0, 10).size());
		// No step, status or organization: the member filters alone still make a valid query.
		List<String> none = Collections.emptyList();
		assertEquals(1, kycRequestService.findUnverifyMemberKycRequest(none, none, va, null, "0" + va, null, 0, -1).size());
		// A blank status is bound and matches no request.
		assertTrue(kycRequestService.findUnverifyMemberKycRequest(steps, Arrays.asList(""), va, null, null, orgId, 0, -1).isEmpty());
		// The two-argument form takes only steps and statuses. With step DONE and a blank status
		// it finds nothing.
		assertTrue(kycRequestService.findUnverifyMemberKycRequest(Arrays.asList("DONE"), Arrays.asList("")).isEmpty());
	}

	@Test
	public void nominatedMembersAndCorporatesOfAMerchant() throws Exception {
		String va = "88" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, "N" + va);
		newMember(org, va, "0");
		Unit merchant = new Unit();
		merchant.setName("Toko " + va);
		merchant.setUnitType("MERCHANT");
		unitService.save(merchant);
		Unit corporate = new Unit();
		corporate.setName("PT " + va);
		corporate.setUnitType("CORPORATE");
		unitService.save(corporate);
		// The member nominee has no unit and VA `va`. The corporate nominee has the corporate unit
		// and VA "C"+va. Both are APPROVED.
		MerchantNominatedUser member = nominate(merchant, null, "MEMBER", va);
		MerchantNominatedUser corporateNominee = nominate(merchant, corporate, "CORPORATE", "C" + va);
		String merchantId = merchant.getUnitId().toString();

		assertEquals(2, merchantNominatedUserService.findAllByStatus("APPROVED", merchant).size());
		// "C" plus the first six characters of `va` matches only the corporate's VA, because the
		// member's VA has no "C".
		assertEquals(1, merchantNominatedUserService.findByStatusAndVANumber("APPROVED", merchant, "C" + va.substring(0, 6)).size());
		// Expected to return the member nominee, even though the corporate's VA "C"+va also
		// contains `va`.
		assertEquals(member.getMerchantNominatedUserId(),
				unitService.findOneByNominatorUnitIdAndVaNumber(merchantId, va).getMerchantNominatedUserId());
		assertEquals(corporate.getUnitId(), unitService.findAllUnitCorporateSub(merchantId, "").get(0).getUnitId());
		assertEquals("PT " + va, unitService.findApprovedNominatedCorporateByUnitId(merchant, "C" + va, 0, 10).get(0).getName());

		assertEquals(member.getMerchantNominatedUserId(),
				accountNominationMemberService.getaccountNominationMemberList(merchant, 0, 10).get(0).getMerchantNominatedUserId());
		assertEquals(1, accountNominationMemberService.getaccountNominationMemberListApproved(va, merchant).size());
		// A null VA still yields 1 of the merchant's two approved nominees.
		assertEquals(1, accountNominationMemberService.getaccountNominationMemberListApproved(null, merchant).size());
		// The nominated summary is looked up by the mobile number "0"+va and reports the member's
		// full name.
		assertEquals("Budi " + va, accountNominatedSummaryService.findByNominatorUnitIdAndVaNumber(merchant.getUnitId(), "0" + va, 0, 10)
				.get(0).getFullName());
		// Outside a transaction the update cannot run, and the caller is told so.
		try {
			accountNominationCustomRepository.deleteAccount(member.getMerchantNominatedUserId(), va);
			fail();
		} catch (TransactionRequiredException expected) {
		}
		// The same delete through the service completes. Afterwards the approved member list is
		// empty even with a blank VA.
		accountNominationMemberService.deleteAccount(member.getMerchantNominatedUserId(), va);
		assertTrue(accountNominationMemberService.getaccountNominationMemberListApproved("", merchant).isEmpty());

		// Once the member nominee row is deleted, only the corporate nominee is left among
		// APPROVED.
		merchantNominatedUserService.deleteById(member.getMerchantNominatedUserId());
		assertEquals(1, merchantNominatedUserService.findAllByStatus("APPROVED", merchant).size());
		// Any status, and the VA as a substring: only the corporate's "C" + va is left.
		assertEquals(corporateNominee.getMerchantNominatedUserId(),
				unitService.findOneByNominatorUnitIdAndVaNumberAllStatus(merchantId, va).getMerchantNominatedUserId());
	}

	/**
	 * Returns the object that was passed to save, not save's return value. Callers read its id, so
	 * they depend on save filling the id in on this object.
	 */
	private MerchantNominatedUser nominate(Unit nominator, Unit unit, String type, String va) {
		MerchantNominatedUser nominee = new MerchantNominatedUser();
		nominee.setNominatorUnit(nominator);
		nominee.setUnit(unit);
		nominee.setUnitType(type);
		nominee.setVANumber(va);
		nominee.setStatus("APPROVED");
		nominee.setCreatedDate(new Date());
		nominee.setLastUpdateDate(new Date());
		merchantNominatedUserService.save(nominee);
		return nominee;
	}
}
