/*
 * Checks the merchant cashout flow in TransactionService: @Before declares 150000, then each test
 * either approves the declaration or reverses it. Declaring debits the organization balance, the
 * unit and the organization unit by the same amount and writes four SUB lines, but leaves the bank
 * alone. Approval debits the bank and marks everything APP. Reversal credits the three summaries
 * back and marks everything CAN. assertStatus and assertSummaries hold the checks the tests share,
 * each read back from the database.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.BankRepository;
import draritor.va.core.repository.CashoutUnitRequestRepository;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.TransactionHeaderRepository;
import draritor.va.core.repository.TransactionLineRepository;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * T7: a merchant declares a cashout of 150000, then finance approves it or it is reversed.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TransactionMerchantCashoutTest {

	@Autowired
	private TransactionService transactionService;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private UnitService unitService;
	@Autowired
	private OrganizationUnitRepository organizationUnits;
	@Autowired
	private BankRepository banks;
	@Autowired
	private CashoutUnitRequestRepository requests;
	@Autowired
	private TransactionHeaderRepository headers;
	@Autowired
	private TransactionLineRepository lines;

	private MoneyRows rows;
	private long org, bank;
	private long[] unit;
	/**
	 * The tests reload it through getCashoutUnitRequestId, so the declare call is expected to have
	 * saved it.
	 */
	private CashoutUnitRequest request;

	/** Declares the cashout; the unit comes from UnitService, as a caller holds it. */
	@Before
	public void declare() {
		rows = new MoneyRows(dataSource);
		org = rows.org("1000000");
		bank = rows.orgBank(org, "10000000");
		unit = rows.unit(org, "1000000");
		request = new CashoutUnitRequest();
		request.setTrxNumber("W" + rows.code);
		request.setOrganization(org);
		request.setOrganizationUnit(organizationUnits.findOne(unit[1]));
		// The destination bank row is inserted per run and loaded back as an entity.
		request.setDstBank(banks.findOne(rows.insert("banks", "bank_id", "bank_code", "014", "bank_name", "Payee bank")));
		request.setDestinationBankAccount("123");
		request.setDestinationCustName("Payee");
		// The amount is given only in encrypted form, through amountSecurity.
		request.setAmountSecurity(CryptoUtil.encrypt("150000"));
		assertTrue(transactionService.declareCashoutUnitByMerchant(merchant(), request, 1L));
	}

	private Unit merchant() {
		// Looked up again on every call, so each service call gets the merchant as it stands at
		// that point.
		return unitService.findOneByAccountNumber("6" + rows.code);
	}

	private void assertStatus(String status) {
		List<TransactionLine> recorded = lines.findByTransactionHeaderId(
				headers.findTransactionHeaderByTransactionNumber(request.getTrxNumber()).getTransactionHeaderId());
		// A cashout records exactly four lines, and each one, like the header, must carry the same
		// status.
		assertEquals(4, recorded.size());
		for (TransactionLine line : recorded) {
			assertEquals(status, line.getStatus());
		}
		assertEquals(status, headers.findTransactionHeaderByTransactionNumber(request.getTrxNumber()).getStatus());
	}

	/**
	 * The three summary balances move together, so one figure checks them all; unit[0] is the unit
	 * row and unit[1] the organization_unit row.
	 */
	private void assertSummaries(String balance) {
		rows.assertMoved(balance, "organization_balance", "organization_id", org);
		rows.assertMoved(balance, "unit", "unit_id", unit[0]);
		rows.assertMoved(balance, "organization_unit", "organization_unit_id", unit[1]);
	}

	@Test
	public void declareThenApproveDebitsTheBank() {
		assertStatus("SUB");
		// 1000000 − 150000 = 850000 on each summary, while the bank still holds 10000000.
		assertSummaries("850000");
		MoneyRows.same("10000000", rows.balance("organization_banks", "organization_bank_id", bank));

		// Approval debits the bank (10000000 → 9850000), moves the lines and header to APP and
		// sets the request status to APPROVED.
		assertTrue(transactionService.deductCashoutUnitByApprove(merchant(), requests.findOne(request.getCashoutUnitRequestId()), 2L));
		assertStatus("APP");
		assertEquals("APPROVED", requests.findOne(request.getCashoutUnitRequestId()).getStatus());
		rows.assertMoved("9850000", "organization_banks", "organization_bank_id", bank);
	}

	@Test
	public void reverseRestoresTheThreeSummaries() {
		// Reversing the declared cashout adds the 150000 back to all three summaries.
		assertTrue(transactionService.reverseBalanceCashout(requests.findOne(request.getCashoutUnitRequestId()), 2L));
		assertStatus("CAN");
		assertSummaries("1000000");
	}

	@Test
	public void approveWithoutAMainBankRollsBackItsChanges() {
		// With the only bank's fund_type set to SAVING, approval returns false and its changes are
		// rolled back: the lines stay SUB and the request status stays null.
		rows.jdbc.update("update organization_banks set fund_type='SAVING' where organization_bank_id=?", bank);
		assertFalse(transactionService.deductCashoutUnitByApprove(merchant(), requests.findOne(request.getCashoutUnitRequestId()), 2L));
		assertStatus("SUB");
		assertNull(requests.findOne(request.getCashoutUnitRequestId()).getStatus());
	}
}
