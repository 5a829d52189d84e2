/*
 * Spring JUnit integration tests that write transaction header and line rows straight into the
 * database through LedgerRows, then read them back through the transaction-line and book-ledger
 * services. The helper `line` inserts one header and one line linked to it, so each row a test
 * builds is a full transaction. Account numbers, transaction numbers and account ids carry the
 * instance's `n` value. The service queries are given those values and each test's own
 * organization.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.base.BaseSearchByParam;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.entity.view.BookLedgerView;

/**
 * T12: transaction-line reports (cash-out history); T15: the book ledger view.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerTransactionLineTest {

	@Autowired
	private TransactionLineService transactionLineService;

	@Autowired
	private BookLedgerViewService bookLedgerViewService;

	@Autowired
	private DataSource dataSource;

	/**
	 * JUnit 4 creates a new instance for each test method, so each test gets its own nanoTime
	 * suffix.
	 */
	private final long n = System.nanoTime();
	/**
	 * Used both as the header time stamp and the settlement date, so the date-bounded queries
	 * below can aim at it exactly.
	 */
	private final Date now = new Date();

	/**
	 * Returns the new transaction_lines id. Every line gets account_id `n`, dr_cr 2 and amount 40.
	 * Only the type code, organization, account number, unit type and line status vary between
	 * calls.
	 */
	private long line(String typeCode, long org, String account, String unitType, String status) {
		long header = LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", typeCode,
				"status", "APP", "transaction_number", typeCode + n, "src_org_number", org, "transaction_time_stamp", now,
				"data_switching", "DS");
		// The header id returned by the first insert is the foreign key that ties this line to its
		// header.
		return LedgerRows.insert(dataSource, "transaction_lines", "transaction_line_id", "transaction_header_id", header,
				"organization_id", org, "account_id", n, "account_number", account, "account_type", "VA", "unit_type", unitType,
				"status", status, "dr_cr", 2, "trx_amount", 40, "settlement_date", now);
	}

	/**
	 * Two approved lines in the same organization and account differ only by type code. Only the
	 * FDTRFVABA one is expected as cash-out history.
	 */
	@Test
	public void cashoutHistoryListsTheOrganizationsVaToBankLines() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		long cashout = line("FDTRFVABA", org, "VA" + n, "MEMBER", "APP");
		line("BILL", org, "VA" + n, "MEMBER", "APP");
		Organization organization = new Organization();
		organization.setOrganizationId(org);

		// The window runs from 60000 ms before `now` to 60000 ms after, so both lines fall inside
		// it. Only the type code can separate them.
		List<TransactionLine> lines = transactionLineService.getCashoutHistory(organization,
				new Date(now.getTime() - 60000), new Date(now.getTime() + 60000), 0, 10);
		assertEquals(1, lines.size());
		assertEquals(Long.valueOf(cashout), lines.get(0).getTransactionLineId());
	}

	/**
	 * Two merchant-master lines on account "MM"+n, one APP and one PND. The test expects exactly
	 * one in both the list and the count, but it does not assert which one.
	 */
	@Test
	public void bookLedgerListsMerchantAndMemberRows() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		line("MRCPAY", org, "MM" + n, "MERCHANT_MASTER", "APP");
		line("BILL", org, "MM" + n, "MERCHANT_MASTER", "PND");

		List<BookLedgerView> merchant = bookLedgerViewService.findAllMerchantTransaction(now, now, "MM" + n, null, 0, 10);
		assertEquals(1, merchant.size());
		assertEquals("DS", merchant.get(0).getDataSwitching());
		assertEquals(Long.valueOf(1), bookLedgerViewService.countMerchantTransaction(now, now, "MM" + n, null, 0, 10));

		// All three lines share account_id `n`. The member search by accountId is still expected
		// to find only this MEMBER row, leaving out the two merchant-master rows.
		line("FDTRFVAVA", org, "MB" + n, "MEMBER", "PND");
		Map<String, Object> member = new HashMap<>();
		member.put("accountId", n);
		BaseSearchByParam<BookLedgerView> found = bookLedgerViewService.findMemberTransaction(member, 0, 10);
		assertEquals(Long.valueOf(1), found.getCount());
		assertEquals("MB" + n, found.getList().get(0).getAccountNumber());
	}

	/**
	 * Rows are written by hand here so the header's payment_method and the line's account_type can
	 * be set. Account ids are n for the POINT row and n+1 for the LOAN row.
	 */
	@Test
	public void memberCountCountsTheRowsTheListShows() throws Exception {
		long org = LedgerRows.organization(dataSource, "CO " + n, "CO" + n);
		// a point payment on a POINT account is listed; a row of another account type is not
		String[][] rows = { { "POINT", "POINT" }, { "VA", "LOAN" } };
		// The "P"+i+n transaction number keeps the two headers distinct within one run.
		for (int i = 0; i < rows.length; i++) {
			long header = LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", "BILL",
					"status", "APP", "transaction_number", "P" + i + n, "payment_method", rows[i][0], "transaction_time_stamp", now);
			LedgerRows.insert(dataSource, "transaction_lines", "transaction_line_id", "transaction_header_id", header,
					"organization_id", org, "account_id", n + i, "account_number", "MB" + n, "account_type", rows[i][1],
					"unit_type", "MEMBER", "status", "APP", "dr_cr", 2, "trx_amount", 40, "settlement_date", now);
		}
		Map<String, Object> member = new HashMap<>();
		member.put("accountId", n);
		// The count and the list size are both checked as 1, so the count must apply the same
		// filter as the list.
		BaseSearchByParam<BookLedgerView> points = bookLedgerViewService.findMemberTransaction(member, 0, 10);
		assertEquals(Long.valueOf(1), points.getCount());
		assertEquals(1, points.getList().size());
		// n+1 is the LOAN row's account id. A count of 0 shows that row is filtered out, not
		// merely missing from the page.
		member.put("accountId", n + 1);
		assertEquals(Long.valueOf(0), bookLedgerViewService.findMemberTransaction(member, 0, 10).getCount());
	}
}
