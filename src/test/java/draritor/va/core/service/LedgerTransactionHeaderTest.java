/*
 * Integration tests of the transaction header service: refunds, cash-out lists between
 * organizations, fund-transfer request lists and counts, and corporate transfer history. Balances
 * are stored encrypted, so setup encrypts them with CryptoUtil on insert, and the balance helper
 * decrypts the column it reads back over JDBC. billPaid builds a paid bill across three accounts.
 * The refund tests find its header through one of the two header helpers, then call refundTrx.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.bean.TransactionHistoryBean;
import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.TransactionHeader;

/**
 * T11: transaction headers (refund, cash-out list across COs, fund-transfer lists and counts).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerTransactionHeaderTest {

	@Autowired
	private TransactionHeaderService transactionHeaderService;

	@Autowired
	private DataSource dataSource;

	/**
	 * Set per instance, so each test has its own suffix and timestamp.
	 */
	private final long n = System.nanoTime();
	private final Date now = new Date();

	/**
	 * Every organization made by one test shares the name CO n, so a test needing two
	 * organizations tells them apart by account number.
	 */
	private long org(String accountNumber) {
		return LedgerRows.organization(dataSource, "CO " + n, accountNumber);
	}

	/**
	 * Table and column names are placed into the SQL text because JDBC binds only values. It
	 * returns the decrypted text, so an untouched 50 reads as 50 while a refunded balance reads as
	 * 155.00.
	 */
	private String balance(String table, String idColumn, long id) {
		return CryptoUtil.decrypt(new JdbcTemplate(dataSource).queryForObject(
				"select balance_summary from " + table + " where " + idColumn + " = ?", String.class, id));
	}

	/**
	 * Looks up by transaction number alone, with page size -1, and takes the first match.
	 */
	private TransactionHeader header(String trxNumber) {
		return transactionHeaderService.getAllTrxByTrxNumber(Collections.singletonList(trxNumber), 0, -1).get(0);
	}

	private TransactionHeader header(String trxNumber, long org) {
		return transactionHeaderService.getTransactionHeaderByTrxNumber(trxNumber, org);
	}

	/** A bill of 100 plus fee 5, paid by a member to a biller unit, ready to be refunded. */
	private long[] billPaid(String typeCode, String trxNumber) {
		// The organization's account number CO+n is also the account of its own transaction line
		// below.
		long org = org("CO" + n);
		// Starting balances: organization 200, member 50 and biller unit 1000, each stored
		// encrypted.
		LedgerRows.insert(dataSource, "organization_balance", "organization_balance_id", "organization_id", org,
				"balance_summary", CryptoUtil.encrypt(new BigDecimal("200")));
		long member = LedgerRows.insert(dataSource, "member", "member_id", "login_id", "M" + n);
		long orgMember = LedgerRows.insert(dataSource, "organization_member", "organization_member_id", "member_id", member,
				"organization_id", org, "balance_summary", CryptoUtil.encrypt(new BigDecimal("50")));
		long unit = LedgerRows.insert(dataSource, "unit", "unit_id", "name", "Biller " + n, "account_number", "U" + n);
		long orgUnit = LedgerRows.insert(dataSource, "organization_unit", "organization_unit_id", "unit_id", unit,
				"organization_id", org, "balance_summary", CryptoUtil.encrypt(new BigDecimal("1000")));
		// The member pays 100 plus a fee of 5. The accounted amount is therefore 105.
		long header = LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", typeCode,
				"status", "APP", "transaction_number", trxNumber, "src_id", orgMember, "dst_id", orgUnit,
				"src_account_number", "M" + n, "dst_account_number", "U" + n, "src_org_number", org,
				"accounted_amount", 105, "entered_amount", 100, "fee_amount", 5, "transaction_time_stamp", now);
		// One line per account: member, biller unit and organization.
		for (String account : new String[] { "M" + n, "U" + n, "CO" + n }) {
			LedgerRows.insert(dataSource, "transaction_lines", "transaction_line_id", "transaction_header_id", header,
					"account_number", account, "status", "APP", "dr_cr", 1, "trx_amount", 100, "fee_amount", 5);
		}
		// The order org, orgMember, orgUnit, header is what the tests index into.
		return new long[] { org, orgMember, orgUnit, header };
	}

	@Test
	public void refundOfABillPaysTheMemberBackOnce() throws Exception {
		long[] ids = billPaid("BILL", "RF" + n);
		transactionHeaderService.refundTrx(header("RF" + n, ids[0]), ids[0]);

		// Member: 50 + 105 accounted = 155.00. Unit: 1000 − 100 entered = 900.00. Organization:
		// 200 − 5 fee = 195.00.
		assertEquals("155.00", balance("organization_member", "organization_member_id", ids[1]));
		assertEquals("900.00", balance("organization_unit", "organization_unit_id", ids[2]));
		assertEquals("195.00", balance("organization_balance", "organization_id", ids[0]));
		assertEquals("RFN", header("RF" + n).getStatus());
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Six RFN lines for the header means the three original lines plus three more written by
		// the refund.
		assertEquals(Integer.valueOf(6), jdbc.queryForObject(
				"select count(*) from transaction_lines where status = 'RFN' and transaction_header_id = ?", Integer.class, ids[3]));

		// a header already refunded moves no money again
		transactionHeaderService.refundTrx(header("RF" + n), ids[0]);
		// After the second refund the member balance is unchanged, and the header still has six
		// lines in total.
		assertEquals("155.00", balance("organization_member", "organization_member_id", ids[1]));
		assertEquals(Integer.valueOf(6), jdbc.queryForObject(
				"select count(*) from transaction_lines where transaction_header_id = ?", Integer.class, ids[3]));
	}

	@Test
	public void onlyBillsAndMerchantPaymentsAreRefunded() throws Exception {
		// FDTRFVAVA is not a refundable type, so the header keeps status APP.
		long[] ids = billPaid("FDTRFVAVA", "VV" + n);
		transactionHeaderService.refundTrx(header("VV" + n), ids[0]);
		assertEquals("APP", header("VV" + n).getStatus());
		// The balance still reads 50, the text encrypted at setup, because nothing rewrote it.
		assertEquals("50", balance("organization_member", "organization_member_id", ids[1]));
	}

	@Test
	public void cashoutsBetweenCosCarryEachSidesBankAndFilterByBankCode() throws Exception {
		// Bank codes are 1 or 2 followed by n % 100000. They parse as Long, which is how the
		// service returns them.
		long bankA = LedgerRows.insert(dataSource, "banks", "bank_id", "bank_code", "1" + n % 100000, "bank_name", "Bank A");
		long bankB = LedgerRows.insert(dataSource, "banks", "bank_id", "bank_code", "2" + n % 100000, "bank_name", "Bank B");
		long src = org("S" + n);
		long dst = org("D" + n);
		// Each organization gets one CURRENT_ACCOUNT bank: the source gets bank A, the destination
		// bank B.
		LedgerRows.insert(dataSource, "organization_banks", "organization_bank_id", "organization_id", src, "bank_id", bankA, "fund_type", "CURRENT_ACCOUNT");
		LedgerRows.insert(dataSource, "organization_banks", "organization_bank_id", "organization_id", dst, "bank_id", bankB, "fund_type", "CURRENT_ACCOUNT");
		LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", "FDTRFVAVA",
				"transaction_number", "CM" + n, "src_org_number", src, "dst_org_number", dst, "entered_amount", 70,
				"transaction_time_stamp", now);
		Date from = new Date(now.getTime() - 60000);
		Date to = new Date(now.getTime() + 60000);

		// Filtering by bank B's code and the destination organization finds the transfer, carrying
		// both sides' bank codes.
		List<TransactionHeader> list = transactionHeaderService.getAllCashOutMultipleCO(from, to, "2" + n % 100000, String.valueOf(dst), 0, 10);
		assertEquals(1, list.size());
		assertEquals("CM" + n, list.get(0).getTransactionNumber());
		assertEquals(Long.valueOf("1" + n % 100000), list.get(0).getSrcBankCode());
		assertEquals(Long.valueOf("2" + n % 100000), list.get(0).getDstBankCode());
		// Bank A's code with the same destination finds nothing, so the bank code is matched on
		// the destination side.
		assertTrue(transactionHeaderService.getAllCashOutMultipleCO(from, to, "1" + n % 100000, String.valueOf(dst), 0, 10).isEmpty());
	}

	@Test
	public void fundTransferRequestsOfAUnitAreListedAndCountedAlike() throws Exception {
		long org = org("FT" + n);
		long unit = LedgerRows.insert(dataSource, "unit", "unit_id", "name", "Corporate " + n, "account_number", "FU" + n);
		long otherUnit = LedgerRows.insert(dataSource, "unit", "unit_id", "name", "Other " + n);
		// The users below need a function group, so this reads the id of the ADMIN group, which
		// must already exist.
		long group = new JdbcTemplate(dataSource).queryForObject("select function_group_id from _function_groups where function_group_code = 'ADMIN'", Long.class);
		long user = LedgerRows.insertWithSequence(dataSource, "users", "user_id", "login_id", "ft" + n, "unit_id", unit, "function_group_id", group);
		long other = LedgerRows.insertWithSequence(dataSource, "users", "user_id", "login_id", "fo" + n, "unit_id", otherUnit, "function_group_id", group);
		// The header's organization_id is inserted as a string. Only this batch was created by a
		// user of the unit.
		long mine = LedgerRows.insert(dataSource, "fundtransfer_header", "fundtransfer_header_id", "organization_id", String.valueOf(org),
				"batch_id", "B" + n, "created_by", user, "created_date", now, "total_count", 1, "total_amount", 10);
		LedgerRows.insert(dataSource, "fundtransfer_header", "fundtransfer_header_id", "organization_id", String.valueOf(org),
				"batch_id", "O" + n, "created_by", other, "created_date", now);
		LedgerRows.insert(dataSource, "fundtransfer_line", "fundtransfer_line_id", "fundtransfer_header_id", mine,
				"account_number", "FU" + n, "amount", 10, "full_name", "Corporate " + n, "reference_id", "FU" + n);
		// The nominator unit has an APPROVED nomination over the corporate unit.
		long nominator = LedgerRows.insert(dataSource, "unit", "unit_id", "name", "Nominator " + n);
		LedgerRows.insert(dataSource, "merchant_nominated_user", "merchant_nominated_user_id", "nominator_unit_id", nominator,
				"unit_id", unit, "status", "APPROVED");

		List<FundTransferHeader> list = transactionHeaderService.findAllFundTransferTransactionRequest(now, now, org, String.valueOf(unit), 0, 10);
		assertEquals(1, list.size());
		assertEquals(Long.valueOf(mine), list.get(0).getFundTransferHeaderId());
		// The count takes the unit id before the organization, the reverse of the list call, and
		// must agree with it.
		assertEquals(Long.valueOf(1), transactionHeaderService.findAllFundTransferTransactionRequestCount(now, now, String.valueOf(unit), org, 0, 10));
		assertEquals("FU" + n, transactionHeaderService.findAllFundTrxLine(mine, 0, -1).get(0).getAccountNumber());
		// This overload returns a Long count of lines for the header rather than the lines
		// themselves.
		assertEquals(Long.valueOf(1), transactionHeaderService.findAllFundTrxLine(null, mine, 0, -1));
		// Headers reachable through the nominator unit are the ones created by users of the unit
		// it nominated.
		List<FundTransferHeader> nominated = transactionHeaderService.getAllFundTransferHeader(0, 10, nominator, "");
		assertEquals(1, nominated.size());
		assertEquals(Long.valueOf(user), nominated.get(0).getCreatedBy());
	}

	@Test
	public void corporateTransfersAndHistoryOfACo() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Both inserts run only when the code is missing, so repeated runs leave one row each.
		jdbc.update("insert into _function_groups (function_group_id, function_group_code, name) select next value for hibernate_sequence,"
				+ " 'CO_CORPORATE_MERCHANT', 'Corporate merchant' from dual where not exists"
				+ " (select 1 from _function_groups where function_group_code = 'CO_CORPORATE_MERCHANT')");
		jdbc.update("insert into transaction_type (trans_type_id, trans_type_code, trans_type_desc) select next value for hibernate_sequence,"
				+ " 'FDTRFCORVA', 'Corporate to VA' from dual where not exists (select 1 from transaction_type where trans_type_code = 'FDTRFCORVA')");
		// The description is read back because an existing row may hold a different one.
		String desc = jdbc.queryForObject("select trans_type_desc from transaction_type where trans_type_code = 'FDTRFCORVA'", String.class);
		long org = org("CR" + n);
		long unit = LedgerRows.insert(dataSource, "unit", "unit_id", "name", "Corporate " + n, "account_number", "CU" + n);
		long header = LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "trans_type_code", "FDTRFCORVA",
				"status", "APP", "transaction_number", "CR" + n, "src_account_number", "CU" + n, "src_org_number", org,
				"dst_org_number", org, "accounted_amount", 15, "fee_amount", 0, "transaction_time_stamp", now);
		LedgerRows.insert(dataSource, "transaction_lines", "transaction_line_id", "transaction_header_id", header,
				"dr_cr", 1, "balance_after_trx", 85);

		List<TransactionHeader> transfers = transactionHeaderService.findAllFundTransferTransaction(now, now, org, null, 0, 10, unit);
		// The service is expected to put the type description in transactionTypeCode, and anyMatch
		// allows other rows in the result.
		assertTrue(transfers.stream().anyMatch(t -> t.getTransactionHeaderId() == header && Objects.equals(desc, t.getTransactionTypeCode())));
		List<TransactionHistoryBean> history = transactionHeaderService.getTransactionHistory(org, "FDTRFCORVA", "1", now, now, 0, 10);
		assertEquals(1, history.size());
		// The history entry carries the line's balance after the transaction, 85, returned with
		// two decimals as 85.00.
		assertEquals(new BigDecimal("85.00"), history.get(0).balance);
	}
}
