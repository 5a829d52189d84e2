/*
 * Tests SMS templates per organization (CO) and sending a filled template through an HTTP gateway,
 * using the Spring context and the SmsGatewayStub server started once before the class. The send
 * test saves a CO, its gateway credential and an OTP template, fills the template from an SmsBean,
 * sends it, then reads the last request the gateway server recorded to check how credential fields
 * map onto query parameters. The second test counts, lists, finds and removes templates for one
 * CO.
 */
package draritor.va.core.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.bean.SmsBean;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SmsContent;
import draritor.va.core.entity.SmsCredential;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.SmsCredentialRepository;
import draritor.va.core.service.SmsContentService;
import draritor.va.core.service.SmsService;
import stubs.SmsGatewayStub;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SmsServiceTest {

	@Autowired
	private SmsService smsService;

	@Autowired
	private SmsContentService smsContentService;

	@Autowired
	private OrganizationRepository organizationRepository;

	@Autowired
	private SmsCredentialRepository smsCredentialRepository;

	/**
	 * SmsGatewayStub.start creates its server only on the first call in the JVM and returns the
	 * running one afterwards, so a second call does not fail on a taken port.
	 */
	@BeforeClass
	public static void startGateway() throws Exception {
		// url.sms.service in application.properties points at this port
		SmsGatewayStub.start(8091);
	}

	private Organization newCo() {
		Organization co = new Organization();
		co.setName("SMS CO " + System.nanoTime());
		return organizationRepository.save(co);
	}

	@Test
	public void sendsTheCoTemplateFilledThroughTheGateway() throws Exception {
		Organization co = newCo();
		SmsCredential credential = new SmsCredential();
		credential.setOrganization(co);
		// The user id includes the CO id, giving each run's credential a distinct value.
		credential.setUserId("sms" + co.getOrganizationId());
		credential.setPassword("secret");
		credential.setChannel("VACORE");
		credential.setSender("CC01");
		smsCredentialRepository.save(credential);
		SmsContent otp = new SmsContent();
		otp.setOrganization(co);
		otp.setType("OTP");
		otp.setContent("<#> {6}, kode OTP {0} untuk {5}");
		smsContentService.save(otp);

		SmsBean bean = new SmsBean();
		bean.setOtpValue("1234");
		bean.setOrgName(co.getName());
		bean.setFullName("Budi");
		// Placeholders are filled from the bean: {6} by the full name, {0} by the OTP value and
		// {5} by the CO name, giving "<#> Budi, kode OTP 1234 untuk " followed by the CO name.
		String message = smsService.setMessageWithParam(
				smsContentService.findByTypeAndOrganizationId("OTP", co.getOrganizationId()).getContent(), bean);
		assertEquals("<#> Budi, kode OTP 1234 untuk " + co.getName(), message);

		assertTrue(smsService.sendSmsNotif("08123456789", message, null, co.getOrganizationId()));
		List<Map<String, String>> received = SmsGatewayStub.MESSAGES;
		// MESSAGES is a static list shared by every send in the JVM, so its last entry is this
		// message only while nothing else sends in between.
		Map<String, String> sms = received.get(received.size() - 1);
		assertEquals("08123456789", sms.get("mobilenum"));
		// '#', '<' and '>' are taken out before sending
		assertEquals(" Budi, kode OTP 1234 untuk " + co.getName(), sms.get("fullmesg"));
		assertEquals(credential.getUserId(), sms.get("username"));
		assertEquals("secret", sms.get("password"));
		// The credential's channel travels as the originator parameter and its sender as cost_ctr.
		assertEquals("VACORE", sms.get("originator"));
		assertEquals("CC01", sms.get("cost_ctr"));
	}

	@Test
	public void keepsSmsTemplatesPerCo() throws Exception {
		Organization co = newCo();
		int before = smsContentService.countSmsByCO(null);
		for (String type : new String[] {"OTP", "RESET_PASSWORD"}) {
			SmsContent content = new SmsContent();
			content.setOrganization(co);
			content.setType(type);
			content.setContent(type + " {0}");
			smsContentService.save(content);
		}
		assertEquals(Integer.valueOf(2), smsContentService.countSmsByCO(co.getOrganizationId()));
		// With arguments 1 and 10 only one of the CO's two templates is returned.
		assertEquals(1, smsContentService.findAllSmsByCO(co.getOrganizationId(), 1, 10).size());
		assertEquals(Integer.valueOf(before + 2), smsContentService.countSmsByCO(null));

		SmsContent reset = smsContentService.findByTypeAndOrganizationId("RESET_PASSWORD", co.getOrganizationId());
		assertEquals("RESET_PASSWORD {0}", reset.getContent());
		smsContentService.remove(reset);
		assertNull(smsContentService.findByTypeAndOrganizationId("RESET_PASSWORD", co.getOrganizationId()));
		assertEquals(Integer.valueOf(1), smsContentService.countSmsByCO(co.getOrganizationId()));
	}
}
