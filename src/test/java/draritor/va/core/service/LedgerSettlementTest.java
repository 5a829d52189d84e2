/*
 * Integration test of the settlement line service. It inserts one settlement header, one line
 * whose id comes from hibernate_sequence, and two transaction headers linked to that line through
 * the bizlink table, then checks each lookup. The batch and merchant queries take day bounds as
 * yyyy-MM-dd strings, so the test passes today's date as both bounds.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.bean.SettlementTransactionHeaderBean;
import draritor.va.core.entity.SettlementTransactionLine;

/**
 * T14: settlement batches and their lines.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerSettlementTest {

	@Autowired
	private SettlementLineService settlementLineService;

	@Autowired
	private DataSource dataSource;

	@Test
	public void aMerchantsSettlementIsListedWithItsBatchAndTransactions() throws Exception {
		long n = System.nanoTime();
		Date now = new Date();
		// The day string is formatted in the JVM's default time zone, the same one used to stamp
		// created_date below.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
		long header = LedgerRows.insert(dataSource, "settlement_transaction_header", "settlement_transaction_header_id",
				"filename", "F" + n, "created_date", now, "status", "S", "total_count", 1);
		// insertWithSequence takes the id from hibernate_sequence rather than a generated key. The
		// bank account column is set to the text null, which the merchant view is expected to
		// blank out.
		long line = LedgerRows.insertWithSequence(dataSource, "settlement_transaction_lines", "settlement_transaction_line_id",
				"settlement_transaction_header_id", header, "merchant_va", "MV" + n, "status", "S", "settlement_amount", 90,
				"bank_acct_number", "null", "created_date", now);
		// Two approved transaction headers, each linked to the one settlement line by transaction
		// number.
		for (String trx : new String[] { "S1" + n, "S2" + n }) {
			LedgerRows.insert(dataSource, "transaction_header", "transaction_header_id", "transaction_number", trx, "status", "APP");
			LedgerRows.insert(dataSource, "settlement_transaction_lines_bizlink", "settlement_transaction_lines_bizlink_id",
					"settlement_transaction_line_id", line, "transaction_number", trx);
		}

		List<SettlementTransactionHeaderBean> batches = settlementLineService.findSettlementTransactionCo(today, today, 0, -1);
		// Other batches from today may exist, so the test looks for this header and file name
		// instead of counting.
		assertTrue(batches.stream().anyMatch(b -> b.getSettlementTransactionHeaderId() == header && ("F" + n).equals(b.getFileName())));
		List<SettlementTransactionLine> lines = settlementLineService.findBySettlementLinesByHeaderId(header);
		assertEquals(Long.valueOf(line), lines.get(0).getSettlementTransactionLineId());
		assertEquals(1, settlementLineService.findBySettlementTransactionHeaderId(header).size());
		// A null header id is expected to give an empty list rather than an error.
		assertTrue(settlementLineService.findBySettlementLinesByHeaderId(null).isEmpty());

		List<SettlementTransactionLine> merchant = settlementLineService.findAccountSettlementByMemberVA("MV" + n, today, today, 0, 10);
		assertEquals(1, merchant.size());
		assertEquals("F" + n, merchant.get(0).getFilename());
		// The two linked transactions are counted as a BigInteger, status S shows as Processed,
		// and the stored text null comes back as an empty string.
		assertEquals(BigInteger.valueOf(2), merchant.get(0).getTransactionCount());
		assertEquals("Processed", merchant.get(0).getStatus());
		assertEquals("", merchant.get(0).getBankAcctNumber());
		// Both linked transaction headers are listed for the line.
		assertEquals(2, settlementLineService.findTransactionHeaderBySettlementLineId(line, 0, 10).size());

		// A line whose only filter is the loaded header, searched from one minute before now with
		// no end date.
		SettlementTransactionLine byHeader = new SettlementTransactionLine();
		byHeader.setTransactionHeader(lines.get(0).getSettlementTransactionHeader());
		assertEquals(1, settlementLineService.getCOStxSumDetail(byHeader, new Date(now.getTime() - 60000), null, 0, 10).size());
	}
}
