/*
 * Tests the balance movements of BalanceCustomRepository and reads each stored balance back
 * through the MoneyRows helper. Before every test fresh rows are built: an organization, whose
 * balance the refund test reads as 50, members m1 and m2 at 200 and 50, and an agent pool at 8.
 * Each test traces the balances those figures lead to after one or more movements. A refused
 * movement must throw BusinessException with message "42" and leave the balances unchanged.
 */
package draritor.va.core.service;

import static draritor.va.core.service.MoneyRows.same;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import draritor.va.core.bean.BalanceMovement;
import draritor.va.core.repository.custom.BalanceCustomRepository;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * T8-T10 and the disbursement balance steps: the locked, encrypted balance movements of
 * BalanceCustomRepository on members, agents, banks, units and CO balances.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TransactionBalanceMovementTest {

	@Autowired
	private BalanceCustomRepository balances;
	@Autowired
	private DataSource dataSource;

	private MoneyRows rows;
	private long org, m1, m2, pool;

	/**
	 * Runs before each test, so each test starts from 200, 50 and 8 on rows of its own; rows.code
	 * keeps the login ids distinct.
	 */
	@Before
	public void rows() {
		rows = new MoneyRows(dataSource);
		org = rows.org("50");
		m1 = rows.member(org, "a" + rows.code, "200");
		m2 = rows.member(org, "b" + rows.code, "50");
		pool = rows.agent("8");
	}

	private static BigDecimal n(String value) {
		return new BigDecimal(value);
	}

	/**
	 * Asserts the stored balance of one member row; agent and bank below do the same for their
	 * tables.
	 */
	private void member(String expected, long id) {
		rows.assertMoved(expected, "organization_member", "organization_member_id", id);
	}

	private void agent(String expected, long id) {
		rows.assertMoved(expected, "organization_agents", "organization_agent_id", id);
	}

	private void bank(String expected, long id) {
		rows.assertMoved(expected, "organization_banks", "organization_bank_id", id);
	}

	@Test
	public void vaPaymentsToMemberEventMerchantAndBiller() throws Exception {
		// m1 pays 100 plus a fee of 5: 200 → 95, m2 50 → 150 and pool 8 → 13; the result reports
		// the source balance before and the destination balance after.
		BalanceMovement moved = balances.vatovaTransactions(0, m1, m2, pool, n("100"), n("5"));
		same("200", moved.getSourceBefore());
		same("150", moved.getDestAfter());
		member("95", m1);
		member("150", m2);
		agent("13", pool);
		balances.eventTransactions(1, m2, pool, n("50"), n("5"));
		member("100", m2);
		agent("18", pool);
		long merchant = rows.agent("0");
		// m1 95 → 55 and merchant 0 → 40; the pool's fee of 5 shows only in its final figure.
		balances.merchantpayTransactions(0, m1, merchant, pool, n("40"), n("5"));
		member("55", m1);
		agent("40", merchant);
		long biller = rows.agent("0");
		// m2 pays 52: 100 → 48, the biller gets 50, and the pool reaches 18 + 5 from the merchant
		// payment + 2 = 25.
		balances.billerTransactions(0, m2, biller, pool, n("52"), n("50"), n("2"));
		member("48", m2);
		agent("50", biller);
		agent("25", pool);
	}

	@Test
	public void paymentOverTheBalanceIsRefusedWith42AndMovesNothing() {
		try {
			// m1 holds 200 but 200 plus a fee of 5 is asked for, so the payment is refused.
			balances.vatovaTransactions(0, m1, m2, pool, n("200"), n("5"));
			fail();
		} catch (BusinessException e) {
			assertEquals("42", e.getMessage());
		}
		same("200", rows.balance("organization_member", "organization_member_id", m1));
		same("50", rows.balance("organization_member", "organization_member_id", m2));
	}

	@Test
	public void bankSideCashoutTopUpRefundAndPoolTransfer() throws Exception {
		long bank = rows.orgBank(org, "1000");
		long other = rows.orgBank(org, "300");
		// The bank's 1000 loses 100 + 5 → 895, m1 → 95 and pool → 13.
		balances.vatobaTransactions(0, m1, bank, pool, n("100"), n("5"));
		member("95", m1);
		bank("895", bank);
		agent("13", pool);
		balances.topUp(0, m1, bank, pool, n("100"), n("5"));
		member("195", m1);
		bank("995", bank);
		agent("18", pool);
		// Adds 5 to m1 and to the bank, giving 200 and 1000, and takes 3 from the pool → 15.
		balances.refundCashOut(m1, bank, pool, n("5"), n("3"));
		member("200", m1);
		bank("1000", bank);
		agent("15", pool);
		// The second bank, at 300, gives 100 to the first: 1000 → 1100 and 300 → 200; asking for
		// 300 of its 200 is then refused.
		balances.bankPooltoBankPoolTransaction(bank, other, n("100"));
		bank("1100", bank);
		bank("200", other);
		try {
			balances.bankPooltoBankPoolTransaction(bank, other, n("300"));
			fail();
		} catch (BusinessException e) {
			assertEquals("42", e.getMessage());
		}
		bank("1100", bank);
		bank("200", other);
	}

	@Test
	public void cashoutOverTheBankBalanceRollsBackTheMemberDebit() {
		long bank = rows.orgBank(org, "50");
		try {
			// A bank at 50 cannot cover 105; m1 must still read 200, so its debit is undone when
			// the bank step fails.
			balances.vatobaTransactions(0, m1, bank, pool, n("100"), n("5"));
			fail();
		} catch (BusinessException e) {
			assertEquals("42", e.getMessage());
		}
		same("200", rows.balance("organization_member", "organization_member_id", m1));
	}

	@Test
	public void billRefundCorrectionsDepositAndRead() throws Exception {
		long[] unit = rows.unit(org, "400");
		// unit[1] is the organization_unit id. m1 200 + 105 = 305, the unit 400 − 100 = 300 and
		// the organization balance 50 − 5 = 45.
		balances.refundBillsTransactions(0, m1, unit[1], org, n("105"), n("100"), n("5"));
		member("305", m1);
		rows.assertMoved("300", "organization_unit", "organization_unit_id", unit[1]);
		rows.assertMoved("45", "organization_balance", "organization_id", org);
		// m2 50 − 50 = 0; after that the pool goes 8 + 2 = 10, then + 90 = 100.
		balances.memberCorrection(m2, n("-50"));
		member("0", m2);
		balances.agentCorrection(pool, n("2"));
		agent("10", pool);
		balances.billerDeposit(pool, n("90"));
		agent("100", pool);
		same("305", balances.findBalance(m1).getSourceBefore());
		try {
			// −306 would take 305 below zero, so it is refused and m1 stays at 305.
			balances.memberCorrection(m1, n("-306"));
			fail();
		} catch (BusinessException e) {
			assertEquals("42", e.getMessage());
		}
		same("305", rows.balance("organization_member", "organization_member_id", m1));
	}

	@Test
	public void disbursementStepsDebitAndRefundMemberAgentAndBank() throws Exception {
		long bank = rows.orgBank(org, "500");
		// The maker debits take m1 200 → 80 and the pool 8 → 0; the checker approval then takes
		// all 500 from the bank.
		balances.disbursementMaker(m1, n("120"), "MEMBER");
		member("80", m1);
		balances.disbursementMaker(pool, n("8"), "AGENT");
		agent("0", pool);
		balances.approveDisbursementChecker(bank, n("500"));
		bank("0", bank);
		balances.rejectDisbursementChecker(pool, n("8"), "AGENT");
		agent("8", pool);
		// 120 goes back to m1 → 200 and to the bank → 120, and the movement reports the bank
		// figure as its destination after.
		BalanceMovement refund = balances.rejectDisbursementRelease(m1, bank, n("120"), "MEMBER");
		member("200", m1);
		bank("120", bank);
		same("120", refund.getDestAfter());
		try {
			// With no bank id the release refund throws, and m1 still reads 200 afterwards.
			balances.rejectDisbursementRelease(m1, null, n("120"), "MEMBER");
			fail();
		} catch (BusinessException failedOnTheBank) {
		}
		same("200", rows.balance("organization_member", "organization_member_id", m1));
	}
}
