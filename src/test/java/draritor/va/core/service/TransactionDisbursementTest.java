/*
 * Walks a member's 200000 disbursement through TransactionService's agent checker, finance and
 * release steps, and through the checker and releaser rejections, on rows seeded with MoneyRows.
 * Each test calls request to insert the header, its member line and a DisbursementPool entry at
 * MAKER, with the status the step under test expects. It then checks the bank and source balances,
 * line statuses and the pool step. Before every test the BLUEPAYDISBURSE system parameter is
 * pointed at a local PayoutGatewayStub, whose REQUESTS list captures the JSON the release sends.
 * @After puts the earlier value back.
 */
package draritor.va.core.service;

import static draritor.va.core.service.MoneyRows.same;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.entity.User;
import draritor.va.core.repository.DisbursementRepository;
import draritor.va.core.repository.TransactionHeaderRepository;
import draritor.va.core.repository.TransactionLineRepository;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import stubs.PayoutGatewayStub;

/**
 * T1: a member's disbursement of 200000 through checker, finance and release (the payout request
 * goes to the stand-in gateway), and its rejections.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TransactionDisbursementTest {

	@Autowired
	private TransactionService transactionService;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private TransactionHeaderRepository headers;
	@Autowired
	private TransactionLineRepository lines;
	@Autowired
	private DisbursementRepository pools;

	private MoneyRows rows;
	/**
	 * pool is set by request, so it holds a valid id only after request has run in the test.
	 */
	private long org, bank, member, pool;
	/**
	 * seededUrl holds the parameter value from before this test's setup, so restoring it also
	 * undoes any later change a test makes.
	 */
	private String trx, seededUrl;

	@Before
	public void rows() throws Exception {
		rows = new MoneyRows(dataSource);
		org = rows.org("0");
		bank = rows.orgBank(org, "5000000");
		member = rows.member(org, "m" + rows.code, "0");
		// MID, UID and PWD feed the release signature checked in the first test.
		rows.insert("organization_credential", "organization_credential_id", "organization_id", org, "scp_mid", "MID",
				"scp_uid", "UID", "scp_pwd", "PWD");
		trx = "D" + rows.code;
		// Port 0 lets the gateway bind any free port; the port it actually got goes into the
		// payout URL.
		seededUrl = payoutUrl("http://localhost:" + PayoutGatewayStub.start(0).getAddress().getPort() + "/disburse");
	}

	@After
	public void restoreUrl() {
		payoutUrl(seededUrl);
	}

	/**
	 * Swaps the payout URL in system_parameter and returns the earlier value; queryForObject
	 * throws if the BLUEPAYDISBURSE row is missing.
	 */
	private String payoutUrl(String url) {
		String sql = "select system_parameter_value from system_parameter where system_parameter_code='BLUEPAYDISBURSE'";
		String old = rows.jdbc.queryForObject(sql, String.class);
		rows.jdbc.update("update system_parameter set system_parameter_value=? where system_parameter_code='BLUEPAYDISBURSE'", url);
		return old;
	}

	/** The member's 200000 disbursement header with its VA/MEMBER line, and a pool entry at MAKER. */
	private long request(String type, String status) {
		// Header and line are written at the given status so each test can start at a different
		// step; the line carries dr_cr 1 and the full 200000.
		long header = rows.insert("transaction_header", "transaction_header_id", "transaction_number", trx,
				"trans_type_code", type, "status", status, "src_org_number", org, "src_id", member, "src_type", "MEMBER",
				"src_account_number", "m" + rows.code, "accounted_amount", 200000, "currency", "IDR",
				"description", "payout", "dst_bank_account", "123", "dst_account_name", "Payee");
		rows.insert("transaction_lines", "transaction_line_id", "transaction_header_id", header, "account_id", member,
				"account_type", "VA", "unit_type", "MEMBER", "organization_id", org, "trx_amount", 200000, "dr_cr", 1,
				"status", status);
		// The pool entry starts at MAKER; its saved id goes into the pool field that the service
		// calls take.
		DisbursementPool entry = new DisbursementPool();
		entry.setTrxNumber(trx);
		entry.setStep("MAKER");
		entry.setOrganization(org);
		entry.setPhoneNumber("0812");
		entry.setEmail("payee@example.com");
		pool = pools.save(entry).getDisbursementPoolId();
		return header;
	}

	private TransactionHeader header() {
		return headers.findTransactionHeaderByTransactionNumber(trx);
	}

	/**
	 * Returns the first line matching both status and unit type and throws AssertionError naming
	 * the pair when none does, so each call also asserts that such a line exists.
	 */
	private TransactionLine line(String status, String unitType) {
		for (TransactionLine line : lines.findByTransactionHeaderId(header().getTransactionHeaderId())) {
			if (line.getStatus().equals(status) && line.getUnitType().equals(unitType)) {
				return line;
			}
		}
		throw new AssertionError("no " + status + " " + unitType + " line");
	}

	@Test
	public void checkerFinanceAndReleaseSendThePayout() throws Exception {
		request("DISBURSE", "PND");
		// The checker takes the 200000 from the bank (5000000 → 4800000), moves the header to SUB,
		// adds a SUB BANK line and advances the pool step to CHECKER.
		transactionService.disbursementAgentChecker(pool, trx, org, rows.code);
		rows.assertMoved("4800000", "organization_banks", "organization_bank_id", bank);
		assertEquals("SUB", header().getStatus());
		same("4800000", line("SUB", "BANK").getBalanceAfterTrx());
		assertEquals("CHECKER", pools.findOne(pool).getStep());

		User finance = new User();
		finance.setLoginId("finance" + rows.code);
		// Finance approval moves the header to APP and records the approver's login id as stepBy.
		transactionService.disbursementApproveFinance(pool, trx, org, rows.code, finance);
		assertEquals("APP", header().getStatus());
		assertEquals(finance.getLoginId(), pools.findOne(pool).getStepBy());

		// Counting first makes get(sent) the request this release sent, even if earlier tests
		// already filled the list.
		int sent = PayoutGatewayStub.REQUESTS.size();
		transactionService.disbursementRelease(pool, trx, org);
		String json = PayoutGatewayStub.REQUESTS.get(sent);
		assertTrue(json, json.contains("\"order_id\":\"" + trx + "\""));
		// The signature is the SHA-1 hex of MID, PMTTRF, UID, PWD and the transaction number
		// joined with "##".
		assertTrue(json, json.contains("\"signature\":\"" + DigestUtils.sha1Hex("MID##PMTTRF##UID##PWD##" + trx) + "\""));
		assertTrue(json, json.contains("\"destination_account\":\"123\""));
		for (TransactionLine line : lines.findByTransactionHeaderId(header().getTransactionHeaderId())) {
			assertEquals("APP", line.getStatus());
		}
		assertEquals("RELEASE", pools.findOne(pool).getStep());
		// After release the member's login_id is expected to be null.
		assertNull(rows.jdbc.queryForObject("select m.login_id from member m join organization_member om"
				+ " on om.member_id = m.member_id where om.organization_member_id=?", String.class, member));
	}

	@Test
	public void releaseTheGatewayRefusesMarksNothing() throws Exception {
		request("DISBURSE", "SUB");
		// With the URL at port 1 the release's call to the gateway fails; @After still restores
		// the seeded URL.
		payoutUrl("http://localhost:1/disburse");
		try {
			transactionService.disbursementRelease(pool, trx, org);
			fail();
		} catch (BusinessException expected) {
		}
		// After the BusinessException the header stays SUB, the pool stays at MAKER and the member
		// keeps its login id.
		assertEquals("SUB", header().getStatus());
		assertEquals("MAKER", pools.findOne(pool).getStep());
		assertEquals("m" + rows.code, rows.jdbc.queryForObject("select m.login_id from member m join organization_member om"
				+ " on om.member_id = m.member_id where om.organization_member_id=?", String.class, member));
	}

	@Test
	public void failedStepsAreReportedAndChangeNothing() throws Exception {
		request("DISBURSE", "PND");
		// 100000 is below the 200000 payout, so the checker refuses with "42".
		rows.jdbc.update("update organization_banks set balance='100000' where organization_bank_id=?", bank);
		try {
			transactionService.disbursementAgentChecker(pool, trx, org, rows.code);
			fail();
		} catch (BusinessException e) {
			assertEquals("42", e.getMessage());
		}
		try {
			// Finance reports the same "42" on this PND request.
			transactionService.disbursementApproveFinance(pool, trx, org, rows.code, new User());
			fail();
		} catch (BusinessException e) {
			assertEquals("42", e.getMessage());
		}
		// Neither failed step wrote anything: the bank keeps 100000, the header stays PND with its
		// one line, the pool stays at MAKER.
		same("100000", rows.balance("organization_banks", "organization_bank_id", bank));
		assertEquals("PND", header().getStatus());
		assertEquals(1, lines.findByTransactionHeaderId(header().getTransactionHeaderId()).size());
		assertEquals("MAKER", pools.findOne(pool).getStep());

		// the releaser's refund finds no bank line to credit
		try {
			transactionService.rejectDisbursementReleaser(pool, trx, org);
			fail();
		} catch (BusinessException expected) {
		}
		// The refused rejection also leaves the member at 0 and the header PND.
		same("0", rows.balance("organization_member", "organization_member_id", member));
		assertEquals("PND", header().getStatus());
	}

	@Test
	public void checkerRejectionRefundsAndUnlocksTheMember() throws Exception {
		// A CLSACC request from a locked member: rejection credits the 200000 back (0 → 200000),
		// sets the header and original line to REJ, adds an RFN MEMBER line with drCr 2 and clears
		// the lock.
		request("CLSACC", "SUB");
		rows.jdbc.update("update organization_member set locked=1 where organization_member_id=?", member);
		transactionService.rejectDisbursementChecker(pool, trx);
		rows.assertMoved("200000", "organization_member", "organization_member_id", member);
		assertEquals("REJ", header().getStatus());
		assertEquals("REJ", line("REJ", "MEMBER").getStatus());
		TransactionLine refund = line("RFN", "MEMBER");
		assertEquals(Integer.valueOf(2), refund.getDrCr());
		same("200000", refund.getBalanceAfterTrx());
		assertEquals("REJECT", pools.findOne(pool).getStep());
		assertFalse(rows.jdbc.queryForObject("select locked from organization_member where organization_member_id=?",
				Boolean.class, member));
	}

	@Test
	public void checkerRejectionRefundsAnAgentSource() throws Exception {
		long agent = rows.agent("0");
		request("DISBURSE", "SUB");
		// Pointing the header's source at an agent sends the refund to organization_agents instead
		// of the member, and the RFN AGENT line carries the organization.
		rows.jdbc.update("update transaction_header set src_type='AGENT', src_id=? where transaction_number=?", agent, trx);
		transactionService.rejectDisbursementChecker(pool, trx);
		rows.assertMoved("200000", "organization_agents", "organization_agent_id", agent);
		assertEquals("REJ", header().getStatus());
		assertEquals(Long.valueOf(org), line("RFN", "AGENT").getOrganization());
		assertEquals("REJECT", pools.findOne(pool).getStep());
	}

	@Test
	public void releaserRejectionRefundsMemberAndBank() throws Exception {
		long header = request("DISBURSE", "APP");
		// Adds the BANK line and lowers the bank to 4800000, as the checker step leaves them.
		rows.insert("transaction_lines", "transaction_line_id", "transaction_header_id", header, "account_id", bank,
				"account_type", "BA", "unit_type", "BANK", "organization_id", org, "trx_amount", 200000, "dr_cr", 1,
				"status", "APP");
		rows.jdbc.update("update organization_banks set balance='4800000' where organization_bank_id=?", bank);
		// The releaser rejection refunds both sides (member 0 → 200000, bank 4800000 → 5000000),
		// sets the original lines to REJ and adds RFN lines; here the member's refund line has
		// unit type MERCHANT.
		transactionService.rejectDisbursementReleaser(pool, trx, org);
		rows.assertMoved("200000", "organization_member", "organization_member_id", member);
		rows.assertMoved("5000000", "organization_banks", "organization_bank_id", bank);
		assertEquals("REJ", header().getStatus());
		line("REJ", "MEMBER");
		line("REJ", "BANK");
		TransactionLine bankRefund = line("RFN", "BANK");
		same("4800000", bankRefund.getBalanceBeforeTrx());
		same("5000000", bankRefund.getBalanceAfterTrx());
		same("200000", line("RFN", "MERCHANT").getBalanceAfterTrx());
		assertEquals("REJECT", pools.findOne(pool).getStep());
	}
}
