/*
 * Integration tests that store white-list entries, feedback, complaints, a counter and SMS
 * credentials under a fresh organization and read them back through the services. Each test makes
 * its own organization through OrganizationServiceTest.newOrganization, and System.nanoTime()
 * keeps the codes from colliding with rows that earlier runs left in the database. Feedback and
 * its member are written with plain SQL on the injected DataSource, while the other records go
 * through the service save methods.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.entity.Complaint;
import draritor.va.core.entity.Feedback;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SmsCredential;
import draritor.va.core.entity.VaCounter;
import draritor.va.core.entity.WhiteList;
import draritor.va.core.repository.custom.ComplaintCustomeRepository;

/**
 * O20-O24: white list, feedback, complaints, VA counter and SMS credentials of an organization.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OrganizationRecordsTest {

	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private WhiteListService whiteListService;
	@Autowired
	private FeedbackService feedbackService;
	@Autowired
	private ComplaintService complaintService;
	@Autowired
	private VaCounterService vaCounterService;
	@Autowired
	private SmsCredentialService smsCredentialService;
	@Autowired
	private ComplaintCustomeRepository complaintCustomeRepository;
	@Autowired
	private DataSource dataSource;

	/**
	 * Appends System.nanoTime() to the prefix, so "W" becomes "W" followed by the nanosecond
	 * count.
	 */
	private Organization newOrganization(String prefix) throws Exception {
		return OrganizationServiceTest.newOrganization(organizationService, prefix + System.nanoTime());
	}

	@Test
	public void whiteListEntriesAreListedByOrganizationAndType() throws Exception {
		Organization org = newOrganization("W");
		WhiteList entry = new WhiteList();
		entry.setOrganization(org);
		entry.setType(1L);
		whiteListService.save(entry);

		// A null type lists the entry of type 1, and type 2 lists nothing; both calls pass -1 as
		// the last argument and the single match still comes back.
		assertEquals(1, whiteListService.getAllWhiteList(org.getOrganizationId(), null, 0, -1).size());
		assertTrue(whiteListService.getAllWhiteList(org.getOrganizationId(), 2L, 0, -1).isEmpty());
		// The entry is reloaded by the id that save set on it, and after removal findOneById gives
		// null.
		whiteListService.removeWhite(whiteListService.findOneById(entry.getWhiteListId()));
		assertNull(whiteListService.findOneById(entry.getWhiteListId()));
	}

	@Test
	public void feedbackIsListedByOrganizationDateAndMember() throws Exception {
		Organization org = newOrganization("F");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String loginId = "fb" + System.nanoTime();
		// The member row gets only a login_id; its generated member_id is read back by that unique
		// login and linked to the organization, and that link is what ties the feedback row to the
		// organization.
		jdbc.update("insert into member (login_id) values (?)", loginId);
		long memberId = jdbc.queryForObject("select member_id from member where login_id = ?", Long.class, loginId);
		jdbc.update("insert into organization_member (member_id, organization_id) values (?, ?)", memberId, org.getOrganizationId());
		jdbc.update("insert into feedback (created_by, created_date) values (?, ?)", memberId, new Date());
		// The window spans one minute either side of now, so the row stamped with new Date() above
		// falls inside it.
		Date from = new Date(System.currentTimeMillis() - 60000);
		Date to = new Date(System.currentTimeMillis() + 60000);

		List<Feedback> feedback = feedbackService.getFeedbacks(org, from, to, 0, 10, null);
		assertEquals(1, feedback.size());
		assertEquals(Long.valueOf(memberId), feedback.get(0).getCreatedBy());
		// A window that starts at to, a minute ahead, leaves the row out even with the member
		// filter set.
		assertTrue(feedbackService.getFeedbacks(org, to, to, 0, -1, memberId).isEmpty());
		// The same member and window under a second organization give nothing, because the member
		// is linked only to the first.
		assertTrue(feedbackService.getFeedbacks(newOrganization("G"), from, to, 0, -1, memberId).isEmpty());
	}

	@Test
	public void complaintsAreListedByStatusFromADate() {
		Complaint complaint = new Complaint();
		complaint.setStatus("CREATED");
		complaint.setCreatedDate(new Date());
		complaint = complaintService.save(complaint);
		Date from = new Date(System.currentTimeMillis() - 60000);

		assertEquals("CREATED", complaintService.findById(complaint.getComplaintId()).getStatus());
		// Membership of the id is checked instead of the list size, because other CREATED
		// complaints may already be stored.
		assertTrue(ids(complaintService.findbyStatus(from, "CREATED", 0, 100)).contains(complaint.getComplaintId()));
		assertFalse(ids(complaintService.findbyStatus(from, "CLOSED", 0, 100)).contains(complaint.getComplaintId()));
		// A start date one minute ahead excludes the complaint created just now.
		assertTrue(complaintService.findbyStatus(new Date(System.currentTimeMillis() + 60000), "CREATED", 0, 10).isEmpty());
		// The repository query gets null for its first and fourth filters and still finds the
		// complaint by status and start date.
		assertTrue(ids(complaintCustomeRepository.getComplaintList(null, "CREATED", from, null, 0, -1)).contains(complaint.getComplaintId()));
		assertFalse(ids(complaintCustomeRepository.getComplaintList(null, "CLOSED", from, null, 0, -1)).contains(complaint.getComplaintId()));

		// Newest first: the page at row offset 1 holds the second and third of three.
		String status = "P" + System.nanoTime();
		// A status unique to this run makes these three the only matches, so the page depends on
		// nothing else in the table.
		Long[] paged = new Long[3];
		for (int i = 0; i < 3; i++) {
			complaint = new Complaint();
			complaint.setStatus(status);
			// For i = 0, 1 and 2 the dates are from + 30, 20 and 10 seconds, so paged[0] is
			// newest; offset 1 with two rows gives paged[1], then paged[2].
			complaint.setCreatedDate(new Date(from.getTime() + 10000 * (3 - i)));
			paged[i] = complaintService.save(complaint).getComplaintId();
		}
		assertEquals(java.util.Arrays.asList(paged[1], paged[2]), ids(complaintService.findbyStatus(from, status, 1, 2)));
	}

	/**
	 * Keeps the list order, which the equality check on the paged ids needs.
	 */
	private static List<Long> ids(List<Complaint> complaints) {
		List<Long> ids = new java.util.ArrayList<Long>();
		for (Complaint c : complaints) {
			ids.add(c.getComplaintId());
		}
		return ids;
	}

	@Test
	public void theVaCounterIsSavedThenUpdated() throws Exception {
		Organization org = newOrganization("V");
		VaCounter counter = new VaCounter();
		counter.setOrganization(org);
		counter.setCounterCount(1);
		vaCounterService.save(counter);
		counter.setCounterCount(2);
		// Saving the same object again with count 2 must leave a counter that reads 2 when fetched
		// through the organization.
		vaCounterService.save(counter);
		assertEquals(Integer.valueOf(2), organizationService.getOrganizationById(org.getOrganizationId()).getVaCounter().getCounterCount());
	}

	@Test
	public void smsCredentialsAreKeptPerOrganization() throws Exception {
		Organization org = newOrganization("S");
		SmsCredential credential = new SmsCredential();
		credential.setOrganization(org);
		credential.setUserId("co1");
		credential.setChannel("CO1");
		smsCredentialService.save(credential);
		credential.setSender("CC01");
		smsCredentialService.update(credential);

		List<SmsCredential> credentials = smsCredentialService.getSmsCredentialByOrganizationId(org.getOrganizationId());
		assertEquals("CC01", credentials.get(0).getSender());
		// Deleting the one listed credential must leave the organization with none.
		smsCredentialService.delete(credentials.get(0));
		assertTrue(smsCredentialService.getSmsCredentialByOrganizationId(org.getOrganizationId()).isEmpty());
	}
}
