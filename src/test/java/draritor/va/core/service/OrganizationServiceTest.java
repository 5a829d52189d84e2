/*
 * Integration tests for organizations and their profile data. The static newOrganization builds an
 * active organization from a code, saves it through OrganizationService and returns the saved
 * copy; the other test classes in this package call it too, with codes made unique by
 * System.nanoTime(). Each test checks that lookups by code, name, id, bin or member find exactly
 * the rows it just wrote, and that removal makes them disappear. Supporting rows such as banks,
 * notification types, credentials and users are saved straight through their repositories.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.Member;
import draritor.va.core.entity.NotificationTransactionType;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationAddress;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationContact;
import draritor.va.core.entity.OrganizationCredential;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.User;
import draritor.va.core.repository.BankRepository;
import draritor.va.core.repository.NotificationTransactionTypeRepository;
import draritor.va.core.repository.OrganizationCredentialRepository;
import draritor.va.core.repository.UserRepository;

/**
 * O1-O4: organizations with their profile, addresses, contacts and bank accounts.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OrganizationServiceTest {

	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private OrganizationAddressService organizationAddressService;
	@Autowired
	private OrganizationContactService organizationContactService;
	@Autowired
	private OrganizationBankService organizationBankService;
	@Autowired
	private OrganizationMemberService organizationMemberService;
	@Autowired
	private OrganizationAgentService organizationAgentService;
	@Autowired
	private UserService userService;
	@Autowired
	private UserRepository userRepository;
	@Autowired
	private BankRepository bankRepository;
	@Autowired
	private NotificationTransactionTypeRepository notificationTransactionTypeRepository;
	@Autowired
	private OrganizationCredentialRepository organizationCredentialRepository;

	/**
	 * The name is "PT Contoh " plus the code, so code "CO5" gives "PT Contoh CO5"; lookups by name
	 * stay unique only while the code does. The return value is what saveOrganization returns, and
	 * later lookups use its id.
	 */
	static Organization newOrganization(OrganizationService service, String code) throws Exception {
		Organization o = new Organization();
		o.setOrganizationCode(code);
		o.setName("PT Contoh " + code);
		o.setStatus("ACT");
		return service.saveOrganization(o);
	}

	/**
	 * Saves the Bank first and returns an OrganizationBank on it that is not yet saved. Every key
	 * comes from bin: bin "7" gives bank code "B7", future bin "F7" and account "AC7". The removed
	 * flag is set to true, which the lookups by removed flag depend on.
	 */
	private OrganizationBank newBank(Organization org, String bin) {
		Bank bank = new Bank();
		bank.setBankCode("B" + bin);
		bank.setBankName("Bank " + bin);
		OrganizationBank ob = new OrganizationBank();
		ob.setBank(bankRepository.save(bank));
		ob.setOrganization(org);
		ob.setBin(bin);
		ob.setFutureBin("F" + bin);
		ob.setBankAccountNumber("AC" + bin);
		ob.setFundType("CURRENT_ACCOUNT");
		ob.setBankRemoved(true);
		return ob;
	}

	@Test
	public void organizationsAreFoundCountedAndDeleted() throws Exception {
		String code = "CO" + System.nanoTime();
		Organization org = newOrganization(organizationService, code);
		String name = org.getName();
		long id = org.getOrganizationId();

		// Every lookup must resolve to the organization just saved; the counts of 1 hold only
		// because name and code carry the nanosecond suffix.
		assertEquals(id, organizationService.getOrganizationByCode(code).getOrganizationId().longValue());
		assertEquals(id, organizationService.findOrganizationByName(name).getOrganizationId().longValue());
		assertEquals(name, organizationService.getOrganizationByCodeNative(code).getName());
		assertEquals(code, organizationService.getOrganizationByIdNative(id).getOrganizationCode());
		assertEquals(1, organizationService.getOrganizations(name, 0, 10).size());
		assertEquals(1, organizationService.getOrganizations(code, name, 0, 10).size());
		assertEquals(1, organizationService.getOrganizations(org, 0, 10).size());
		assertEquals(1, organizationService.getCountOrganizations(name));
		// A name that does not match gives a count of 0 even though the code matches, so both
		// filters apply together.
		assertEquals(0, organizationService.getCountOrganizations(code, name + "x"));
		assertEquals(1, organizationService.searchOrganizations(name, code, "ACT", null, null, 0, -1).size());
		// An empty exclusion list keeps the organization, and listing its own id leaves the result
		// empty.
		assertEquals(1, organizationService.getOrganizationComplements(new java.util.ArrayList<Long>(), name, 0, 10).size());
		assertTrue(organizationService.getOrganizationComplements(Arrays.asList(id), name, 0, 10).isEmpty());

		// getOrganizationBeanByCode reads the notification type code through an
		// OrganizationCredential, so a type and a credential pointing at the organization are
		// saved first.
		NotificationTransactionType type = new NotificationTransactionType();
		type.setNotificationTransactionTypeCode("NT" + code);
		OrganizationCredential credential = new OrganizationCredential();
		credential.setOrganization(org);
		credential.setUrlNotification("http://localhost/notify");
		credential.setNotificationTransactionType(notificationTransactionTypeRepository.save(type));
		organizationCredentialRepository.save(credential);
		assertEquals("NT" + code, organizationService.getOrganizationBeanByCode(code).getNotificationTransactionTypeCode());

		Member member = new Member();
		member.setLoginId("88" + System.nanoTime());
		// The member is saved first so that its generated id is set before the link row and the
		// lookup by member id use it.
		member = organizationAgentService.saveMembership(member);
		OrganizationMember om = new OrganizationMember();
		om.setMember(member);
		om.setOrganization(org);
		organizationMemberService.saveOrganizationMember(om);
		assertEquals(1, organizationService.getAllMember(org).size());
		assertEquals(code, organizationService.getOrganizationCodeByMemberAccountId(member.getMemberId()));

		// Deletion is tried on a second organization so the first stays available; afterwards
		// getOrganizationById gives null.
		Organization other = newOrganization(organizationService, code + "D");
		organizationService.deleteOrganizationByOrganizationId(other.getOrganizationId());
		assertNull(organizationService.getOrganizationById(other.getOrganizationId()));
	}

	@Test
	public void profileUpdateLinksBanksAddressesContactsAndDeletesUsers() throws Exception {
		String code = "CO" + System.nanoTime();
		Organization org = newOrganization(organizationService, code);
		User user = new User();
		user.setLoginId("u" + code);
		// The function group is copied from the user with login id admin, which must already exist
		// in the test database or this line fails.
		user.setFunctionGroup(userService.getUserByLoginId("admin").getFunctionGroup());
		user = userRepository.save(user);

		org.setName("PT Baru " + code);
		// The bank has no organization, and the address and contact are empty; the checks below
		// expect updateOrganizationProfile to attach each of them to the organization and the user
		// in the last list to be gone afterwards.
		organizationService.updateOrganizationProfile(org, Arrays.asList(newBank(null, code)),
				Arrays.asList(new OrganizationAddress()), Arrays.asList(new OrganizationContact()), Arrays.asList(user));

		long id = org.getOrganizationId();
		assertEquals("PT Baru " + code, organizationService.getOrganizationById(id).getName());
		assertEquals(1, organizationBankService.getOrganizationBankByOrgId(id).size());
		assertEquals(1, organizationAddressService.findAddressByOrganizationId(id).size());
		assertEquals(1, organizationContactService.findContactByOrganizationId(id).size());
		assertNull(userRepository.findOne(user.getUserId()));
	}

	@Test
	public void addressesAndContactsAreSavedUnderTheirOrganization() throws Exception {
		Organization org = newOrganization(organizationService, "CO" + System.nanoTime());
		organizationAddressService.saveOrganizationAddress(org, new OrganizationAddress());
		OrganizationContact contact = new OrganizationContact();
		organizationContactService.saveOrganizationContact(org, contact);

		OrganizationAddress address = organizationAddressService.findAddressByOrganizationId(org.getOrganizationId()).get(0);
		// The contact id is read from the object passed to saveOrganizationContact, so that save
		// must set the id on it.
		assertEquals(contact.getOrganizationContactId(),
				organizationContactService.findContactByOrganizationId(org.getOrganizationId()).get(0).getOrganizationContactId());
		organizationAddressService.removeOrganizationAddress(address.getOrganizationAddressId());
		organizationContactService.removeOrganizationContact(contact.getOrganizationContactId());
		assertTrue(organizationAddressService.findAddressByOrganizationId(org.getOrganizationId()).isEmpty());
		assertNull(organizationContactService.findContactById(contact.getOrganizationContactId()));
	}

	@Test
	public void bankAccountsAreFoundByBinFundTypeAndRemovedFlag() throws Exception {
		// The nanosecond count is the bin and, with prefixes, the organization code, bank code,
		// future bin and account number, so each lookup below matches only this bank.
		String bin = Long.toString(System.nanoTime());
		Organization org = newOrganization(organizationService, "CO" + bin);
		OrganizationBank ob = organizationBankService.saveOrganizationBank(newBank(org, bin));
		long id = org.getOrganizationId();

		assertEquals(ob.getOrganizationBankId(), organizationBankService.getOrganizationBankByBin(bin).getOrganizationBankId());
		assertEquals(ob.getOrganizationBankId(), organizationBankService.getOrganizationBankByFutureBin("F" + bin).getOrganizationBankId());
		// With one bank on the organization, findMainOrganizationBank must return that bank.
		assertEquals(ob.getOrganizationBankId(), organizationBankService.findMainOrganizationBank(id).getOrganizationBankId());
		assertEquals(1, organizationBankService.getOrganizationBankByOrgIdAndFundType(id, "CURRENT_ACCOUNT").size());
		// newBank set the removed flag to true, so the true lookup finds the bank and the false
		// one finds nothing.
		assertEquals(1, organizationBankService.getOrganizationBankByRemoved(id, true).size());
		assertTrue(organizationBankService.getOrganizationBankByRemoved(id, false).isEmpty());
		assertEquals(1, organizationBankService.getCountOrganizationBank(org));
		assertEquals(ob.getOrganizationBankId(),
				organizationBankService.getOrganizationBankByNumberAndBank("AC" + bin, ob.getBank()).getOrganizationBankId());
		// A blank bank name drops the bank filter.
		Bank blank = new Bank();
		blank.setBankName(" ");
		assertEquals(1, organizationBankService.getOrganizationBank(org, blank, 0, 10).size());
		// Deleting by id drops the organization's bank count from 1 to 0.
		organizationBankService.deleteOrganizationBankById(ob.getOrganizationBankId());
		assertEquals(0, organizationBankService.getCountOrganizationBank(org));
	}
}
