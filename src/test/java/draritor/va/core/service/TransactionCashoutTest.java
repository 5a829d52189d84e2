/*
 * Exercises TransactionService's bank cashouts against the database reached through the Spring
 * context. Each scenario seeds rows with MoneyRows, then reads back balances, headers, lines and
 * the va_to_ba_pool queue. @Before builds a fresh MoneyRows and uses its code as the transaction
 * number suffix, so the header and its lines can be found by that number afterwards. Success cases
 * check every balance the call should move and the pooled payout. Failure cases check that the
 * touched balances keep their seeded values and, where a header would be written, that none
 * exists.
 */
package draritor.va.core.service;

import static draritor.va.core.service.MoneyRows.same;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;
import draritor.va.core.bean.SummaryCashOutMultipleCO;
import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.entity.Lookup;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.repository.OrganizationBalanceRepository;
import draritor.va.core.repository.OrganizationBankRepository;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.TransactionHeaderRepository;
import draritor.va.core.repository.TransactionLineRepository;

import java.math.BigDecimal;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.UnexpectedRollbackException;

/**
 * T2-T5: cashouts of a CO, a co-brand and a unit to a bank account, the daily unit cashout and
 * the multi-destination CO cashout.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TransactionCashoutTest {

	/**
	 * Built in memory with a null id and passed as the currency to each recording call.
	 */
	private static final Lookup IDR = new Lookup(null, "CURRENCY", "IDR", "Rupiah", "ACTIVE");

	@Autowired
	private TransactionService transactionService;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private OrganizationRepository organizations;
	@Autowired
	private OrganizationUnitRepository organizationUnits;
	@Autowired
	private OrganizationBankRepository organizationBanks;
	@Autowired
	private OrganizationBalanceRepository organizationBalances;
	@Autowired
	private TransactionHeaderRepository headers;
	@Autowired
	private TransactionLineRepository lines;

	/**
	 * Rebuilt before each test; its code feeds the transaction number and, in the co-brand test,
	 * the co-brand code.
	 */
	private MoneyRows rows;
	/**
	 * Transaction number "C" + rows.code, the key every header and line lookup here goes through.
	 */
	private String trx;

	@Before
	public void rows() {
		rows = new MoneyRows(dataSource);
		trx = "C" + rows.code;
	}

	private static BigDecimal n(String value) {
		return new BigDecimal(value);
	}

	/** A cashout of 100000 with a 2500 fee; the converted figures are these times rate. */
	private boolean coCashout(long org, Long coBrand, BigDecimal rate) throws Exception {
		// Amount, fee and total (100000 + 2500 = 102500) come first, then 100000, 2500 and 100000
		// each times rate (200000, 5000 and 200000 at rate 2); a null coBrand makes it a plain CO
		// cashout.
		return transactionService.coCashout(organizations.findOne(org), "Payee", "123", "Payee", 13L, "Bank", "cashout",
				"Bank CO", n("100000"), n("2500"), n("102500"), n("100000").multiply(rate), n("2500").multiply(rate),
				n("100000").multiply(rate), rate, "FEE", 0, IDR, trx, "maker", coBrand);
	}

	private List<TransactionLine> lines() {
		// Resolves the header by trx first, so this throws NullPointerException when the call
		// under test recorded no header; tests expecting no header query headers directly instead.
		return lines.findByTransactionHeaderId(headers.findTransactionHeaderByTransactionNumber(trx).getTransactionHeaderId());
	}

	private BigDecimal pooled(String column, long id) {
		// The pool amount is stored as encrypted text, so it is read as a String, decrypted with
		// CryptoUtil and parsed; column picks whether the entry is keyed by organization or by
		// unit, and queryForObject throws unless exactly one row matches.
		return n(CryptoUtil.decrypt(rows.jdbc.queryForObject("select amount from va_to_ba_pool where " + column + "=?",
				String.class, id)));
	}

	@Test
	public void coCashoutDebitsCoAndBankAndQueuesThePayout() throws Exception {
		long org = rows.org("1000000");
		long bank = rows.orgBank(org, "5000000");
		// The CO loses amount plus fee (1000000 − 102500 = 897500) while the bank loses only the
		// 100000 amount (5000000 → 4900000).
		assertTrue(coCashout(org, null, BigDecimal.ONE));
		rows.assertMoved("897500", "organization_balance", "organization_id", org);
		rows.assertMoved("4900000", "organization_banks", "organization_bank_id", bank);
		TransactionHeader header = headers.findTransactionHeaderByTransactionNumber(trx);
		assertEquals("APP", header.getStatus());
		same("102500", header.getAccountedAmount());
		TransactionLine line = lines().get(0);
		assertEquals("CO", line.getUnitType());
		same("1000000", line.getBalanceBeforeTrx());
		same("897500", line.getBalanceAfterTrx());
		// The queued payout is the amount less the fee: 100000 − 2500 = 97500.
		same("97500", pooled("organization_id", org));
	}

	@Test
	public void coBrandCashoutDebitsTheCoBrandTooAndQueuesTheConvertedAmount() throws Exception {
		long org = rows.org("1000000");
		rows.orgBank(org, "5000000");
		long coBrand = rows.insert("cobrand", "cobrand_id", "organization_id", org, "name", "Brand", "code", rows.code,
				"balance_summary", "300000");
		// Rate 2 scales only the converted arguments: the co-brand and the CO are both debited the
		// unconverted 102500 (300000 → 197500, 1000000 → 897500), while the pool gets (100000 −
		// 2500) × 2 = 195000.
		assertTrue(coCashout(org, coBrand, n("2")));
		rows.assertMoved("197500", "cobrand", "cobrand_id", coBrand);
		rows.assertMoved("897500", "organization_balance", "organization_id", org);
		assertEquals(Long.valueOf(coBrand), headers.findTransactionHeaderByTransactionNumber(trx).getCoBrandId());
		assertEquals("COBRAND", lines().get(0).getUnitType());
		same("195000", pooled("organization_id", org));
	}

	@Test
	public void coCashoutOverTheBankBalanceRollsBackAndRecordsNothing() throws Exception {
		long org = rows.org("1000000");
		long bank = rows.orgBank(org, "50000");
		// The bank holds 50000, below the 100000 amount, so the call returns false and all effects
		// are undone: both balances stay as seeded and no header exists for trx.
		assertFalse(coCashout(org, null, BigDecimal.ONE));
		same("1000000", rows.balance("organization_balance", "organization_id", org));
		same("50000", rows.balance("organization_banks", "organization_bank_id", bank));
		assertNull(headers.findTransactionHeaderByTransactionNumber(trx));
	}

	@Test
	public void unitCashoutMovesUnitBankAndFeeThenRecordsIt() throws Exception {
		long org = rows.org("10000");
		long bank = rows.orgBank(org, "5000000");
		// Index 1 is the organization_unit id, the only one this file uses.
		long[] unit = rows.unit(org, "100000");
		long orgBalance = organizationBalances.findeOneByOrganizationId(org).getOrganizationBalanceId();
		// Loaded before cashoutUnit moves the balances; the MERCHANT line recorded from it below
		// is expected to show 100000 before and 47500 after.
		OrganizationUnit source = organizationUnits.findOne(unit[1]);

		// The unit pays amount plus fee (100000 − 52500 = 47500), the bank pays the amount
		// (5000000 − 50000 = 4950000), and the fee goes to the organization balance (10000 + 2500
		// = 12500).
		BalanceCashoutOrgUnitCOResponseBean moved = transactionService.cashoutUnit(unit[1], bank, orgBalance, n("50000"), n("2500"));
		assertEquals("1", moved.getStatus());
		same("47500", moved.getBalanceOrgUnitAfter());
		rows.assertMoved("47500", "organization_unit", "organization_unit_id", unit[1]);
		rows.assertMoved("4950000", "organization_banks", "organization_bank_id", bank);
		rows.assertMoved("12500", "organization_balance", "organization_id", org);

		// Recording is separate from moving balances: this writes the header with the 52500 total
		// and its lines.
		transactionService.unitCashout(source, "Payee", "123", 13L, "cashout", trx, n("50000"), n("2500"), n("52500"),
				n("50000"), n("2500"), n("50000"), BigDecimal.ONE, "FEE", 0, IDR, trx, "merchant");
		same("52500", headers.findTransactionHeaderByTransactionNumber(trx).getAccountedAmount());
		for (TransactionLine line : lines()) {
			if (line.getAccountType().equals("MERCHANT")) {
				same("100000", line.getBalanceBeforeTrx());
				same("47500", line.getBalanceAfterTrx());
			} else {
				// Any line other than MERCHANT is expected to be the 2500 fee line with drCr 2.
				assertEquals(Integer.valueOf(2), line.getDrCr());
				same("2500", line.getTrxAmount());
			}
		}
		assertEquals(2, lines().size());
		// This pool entry is keyed by the unit and holds the full 50000 amount, not amount less
		// fee as in the CO cashout.
		same("50000", pooled("organization_unit_id", unit[1]));
	}

	@Test
	public void unitCashoutOverTheUnitBalanceIsRefusedWith42() throws Exception {
		long org = rows.org("10000");
		long bank = rows.orgBank(org, "5000000");
		long[] unit = rows.unit(org, "50000");
		long orgBalance = organizationBalances.findeOneByOrganizationId(org).getOrganizationBalanceId();
		// 50000 cannot cover 50000 + 2500, so cashoutUnit reports "42" and neither the unit nor
		// the bank balance changes.
		assertEquals("42", transactionService.cashoutUnit(unit[1], bank, orgBalance, n("50000"), n("2500")).getStatus());
		same("50000", rows.balance("organization_unit", "organization_unit_id", unit[1]));
		same("5000000", rows.balance("organization_banks", "organization_bank_id", bank));
	}

	@Test
	public void dailyCashoutRecordsHeaderWithItsLinesAndMovesBalances() throws Exception {
		long org = rows.org("10000");
		long bank = rows.orgBank(org, "5000000");
		long[] unit = rows.unit(org, "100000");
		OrganizationUnit source = organizationUnits.findOne(unit[1]);
		// Writes the header, two lines and a pool entry keyed by organization holding 50000; the
		// balances checked at the end show only balanceCashoutDaily's moves.
		TransactionHeader header = transactionService.storeTransferVaToBaDailyTrxNumberHeader(source, "Payee", "123", 13L,
				"daily", trx, n("50000"), n("2500"), n("52500"), n("50000"), n("2500"), n("50000"), BigDecimal.ONE, "FEE",
				0, IDR, trx, "batch");
		assertEquals("APP", header.getStatus());
		assertEquals(2, lines().size());
		same("50000", pooled("organization_id", org));

		// Unlike cashoutUnit, the daily move takes only the 50000 amount from the unit (100000 →
		// 50000) and charges the 2500 fee to the organization balance (10000 → 7500); the bank
		// loses 50000.
		transactionService.balanceCashoutDaily(organizationBanks.findOne(bank), source,
				organizationBalances.findeOneByOrganizationId(org), n("50000"), n("2500"));
		rows.assertMoved("4950000", "organization_banks", "organization_bank_id", bank);
		rows.assertMoved("50000", "organization_unit", "organization_unit_id", unit[1]);
		rows.assertMoved("7500", "organization_balance", "organization_id", org);
	}

	@Test
	public void multiCoCashoutDebitsBankAndTheFeeOnlyForAnotherBank() {
		long org = rows.org("50000");
		long bank = rows.orgBank(org, "1000000");
		SummaryCashOutMultipleCO summary = new SummaryCashOutMultipleCO();
		summary.setSrcOrgId(org);
		summary.setTotalAmount(n("300000"));
		summary.setFee(n("2500"));
		summary.setIsDifferentBank(true);
		// With a different bank the bank loses the 300000 total (1000000 → 700000) and the CO
		// balance loses the 2500 fee (50000 → 47500).
		transactionService.BalanceCashOutMultipleCO(summary);
		rows.assertMoved("700000", "organization_banks", "organization_bank_id", bank);
		rows.assertMoved("47500", "organization_balance", "organization_id", org);

		// Same bank: the bank is debited again (700000 → 400000) but no fee is taken, so the CO
		// balance stays 47500.
		summary.setIsDifferentBank(false);
		transactionService.BalanceCashOutMultipleCO(summary);
		same("400000", rows.balance("organization_banks", "organization_bank_id", bank));
		same("47500", rows.balance("organization_balance", "organization_id", org));

		// A null flag ends in UnexpectedRollbackException, which Spring raises when committing a
		// transaction marked rollback-only; the bank keeps 400000.
		summary.setIsDifferentBank(null);
		try {
			transactionService.BalanceCashOutMultipleCO(summary);
			fail();
		} catch (UnexpectedRollbackException rolledBack) {
		}
		same("400000", rows.balance("organization_banks", "organization_bank_id", bank));
	}
}
