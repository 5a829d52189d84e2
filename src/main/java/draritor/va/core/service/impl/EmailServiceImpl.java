/*
 * Builds and sends messages through JavaMail and leaves template storage to the repositories.
 * Every public send method funnels into send. It opens a fresh Session for the configured SMTP
 * host and port, sets the sender, recipients and UTF-8 subject, and chooses either a plain HTML
 * body or a multipart body with a PDF. Templates are looked up by type and CO, filled by
 * setMessageWithParam through MessageFormat, and paged through the custom repository.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.EmailContent;
import draritor.va.core.entity.EmailDTO;
import draritor.va.core.entity.EmailTemplate;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.EmailRepository;
import draritor.va.core.repository.EmailTemplateRepository;
import draritor.va.core.repository.custom.EmailCustomRepository;
import draritor.va.core.service.EmailService;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Sends HTML e-mails over the SMTP server of the settings (mail.smtp.host, mail.smtp.port, from
 * mail.from) and keeps the e-mail templates of each CO.
 */
@Service("emailService")
public class EmailServiceImpl implements EmailService {

	@Autowired
	private EmailRepository emailRepository;

	@Autowired
	private EmailTemplateRepository emailTemplateRepository;

	@Autowired
	private EmailCustomRepository emailCustomRepository;

	@Value("${mail.smtp.host}")
	private String smtpHost;

	@Value("${mail.smtp.port}")
	private String smtpPort;

	@Value("${mail.from}")
	private String mailFrom;

	@Override
	public void sendEmail(EmailDTO email) throws MessagingException {
		// There is no CO, so the sender is the bare mail.from address without a display name.
		send(null, email, null);
	}

	/**
	 * Sent from mail.from under the CO's name.
	 */
	@Override
	public void sendEmailByCo(Organization co, EmailDTO emailDTO) throws MessagingException {
		send(co, emailDTO, null);
	}

	/**
	 * The PDF goes with the HTML body as the attachment "attachment.pdf".
	 */
	@Override
	public void sendEmailByCoWithAttachment(Organization co, EmailDTO emailDTO, ByteArrayOutputStream pdf) throws MessagingException {
		send(co, emailDTO, pdf);
	}

	@Override
	public void sendEmailSample(Organization co, EmailDTO email) throws MessagingException {
		// Takes the same path as sendEmailByCo; nothing marks the message as a sample.
		send(co, email, null);
	}

	/**
	 * The template text of the type for the CO, or null when it has none.
	 */
	@Override
	public String emailContent(String type, Long coBrandId) {
		EmailTemplate template = emailTemplateRepository.findTemplateEmail(type, coBrandId);
		// Placeholders are not filled here; setMessageWithParam does that.
		return template == null ? null : template.getContents();
	}

	/**
	 * Template placeholders follow EmailContent's field order, with sourceName first: {0}
	 * sourceName, {1} sourcePhone, {2} destName, {3} destPhone, {4} trxDate, {5} trxNumber, {6}
	 * idpelanggan, {7} periode, {8} token, {9} tarifDaya, {10} amount, {11} fee, {12} ppn, {13}
	 * ppj, {14} materai, {15} totalamount, {16} bankname, {17} angsuranke, {18} orgName, {19}
	 * fullName, {20} password, {21} oldPhoneNumber, {22} newPhoneNumber, {23} accountNumber, {24}
	 * reason, {25} saldo, {26} noReferensi, {27} jumlahAnggota, {28} vaKeluarga, {29}
	 * vaKepalaKeluarga, {30} accountName, {31} url, {32} jatuhTempo, {33} dendaTawidh, {34} collFee,
	 * {35} lblNoVa, {36} lblNoKK, {37} lblNamaPeserta, {38} sisaDenda, {39} sisaCollFee, {40}
	 * tenor, {41} pinTemp, {42} otpValue. As in SmsServiceImpl, a literal apostrophe must be
	 * doubled.
	 */
	@Override
	public String setMessageWithParam(String message, EmailContent c) {
		// Each placeholder takes the array element at its index. A null getter value prints as
		// "null", and a placeholder above {42} is left as written.
		return new MessageFormat(message).format(
			new String[]{
					c.getSourceName(), c.getSourcePhone(), c.getDestName(), c.getDestPhone(),
					c.getTrxDate(), c.getTrxNumber(), c.getIdpelanggan(), c.getPeriode(),
					c.getToken(), c.getTarifDaya(), c.getAmount(), c.getFee(), c.getPpn(),
					c.getPpj(), c.getMaterai(), c.getTotalamount(), c.getBankname(),
					c.getAngsuranke(), c.getOrgName(), c.getFullName(), c.getPassword(),
					c.getOldPhoneNumber(), c.getNewPhoneNumber(), c.getAccountNumber(),
					c.getReason(), c.getSaldo(), c.getNoReferensi(), c.getJumlahAnggota(),
					c.getVaKeluarga(), c.getVaKepalaKeluarga(), c.getAccountName(), c.getUrl(),
					c.getJatuhTempo(), c.getDendaTawidh(), c.getCollFee(), c.getLblNoVa(),
					c.getLblNoKK(), c.getLblNamaPeserta(), c.getSisaDenda(), c.getSisaCollFee(),
					c.getTenor(), c.getPinTemp(), c.getOtpValue()
			});
	}

	@Override
	public List<EmailTemplate> findEmalByCO(Long co, int firstResult, int maxPerPage) {
		// Paging is done by the custom repository, and countEmailByCO gives the matching total.
		return emailCustomRepository.findEmalByCO(co, firstResult, maxPerPage);
	}

	@Override
	public Integer countEmailByCO(Long org) {
		return emailCustomRepository.countEmailByCO(org);
	}

	@Override
	public void save(EmailTemplate existEmail) {
		// Saves through EmailRepository, whereas lookups go through EmailTemplateRepository.
		emailRepository.save(existEmail);
	}

	@Override
	public EmailTemplate findEmailContentByTypeAndOrgId(String type, Long co) {
		// Unlike emailContent, returns the whole template, or null when none matches.
		return emailTemplateRepository.findTemplateEmail(type, co);
	}

	@Override
	public void remove(EmailTemplate emailTemplate) {
		emailRepository.delete(emailTemplate);
	}

	private void send(Organization co, EmailDTO email, ByteArrayOutputStream pdf) throws MessagingException {
		// A new Properties and Session for each message means no SMTP settings are shared between
		// sends, and no authentication properties are set.
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", smtpPort);
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		try {
			// With a CO, its name becomes the display name, encoded in UTF-8, beside the same
			// mail.from address.
			message.setFrom(co == null ? new InternetAddress(mailFrom) : new InternetAddress(mailFrom, co.getName(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Wrapping the encoding error keeps MessagingException the only checked exception
			// callers handle.
			throw new MessagingException(e.getMessage(), e);
		}
		// parse accepts a comma-separated list, so one To field can hold several recipients.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email.getTo()));
		message.setSubject(email.getSubject(), "UTF-8");
		if (pdf == null) {
			message.setContent(email.getContent(), "text/html; charset=UTF-8");
		} else {
			MimeBodyPart body = new MimeBodyPart();
			body.setContent(email.getContent(), "text/html; charset=UTF-8");
			MimeBodyPart attachment = new MimeBodyPart();
			// The whole PDF stream is copied to a byte array and attached as application/pdf.
			attachment.setDataHandler(new DataHandler(new ByteArrayDataSource(pdf.toByteArray(), "application/pdf")));
			attachment.setFileName("attachment.pdf");
			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(body);
			multipart.addBodyPart(attachment);
			message.setContent(multipart);
		}
		// Transport.send connects with the message's own Session, sends and closes, and any
		// failure comes back as MessagingException.
		Transport.send(message);
	}
}
