/*
 * Integration tests for the daily cash-out records, unit cash-out requests and disbursement pool
 * services, run against the applicationContext.xml context. Each test inserts its own
 * organization, units and transaction headers with LedgerRows, then queries with a window from one
 * minute before to one minute after the instance's creation time. The suffix n makes names, biller
 * ids and merchant ids unique to the test. That lets exact counts hold even though the inserted
 * rows are committed.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.entity.CashoutRecordDaily;
import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.OrganizationUnitRepository;

/**
 * T16: daily cash-out records; T17: cash-out unit requests; T18: the disbursement pool.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerCashoutTest {

	@Autowired
	private CashoutRecordDailyService cashoutRecordDailyService;

	@Autowired
	private CashoutUnitRequestService cashoutUnitRequestService;

	@Autowired
	private TransactionHeaderService transactionHeaderService;

	@Autowired
	private DisbursementPoolService disbursementPoolService;

	@Autowired
	private OrganizationUnitRepository organizationUnitRepository;

	@Autowired
	private DataSource dataSource;

	/**
	 * n, now, from and to are fixed per instance. JUnit 4 makes one instance per test, so each
	 * test gets a two-minute window centred on now.
	 */
	private final long n = System.nanoTime();
	private final Date now = new Date();
	private final Date from = new Date(now.getTime() - 60000);
	private final Date to = new Date(now.getTime() + 60000);

	/**
	 * Creates a unit with the given name and links it to the organization. It returns the
	 * organization_unit id, which headers use as dst_id and which the repository loads.
	 */
	private long orgUnit(long org, String name) {
		long unit = LedgerRows.insert(dataSource, "unit", "unit_id", "name", name);
		return LedgerRows.insert(dataSource, "organization_unit", "organization_unit_id", "unit_id", unit, "organization_id", org);
	}

	@Test
	public void aMerchantsDailyCashoutIsTotalledRecordedAndFlagged() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		long orgUnit = orgUnit(org, "Shop " + n);
		// One approved MRCPAY header of 30 to the unit. Its merchant_id is n, the same value later
		// passed as the last argument of the unit-total query.
		LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", "MRCPAY", "status", "APP",
				"dst_org_number", org, "dst_type", "MERCHANT", "merchant_id", n, "dst_id", orgUnit, "entered_amount", 30,
				"transaction_time_stamp", now, "biller_id", "BL" + n);
		// The list for MERCHANT destinations holds BL+n, so the lookup returns the header's
		// biller_id, not its merchant_id.
		assertEquals(Collections.singletonList("BL" + n), transactionHeaderService.findMerchantOrBillerIdOrg(org, "MERCHANT", from, to));
		// Each total row is an Object[]. Column 0 is expected to be a BigInteger count, here one
		// header, and column 4 the unit name.
		List<Object[]> totals = cashoutRecordDailyService.getMerchantUnitCashout(org, "MERCHANT", from, to, String.valueOf(n));
		assertEquals(BigInteger.ONE, totals.get(0)[0]);
		assertEquals("Shop " + n, totals.get(0)[4]);
		// a missing organization no longer leaves a parameter unbound: it simply matches nothing
		assertTrue(cashoutRecordDailyService.getMerchantUnitCashout(null, null, from, to, String.valueOf(n)).isEmpty());

		// The saved instance is kept because its generated id is needed for updateFlag and for the
		// lookup by id.
		CashoutRecordDaily record = new CashoutRecordDaily();
		record.setOrganizationId(org);
		record.setAccountType("MERCHANT");
		record.setDate(now);
		record.setCashoutFlag(false);
		record.setName("Shop " + n);
		record = cashoutRecordDailyService.saveCashoutRecordDaily(record);
		// Passing false lists only unflagged records. There is one before updateFlag sets the flag
		// to true and none after.
		assertEquals(1, cashoutRecordDailyService.searchMerchantOrBillerList(org, "MERCHANT", from, to, false, 0, 10).size());
		cashoutRecordDailyService.updateFlag(record.getCashoutRecordDailyId(), true);
		assertTrue(cashoutRecordDailyService.searchMerchantOrBillerList(org, "MERCHANT", from, to, false, 0, 10).isEmpty());
		assertEquals(Boolean.TRUE, cashoutRecordDailyService.searchMerchantOrBillerById(record.getCashoutRecordDailyId()).getCashoutFlag());
	}

	@Test
	public void billerAndMerchantTotalsComeOnePerUnit() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		// Two units each get one BILL header of 30 from biller BL+n with merchant_id n. Per-unit
		// totals must therefore give two rows, each counting one header and summing 30.
		for (String name : new String[] { "Alpha " + n, "Beta " + n }) {
			LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", "BILL", "status", "APP",
					"dst_org_number", org, "dst_type", "BILLER", "biller_id", "BL" + n, "merchant_id", n,
					"dst_id", orgUnit(org, name), "entered_amount", 30, "transaction_time_stamp", now);
		}
		// The biller query keyed by BL+n and the merchant query keyed by n are held to the same
		// expectations for these BILLER headers.
		for (List<Object[]> totals : Arrays.asList(cashoutRecordDailyService.getBillerUnitCashout(org, "BILLER", from, to, "BL" + n),
				cashoutRecordDailyService.getMerchantUnitCashout(org, "BILLER", from, to, String.valueOf(n)))) {
			assertEquals(2, totals.size());
			for (Object[] unit : totals) {
				assertEquals(BigInteger.ONE, unit[0]);
				// compareTo is used because BigDecimal.equals also compares scale, so a sum
				// returned as 30.00 would not equal 30.
				assertEquals(0, new BigDecimal(30).compareTo((BigDecimal) unit[1]));
			}
		}
	}

	@Test
	public void unitCashoutRequestsAreSavedAndFoundByUnitName() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		// Two requests under the same step and organization, one for each unit, with the unit name
		// copied into the destination name.
		for (String name : new String[] { "Alpha " + n, "Beta " + n }) {
			CashoutUnitRequest request = new CashoutUnitRequest();
			request.setOrganizationUnit(organizationUnitRepository.findOne(orgUnit(org, name)));
			request.setOrganization(org);
			request.setStep("REQ_TO_APP");
			request.setDestinationCustName(name);
			request.setCreatedDate(now);
			cashoutUnitRequestService.saveCashoutUnitRequest(request);
		}
		// Both requests fall inside the window for this organization and step.
		assertEquals(2, cashoutUnitRequestService.getCashoutUnitRequest("REQ_TO_APP", org, from, to, 0, 10).size());
		// The bare prefix Alpha, with both dates null, finds only the Alpha request, so the name
		// is matched on part of its text.
		List<CashoutUnitRequest> alpha = cashoutUnitRequestService.getCashoutUnitRequestByName("REQ_TO_APP", "Alpha", org, null, null, 0, 10);
		assertEquals(1, alpha.size());
		assertEquals("Alpha " + n, alpha.get(0).getDestinationCustName());
	}

	@Test
	public void aCoSeesOnlyItsOwnDisbursementPools() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		long other = LedgerRows.organization(dataSource, "Other " + n, "OT" + n);
		// One pool for this organization and one for another, both with source account SA+n, each
		// saved through updateDisbursement.
		for (long owner : new long[] { org, other }) {
			DisbursementPool pool = new DisbursementPool();
			pool.setOrganization(owner);
			pool.setStep("REQ_TO_APP");
			pool.setSourceAccount("SA" + n);
			pool.setCreatedDate(now);
			disbursementPoolService.updateDisbursement(pool);
		}
		Organization organization = new Organization();
		organization.setOrganizationId(org);
		// Using now as both bounds still finds the pool stamped at now, and the other
		// organization's pool is left out. The page size is -1.
		List<DisbursementPool> pools = disbursementPoolService.getCoDisbursementPoolByDate(organization, now, now, 0, -1);
		assertEquals(1, pools.size());
		assertEquals(Long.valueOf(org), pools.get(0).getOrganization());
		// Both pools share the source account. With n as the search text and this organization's
		// id, the test expects only this organization's pool.
		assertEquals(1, disbursementPoolService.disbursementRequest("REQ_TO_APP", String.valueOf(n), org, from, to, 0, 10).size());
	}
}
