/*
 * Tests TransactionService's two-step upload of transfers from a CO to its members. Inquiry
 * records a pending header per transfer row without moving money. Deduct then credits each member
 * and debits the CO by the total in one call. Rows are the maps built by transfer, keyed by the
 * names the service reads. A second test shows that one bad row makes inquiry fail and keep none
 * of the batch.
 */
package draritor.va.core.service;

import static draritor.va.core.service.MoneyRows.same;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.repository.OrganizationBalanceRepository;
import draritor.va.core.repository.OrganizationMemberRepository;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.TransactionHeaderRepository;
import draritor.va.core.repository.TransactionLineRepository;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * T6: a CO uploads transfers to two of its members (inquiry), then confirms them (deduct).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TransactionUploadTest {

	@Autowired
	private TransactionService transactionService;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private OrganizationRepository organizations;
	@Autowired
	private OrganizationMemberRepository organizationMembers;
	@Autowired
	private OrganizationBalanceRepository organizationBalances;
	@Autowired
	private TransactionHeaderRepository headers;
	@Autowired
	private TransactionLineRepository lines;

	private MoneyRows rows;
	/**
	 * Ids of the CO and of its two members, each member seeded with balance 0.
	 */
	private long org, a, b;

	@Before
	public void rows() {
		rows = new MoneyRows(dataSource);
		org = rows.org("1000000");
		a = rows.member(org, "a" + rows.code, "0");
		b = rows.member(org, "b" + rows.code, "0");
	}

	/**
	 * Builds one upload row in the map form inquiryUploadTransaction takes; the amount stays a
	 * String so a non-number can be fed in.
	 */
	private Map<String, Object> transfer(long member, String amount) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("dstOrgMember", organizationMembers.findOne(member));
		row.put("amount", amount);
		// The trxId embeds the member id, giving each row its own transaction number to look the
		// header up by.
		row.put("trxId", "U" + member + rows.code);
		row.put("otpNumber", "1");
		row.put("trxType", "UPLOAD");
		row.put("description", "salary");
		row.put("currency", "IDR");
		return row;
	}

	@Test
	public void inquiryThenDeductCreditsEachMemberAndDebitsTheCoOnce() {
		assertTrue(transactionService.inquiryUploadTransaction(Arrays.asList(transfer(a, "200000"), transfer(b, "300000")),
				organizations.findOne(org)));
		TransactionHeader toA = headers.findTransactionHeaderByTransactionNumber("U" + a + rows.code);
		TransactionHeader toB = headers.findTransactionHeaderByTransactionNumber("U" + b + rows.code);
		assertEquals("PND", toB.getStatus());
		// B's CO line shows a running balance over the batch: A's 200000 takes 1000000 to 800000,
		// then B's 300000 takes it to 500000, though the stored CO balance is still 1000000.
		for (TransactionLine line : lines.findByTransactionHeaderId(toB.getTransactionHeaderId())) {
			if (line.getUnitType().equals("CO")) {
				same("800000", line.getBalanceBeforeTrx());
				same("500000", line.getBalanceAfterTrx());
			}
		}
		same("1000000", rows.balance("organization_balance", "organization_id", org));

		// Deduct takes the headers from inquiry, the CO balance entity and the 500000 total
		// (200000 + 300000), and moves all the money in one call.
		assertTrue(transactionService.deductUploadTransaction(Arrays.asList(toA, toB),
				organizationBalances.findeOneByOrganizationId(org), new BigDecimal("500000")));
		rows.assertMoved("200000", "organization_member", "organization_member_id", a);
		rows.assertMoved("300000", "organization_member", "organization_member_id", b);
		rows.assertMoved("500000", "organization_balance", "organization_id", org);
		List<TransactionLine> linesOfA = lines.findByTransactionHeaderId(toA.getTransactionHeaderId());
		assertEquals(2, linesOfA.size());
		for (TransactionLine line : linesOfA) {
			assertEquals("APP", line.getStatus());
		}
		// Reloaded by id because toA was read before deduct set the settlement status to "1".
		assertEquals("1", headers.findOne(toA.getTransactionHeaderId()).getSettlementStatus());
	}

	@Test
	public void inquiryWithABadAmountRollsBackEveryRow() {
		// The "abc" amount in B's row fails the whole inquiry, and A's valid row is undone too, so
		// no header exists for it.
		assertFalse(transactionService.inquiryUploadTransaction(Arrays.asList(transfer(a, "200000"), transfer(b, "abc")),
				organizations.findOne(org)));
		assertNull(headers.findTransactionHeaderByTransactionNumber("U" + a + rows.code));
	}
}
