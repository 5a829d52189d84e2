/*
 * Integration tests for cashback settings and accounts, fee rules, refund rules, transaction
 * monitoring, account changes and named sequences, run against the applicationContext.xml context.
 * Most tests start from a fresh organization made by the organization() helper, which inserts a
 * row through LedgerRows and loads it back through the repository. Counts therefore only see rows
 * created by that test. The fee-rule test logs in as admin first, because it checks the creator
 * and updater stamps.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.TestLogin;
import draritor.va.core.entity.AccountChange;
import draritor.va.core.entity.Bank;
import draritor.va.core.entity.Cashback;
import draritor.va.core.entity.CashbackAccount;
import draritor.va.core.entity.FeeRule;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.RefundRules;
import draritor.va.core.entity.TransactionMonitoring;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.UnitRepository;

/**
 * T21 cashback, T22 fee rules, T23 refund rules, T24 transaction monitoring, T25 account changes,
 * T26 named sequences.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerRulesTest {

	@Autowired
	private CashbackService cashbackService;
	@Autowired
	private FeeRuleService feeRuleService;
	@Autowired
	private RefundRulesService refundRulesService;
	@Autowired
	private TransactionMonitoringService transactionMonitoringService;
	@Autowired
	private AccountChangeService accountChangeService;
	@Autowired
	private SequenceService sequenceService;
	@Autowired
	private OrganizationRepository organizationRepository;
	@Autowired
	private UnitRepository unitRepository;
	@Autowired
	private ApplicationContext applicationContext;
	@Autowired
	private DataSource dataSource;

	/**
	 * Set per instance, so each test method gets its own suffix and its own timestamp.
	 */
	private final long n = System.nanoTime();
	private final Date now = new Date();

	/**
	 * Each call inserts a new organization row with the same name. Calling it twice in one test
	 * gives two distinct organizations.
	 */
	private Organization organization() {
		return organizationRepository.findOne(LedgerRows.organization(dataSource, "CO " + n, "CO" + n));
	}

	@Test
	public void cashbackSettingsAndAccountsOfACo() throws Exception {
		Organization org = organization();
		Cashback cashback = new Cashback();
		cashback.setOrganization(org);
		cashback.setTransactionTypeCode("MRCPAY");
		cashback.setCashbackName("Back " + n);
		cashback.setRate(new BigDecimal("500"));
		cashbackService.save(cashback);
		// The lookup is by organization id and type code, and this new organization has one MRCPAY
		// setting.
		assertEquals("Back " + n, cashbackService.findByTransactionType(org.getOrganizationId(), "MRCPAY").getCashbackName());
		// An empty first argument with only the organization and type MRCPAY set returns that one
		// setting on page 0 of size 10.
		assertEquals(1, cashbackService.getCashbackSettingList("", org.getOrganizationId(), null, null, "MRCPAY", null, null, 0, 10).size());
		// A unit row loaded back through the repository so the second setting can be tied to it.
		Unit merchant = unitRepository.findOne(LedgerRows.insert(dataSource, "unit", "unit_id", "name", "Shop " + n));
		Cashback ofMerchant = new Cashback();
		ofMerchant.setOrganization(org);
		ofMerchant.setUnit(merchant);
		ofMerchant.setTransactionTypeCode("BILL");
		cashbackService.save(ofMerchant);
		// Filtering by the unit id returns only the BILL setting tied to that unit. The MRCPAY
		// setting has no unit and is left out.
		List<Cashback> merchants = cashbackService.getCashbackSettingList("", org.getOrganizationId(), null, merchant.getUnitId(), null, null, null, 0, 10);
		assertEquals(1, merchants.size());
		assertEquals("BILL", merchants.get(0).getTransactionTypeCode());

		CashbackAccount account = new CashbackAccount();
		account.setOrganization(org);
		account.setAccountNumber("CB" + n);
		// The cashback account is saved through a separate call and found again by the
		// organization's id.
		cashbackService.saveAcc(account);
		assertEquals("CB" + n, cashbackService.findByOrganizationId(org.getOrganizationId()).getAccountNumber());
	}

	@Test
	public void feeRulesAreStampedFoundAndCheckedForDuplicates() throws Exception {
		// Login comes first so saveFeeRule has a user to stamp. The test expects creator and last
		// updater to be the same.
		TestLogin.asAdmin(applicationContext);
		long org = organization().getOrganizationId();
		FeeRule rule = new FeeRule();
		rule.setFeeRuleCode("FEE" + n);
		rule.setFeeName("Bill fee " + n);
		rule.setOrganizationId(org);
		rule.setTransTypeCode("BILL");
		rule.setCurrency("IDR");
		rule.setStatus("ACTIVE");
		rule.setBankId(7);
		// The returned rule is kept because it carries the generated id and the stamps checked
		// next.
		rule = feeRuleService.saveFeeRule(rule);
		assertEquals(rule.getCreatedBy(), rule.getLastUpdateBy());
		// Once the code FEE+n is saved, the code check returns false.
		assertFalse(feeRuleService.validateFeeRuleByCode("FEE" + n));
		// The search text fee n matches the name Bill fee n, so part of the name is enough. The
		// organization is passed as an id-only entity.
		assertEquals(1, feeRuleService.getFeeRule(organization(org), "fee " + n, 0, 10).size());
		assertEquals(rule.getFeeRuleId(), feeRuleService.getFeeRuleByOrganizationIdTransTypeCurrencyStatusNative(org, "BILL", "IDR", "ACTIVE").getFeeRuleId());

		Bank bank = new Bank();
		bank.setBankId(7L);
		// The duplicate check includes the bank. Bank id 7, the rule's own bank, finds the rule,
		// while bank id 8 finds nothing.
		assertEquals(rule.getFeeRuleId(), feeRuleService.validateDuplicateFeeRule(org, "BILL", "IDR", bank).getFeeRuleId());
		bank.setBankId(8L);
		assertNull(feeRuleService.validateDuplicateFeeRule(org, "BILL", "IDR", bank));
	}

	/**
	 * Builds an unsaved Organization holding only the id, for service calls that take an
	 * Organization as a filter.
	 */
	private Organization organization(long id) {
		Organization organization = new Organization();
		organization.setOrganizationId(id);
		return organization;
	}

	@Test
	public void refundRulesAreKeptAndSearchedPerOrganization() throws Exception {
		Organization org = organization();
		// Two rules for the organization, one per transaction type, both to destination type VA.
		for (String type : new String[] { "BILL", "MRCPAY" }) {
			RefundRules rule = new RefundRules();
			rule.setOrganization(org);
			rule.setTransactionTypeCode(type);
			rule.setDestinationType("VA");
			refundRulesService.saveRefundRules(rule);
		}
		List<RefundRules> rules = refundRulesService.getRefundRulesByOrganization(org.getOrganizationId());
		assertEquals(2, rules.size());
		RefundRules filter = new RefundRules();
		filter.setOrganization(org);
		// A filter with only the organization and a page size of 1 returns one of the two rules.
		assertEquals(1, refundRulesService.searchRefundRules(filter, 0, 1).size());
		filter.setTransactionTypeCode("BILL");
		// Adding type BILL narrows the filter to the single BILL rule, fetched with page size -1.
		RefundRules bill = refundRulesService.searchRefundRules(filter, 0, -1).get(0);
		bill.setVaDestination("888" + n);
		// The changed destination is saved and then read back by id to show that the update was
		// written.
		refundRulesService.updateRefundRules(bill);
		assertEquals("888" + n, refundRulesService.getRefundRulesById(bill.getRefundRulesId()).getVaDestination());
		refundRulesService.removeRefundRules(bill);
		// Removing the BILL rule leaves only the MRCPAY rule for the organization.
		assertEquals(1, refundRulesService.getRefundRulesByOrganization(org.getOrganizationId()).size());
	}

	@Test
	public void monitoringRulesAreListedPerCo() throws Exception {
		long org = organization().getOrganizationId();
		TransactionMonitoring monitoring = new TransactionMonitoring();
		monitoring.setOrganization(org);
		monitoring.setInterval("60");
		monitoring.setCreatedDate(now);
		transactionMonitoringService.saveTransactionMonitoring(monitoring);
		// The window starts one minute before now and has a null end, so the single rule saved for
		// this organization is found.
		List<TransactionMonitoring> found = transactionMonitoringService.getTransactionMonitoring(org, new Date(now.getTime() - 60000), null, 0, 10);
		assertEquals(1, found.size());
		assertEquals("60", transactionMonitoringService.getTransactionMonitoringById(found.get(0).getTransactionMonitoringId()).getInterval());
	}

	@Test
	public void accountChangesAreListedForTheCosMembersOnly() throws Exception {
		Organization org = organization();
		// The member with login L+n is linked to this organization. X+n belongs to no member of
		// it.
		long member = LedgerRows.insert(dataSource, "member", "member_id", "login_id", "L" + n);
		LedgerRows.insert(dataSource, "organization_member", "organization_member_id", "member_id", member, "organization_id", org.getOrganizationId());
		// One account change per login, both stamped now. Only the L+n change may be listed for
		// the organization.
		for (String login : new String[] { "L" + n, "X" + n }) {
			LedgerRows.insert(dataSource, "account_change", "account_change_id", "login_id", login, "created_date", now);
		}
		// The window spans one minute on each side of now, with an empty last argument.
		List<AccountChange> changes = accountChangeService.getAccountChanges(org, new Date(now.getTime() - 60000), new Date(now.getTime() + 60000), 0, 10, "");
		assertEquals(1, changes.size());
		assertEquals("L" + n, changes.get(0).getLoginId());
	}

	@Test
	public void namedSequencesCountEachNameFromOne() throws Exception {
		// Each new name starts at 1 and rises by one per call, and names count separately: S+n
		// gives 1 then 2, T+n gives 1.
		assertEquals(1, sequenceService.nextVal("S" + n));
		assertEquals(2, sequenceService.nextVal("S" + n));
		assertEquals(1, sequenceService.nextVal("T" + n));
	}
}
