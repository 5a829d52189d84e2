/*
 * Integration tests, run against the applicationContext.xml Spring context, for the
 * balance-record-summary and balance-correction services. Organizations and members are inserted
 * straight into their tables through LedgerRows and then read back or referenced by id. The
 * nanoTime suffix n makes names and account numbers unique, so committed rows from earlier runs
 * never match the filters. The first test checks that a pool balance is stored encrypted and read
 * back decrypted. The second checks correction lists filtered by step, account and organization.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.entity.BalanceCorrection;
import draritor.va.core.entity.BalanceRecordSummary;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.OrganizationMemberRepository;

/**
 * T19: balance record summaries; T20: balance corrections.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerBalanceTest {

	@Autowired
	private BalanceRecordSummaryService balanceRecordSummaryService;

	@Autowired
	private BalanceCorrectionService balanceCorrectionService;

	@Autowired
	private OrganizationMemberRepository organizationMemberRepository;

	@Autowired
	private DataSource dataSource;

	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets its own suffix and its
	 * own organization.
	 */
	private final long n = System.nanoTime();

	@Test
	public void dailyBalanceSnapshotsAreKeptEncryptedAndListedPerCo() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		Date now = new Date();
		BalanceRecordSummary summary = new BalanceRecordSummary();
		summary.setOrganizationId(org);
		summary.setPoolBalance(new BigDecimal("1250.50"));
		summary.setCreatedDate(now);
		balanceRecordSummaryService.save(summary);
		// Reads the raw column with JDBC, bypassing the service, so the assertion sees the stored
		// text rather than the value the entity hands back.
		String stored = new JdbcTemplate(dataSource).queryForObject(
				"SELECT issuer_pool_balance FROM balance_record_summary WHERE organization_id = ?", String.class, org);
		// The stored text must not contain the plain digits, and decrypting it must give exactly
		// 1250.50, including its two decimals.
		assertFalse(stored.contains("1250"));
		assertEquals("1250.50", CryptoUtil.decrypt(stored));
		Organization organization = new Organization();
		organization.setOrganizationId(org);

		// The window starts one minute before the save and has a null end, with page 0 of size 10.
		// The new organization owns only this one summary.
		List<BalanceRecordSummary> found = balanceRecordSummaryService.getBalanceRecordSummaries(organization, new Date(now.getTime() - 60000), null, 0, 10);
		assertEquals(1, found.size());
		assertEquals(new BigDecimal("1250.50"), found.get(0).getPoolBalance());
		// With both dates null the count is still 1, which shows that null dates leave the range
		// open.
		assertEquals(1, balanceRecordSummaryService.countBalanceRecordSummaries(organization, null, null));
	}

	@Test
	public void correctionsAreListedPerCoAndAccount() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		// The member row carries only its organization. It is loaded through the repository so
		// each correction holds an entity with that id.
		long orgMember = LedgerRows.insert(dataSource, "organization_member", "organization_member_id", "organization_id", org);
		for (String account : new String[] { "A" + n, "B" + n }) {
			BalanceCorrection correction = new BalanceCorrection();
			correction.setOrganizationMember(organizationMemberRepository.findOne(orgMember));
			correction.setAccount(account);
			correction.setStep("REQ_TO_APP");
			balanceCorrectionService.save(correction);
		}
		// An empty account string is expected to match both corrections of this organization for
		// the step.
		assertEquals(2, balanceCorrectionService.getAllBalanceCorrectionCO("REQ_TO_APP", "", org, 0, 10).size());
		List<BalanceCorrection> one = balanceCorrectionService.getAllBalanceCorrectionCO("REQ_TO_APP", "A" + n, org, 0, 10);
		assertEquals(1, one.size());
		assertEquals(one.get(0).getBalanceCorrectionId(), balanceCorrectionService.findOneByBalanceCorrectionId(one.get(0).getBalanceCorrectionId()).getBalanceCorrectionId());
		// an account without an organization is a filter like any other, no unbound parameter
		assertEquals(0, balanceCorrectionService.getAllBalanceCorrectionCO("REQ_TO_APP", "A" + n, null, 0, 10).size());
		// The variant with no organization argument still finds the single B correction by step
		// and account, here with -1 as the page size.
		assertEquals(1, balanceCorrectionService.getAllBalanceCorrection("REQ_TO_APP", "B" + n, 0, -1).size());
	}
}
