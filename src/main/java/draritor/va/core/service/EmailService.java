/*
 * Declares outbound email sending, either plain or on behalf of an organization, with one variant
 * adding a PDF stream as an attachment. It also builds message text and maintains email templates
 * per organization.
 */
package draritor.va.core.service;

import draritor.va.core.bean.EmailContent;
import draritor.va.core.entity.EmailDTO;
import draritor.va.core.entity.EmailTemplate;
import draritor.va.core.entity.Organization;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.mail.MessagingException;

public interface EmailService {

	void sendEmail(EmailDTO email) throws MessagingException;
	
	void sendEmailByCo(Organization co, EmailDTO emailDTO) throws MessagingException;
	
	void sendEmailByCoWithAttachment(Organization co, EmailDTO emailDTO,ByteArrayOutputStream pdf) throws MessagingException;
	
	/**
	 * Sent like sendEmailByCo, under the CO's name.
	 */
	void sendEmailSample(Organization co, EmailDTO email) throws MessagingException;
	
	/**
	 * Returns text for a type and co-brand id; setMessageWithParam takes a message and an
	 * EmailContent to fill it.
	 */
	String emailContent(String type, Long coBrandId);
	
	String setMessageWithParam(String message, EmailContent emailContent);

	/**
	 * Pages templates for one organization id; countEmailByCO gives the total for paging.
	 */
	List<EmailTemplate> findEmalByCO(Long co, int firstResult, int maxPerPage);
	
	Integer countEmailByCO(Long org);

	void save(EmailTemplate existEmail);
	
	/**
	 * Returns a single template for a type within one organization.
	 */
	EmailTemplate findEmailContentByTypeAndOrgId(String type, Long co);
	
	void remove(EmailTemplate emailTemplate);

	
}
