/*
 * Integration test of the fund-transfer header and line services. It saves two batches and
 * attaches two lines to the first, one through the line service and one through the header
 * service's saveLines. It then checks lookup by header and batch id and the latest batch. Finally
 * it logs in as admin before updateFundTransferHead so the last-update stamp can be compared with
 * the admin user's id.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.TestLogin;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;

/**
 * T13: fund-transfer batches and their lines.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LedgerFundTransferTest {

	@Autowired
	private FundTransferHeaderService fundTransferHeaderService;

	@Autowired
	private FundTransferLineService fundTransferLineService;

	@Autowired
	private UserService userService;

	@Autowired
	private ApplicationContext applicationContext;

	@Test
	public void aBatchIsSavedWithItsLinesFoundAndStamped() throws Exception {
		// n keeps batch ids unique across runs, so lookups by batch id see only these two batches.
		long n = System.nanoTime();
		FundTransferHeader header = new FundTransferHeader();
		header.setBatchId("B" + n);
		header.setStatus("NEW");
		header.setCreatedDate(new Date());
		fundTransferHeaderService.save(header);
		// C+n is saved after B+n and has no status. It is the batch that getLatestBatchId is
		// expected to return below.
		FundTransferHeader other = new FundTransferHeader();
		other.setBatchId("C" + n);
		other.setCreatedDate(new Date());
		fundTransferHeaderService.save(other);

		FundTransferLine line = new FundTransferLine();
		// The line references the header loaded back by batch id, so it carries the id the save
		// assigned.
		line.setFundTransferHeaderId(fundTransferHeaderService.getFundTransferHeaderByBatchId("B" + n).get(0));
		line.setAccountNumber("VA" + n);
		line.setAmount(new BigDecimal("25.00"));
		fundTransferLineService.save(line);
		FundTransferLine second = new FundTransferLine();
		second.setFundTransferHeaderId(line.getFundTransferHeaderId());
		second.setAccountNumber("VB" + n);
		// The second line shares the first line's header, so both save paths must end up under one
		// header id.
		fundTransferHeaderService.saveLines(second);

		List<FundTransferLine> lines = fundTransferLineService.getFundTransferLineByHeaderId(line.getFundTransferHeaderId().getFundTransferHeaderId());
		assertEquals(2, lines.size());
		// Of the two batch ids asked for, only B+n exists, so one header comes back.
		assertEquals(1, fundTransferHeaderService.getAllFTByBatchIdNumber(Arrays.asList("B" + n, "X" + n), 0, -1).size());

		FundTransferHeader latest = fundTransferHeaderService.getLatestBatchId();
		assertEquals("C" + n, latest.getBatchId());
		// A logged-in user must be in place before the update, because the assertion compares
		// lastUpdateBy with the admin user's id.
		TestLogin.asAdmin(applicationContext);
		fundTransferHeaderService.updateFundTransferHead(latest);
		assertEquals(userService.getUserByLoginId("admin").getUserId(),
				fundTransferHeaderService.getFundTransferHeaderByBatchId("C" + n).get(0).getLastUpdateBy());
	}
}
