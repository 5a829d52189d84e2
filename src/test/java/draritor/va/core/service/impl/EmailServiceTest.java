/*
 * Exercises the email service against the Spring context and an in-process GreenMail SMTP server,
 * so each sent message can be read back and checked. Each test first saves a fresh organization
 * (CO), then stores templates, fills them, sends mail or queries the stored templates for that CO.
 * Recipient addresses embed the CO id, so a test reading the last message for its own address is
 * not confused by mail from other tests sharing the server.
 */
package draritor.va.core.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.util.StreamUtils;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import draritor.va.core.bean.EmailContent;
import draritor.va.core.entity.EmailDTO;
import draritor.va.core.entity.EmailTemplate;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.service.EmailService;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EmailServiceTest {

	/** The SMTP server of the settings (mail.smtp.port=3025). */
	@ClassRule
	public static final GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP);

	@Autowired
	private EmailService emailService;

	@Autowired
	private OrganizationRepository organizationRepository;

	/**
	 * Saves an organization whose name is made unique by System.nanoTime(), so repeated runs
	 * against the same database do not clash on names and each test owns its templates.
	 */
	private Organization newCo() {
		Organization co = new Organization();
		co.setName("Mail CO " + System.nanoTime());
		return organizationRepository.save(co);
	}

	private static EmailDTO email(String to, String subject, String content) {
		EmailDTO dto = new EmailDTO();
		dto.setTo(to);
		dto.setSubject(subject);
		dto.setContent(content);
		return dto;
	}

	/**
	 * Returns the newest message GreenMail holds for the address; if none arrived, index -1 throws
	 * ArrayIndexOutOfBoundsException, which fails the test instead of returning null.
	 */
	private MimeMessage lastReceived(String to) throws Exception {
		MimeMessage[] messages = smtp.getReceivedMessagesForDomain(to);
		return messages[messages.length - 1];
	}

	@Test
	public void sendsTheCoTemplateFilledInUnderTheCoName() throws Exception {
		Organization co = newCo();
		emailService.save(new EmailTemplate(co, "Welcome", "<p>Dear {0}, your VA is {23}.</p>", "REGISTRATION"));

		// The constructor argument fills placeholder {0} and the account number fills {23}, so
		// "<p>Dear {0}, your VA is {23}.</p>" becomes "<p>Dear Budi, your VA is
		// 8505001234567890.</p>".
		EmailContent values = new EmailContent("Budi");
		values.setAccountNumber("8505001234567890");
		String body = emailService.setMessageWithParam(emailService.emailContent("REGISTRATION", co.getOrganizationId()), values);
		assertEquals("<p>Dear Budi, your VA is 8505001234567890.</p>", body);

		String to = "budi" + co.getOrganizationId() + "@example.com";
		emailService.sendEmailByCo(co, email(to, "Welcome", body));
		MimeMessage received = lastReceived(to);
		assertEquals("Welcome", received.getSubject());
		// Mail sent for a CO carries the CO name as the sender's display name, while the address
		// stays the fixed noreply@localhost.
		assertEquals(co.getName(), ((InternetAddress) received.getFrom()[0]).getPersonal());
		assertEquals("noreply@localhost", ((InternetAddress) received.getFrom()[0]).getAddress());
		assertTrue(received.getContentType().startsWith("text/html"));
		assertEquals(body, GreenMailUtil.getBody(received));

		// The plain send has no CO, so its sender carries no display name at all.
		emailService.sendEmail(email(to, "Plain", "<p>Hi</p>"));
		assertNull(((InternetAddress) lastReceived(to).getFrom()[0]).getPersonal());
	}

	@Test
	public void attachesThePdf() throws Exception {
		Organization co = newCo();
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		pdf.write("%PDF-1.4 statement".getBytes("US-ASCII"));
		String to = "statement" + co.getOrganizationId() + "@example.com";
		emailService.sendEmailByCoWithAttachment(co, email(to, "Statement", "<p>Attached</p>"), pdf);

		// Adding the attachment turns the message into a two-part multipart whose second part must
		// be the PDF, arriving byte for byte under the fixed name attachment.pdf.
		Multipart parts = (Multipart) lastReceived(to).getContent();
		assertEquals(2, parts.getCount());
		assertTrue(parts.getBodyPart(1).getContentType().startsWith("application/pdf"));
		assertEquals("attachment.pdf", parts.getBodyPart(1).getFileName());
		assertEquals("%PDF-1.4 statement", StreamUtils.copyToString(parts.getBodyPart(1).getInputStream(), StandardCharsets.US_ASCII));
	}

	@Test
	public void keepsEmailTemplatesPerCo() {
		Organization co = newCo();
		// A null CO id counts templates of every CO; the total is read first because the shared
		// database may already hold templates from other tests or runs.
		int before = emailService.countEmailByCO(null);
		emailService.save(new EmailTemplate(co, "Reset", "Dear {0}, your new password is {20}", "FORGOT_PASSWORD"));
		emailService.save(new EmailTemplate(co, "OTP", "OTP {42}", "OTP"));
		Long coId = co.getOrganizationId();
		assertEquals(Integer.valueOf(2), emailService.countEmailByCO(coId));
		// With 0 and 1 the query returns a single template; with -1 as the last argument both come
		// back.
		assertEquals(1, emailService.findEmalByCO(coId, 0, 1).size());
		assertEquals(2, emailService.findEmalByCO(coId, 0, -1).size());
		assertEquals(Integer.valueOf(before + 2), emailService.countEmailByCO(null));

		EmailTemplate otp = emailService.findEmailContentByTypeAndOrgId("OTP", coId);
		assertEquals("OTP", otp.getSubject());
		// After removal the lookup by type misses, so emailContent returns null and the CO's count
		// drops from 2 to 1.
		emailService.remove(otp);
		assertNull(emailService.emailContent("OTP", coId));
		assertEquals(Integer.valueOf(1), emailService.countEmailByCO(coId));
	}
}
