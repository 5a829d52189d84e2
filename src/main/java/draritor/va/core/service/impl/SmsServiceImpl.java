/*
 * Builds SMS text from templates and sends it to a configured gateway with an HTTP GET.
 * setMessageWithParam fills MessageFormat placeholders {0} to {12} from an SmsBean. sendSmsNotif
 * takes the organization's first stored credential, strips some characters from the message,
 * encodes the credentials and message as query parameters and calls the gateway with RestTemplate.
 * It then reads the first pipe-separated field of the reply. The base URL comes from the
 * url.sms.service property.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.SmsBean;
import draritor.va.core.entity.SmsCredential;
import draritor.va.core.repository.SmsCredentialRepository;
import draritor.va.core.service.SmsService;
import draritor.va.core.service.exception.BusinessException;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service("smsService")
public class SmsServiceImpl implements SmsService {

    Logger log = LoggerFactory.getLogger(this.getClass());
    
    @Autowired
    SmsCredentialRepository smsCredentialRepository;
    
    /**
     * Base gateway URL; a query string starting with ? is appended directly, so this value must
     * not already contain one.
     */
    @Value("${url.sms.service}")
    String urlSmsServiceCartera;
    
    /**
     * Placeholder indexes follow the array order: {0} is the OTP, {2} the amount, {5} the org
     * name, {7} the password and {12} the type. For example, the template "OTP {0} for {5}" with
     * OTP 123456 and org name Shop gives "OTP 123456 for Shop". MessageFormat treats single quotes
     * as escapes, and a null field is printed as the text null.
     */
    @Override
    public String setMessageWithParam(String templates, SmsBean dto) throws BusinessException {
        return new MessageFormat(templates).format(
            new String[]{
                    dto.getOtpValue(),
                    dto.getOrgPhoneNumber(),
                    dto.getAmount(),
                    dto.getTrxNumber(),
                    dto.getRefNumber(),
                    dto.getOrgName(),
                    dto.getFullName(),
                    dto.getPassword(),
                    dto.getOldPhoneNumber(),
                    dto.getNewPhoneNumber(),
                    dto.getAccountNumber(),
                    dto.getMerchant(),
                    dto.getType()
            });
    }

    @Override
    public Boolean sendSmsNotif(String phoneNumber, String message, String type, Long organizationId) throws BusinessException {
        // An organization with no credential fails here with IndexOutOfBoundsException; if it has
        // several, the first in repository order is used.
        SmsCredential sms = smsCredentialRepository.findSmsCredentialByOrganizationId(organizationId).get(0);
        
        // Strips every #, < and > before encoding; for example, "<b>Hi#</b>" becomes "bHi/b".
        message = message.replace("#", "").replace("<", "").replace(">", "");
        Map<String, String> smsData = new HashMap<>();
        smsData.put("username", sms.getUserId());
        smsData.put("password", sms.getPassword());
        smsData.put("mobilenum", phoneNumber);
        smsData.put("fullmesg", message);
        smsData.put("originator", sms.getChannel());
        smsData.put("cost_ctr", sms.getSender());
        
        StringBuilder param = new StringBuilder("?");
        
        for (Map.Entry<String, String> entry : smsData.entrySet()){
            // HashMap gives no fixed parameter order. The endsWith check adds & before every pair
            // except the first, since only the first sees the bare "?".
            if( !param.toString().endsWith("?") ){
                 param.append("&");
            }
            // Each value is URL-encoded; a null value becomes the text null through
            // String.valueOf.
            param.append(entry.getKey()).append("=").append(encodeQueryValue(entry.getValue()));        
        }
        
        // URI.create accepts the joined string because every value is already percent-encoded and
        // the keys are fixed ASCII names.
        URI urlForSend = URI.create(this.urlSmsServiceCartera + param);
        // the full request carries the gateway credentials, so only the target is logged
        log.info("request {} to {}", this.urlSmsServiceCartera, phoneNumber);
        RestTemplate restTemplate = new RestTemplate();
        ResponseEntity<String> responseEntity = restTemplate.getForEntity(urlForSend, String.class);
        // RestTemplate's default error handler throws on 4xx and 5xx replies, so the else branch
        // only sees other statuses other than 200.
        if(responseEntity.getStatusCode() == HttpStatus.OK) {
            log.info("response from sms service {}", responseEntity.getBody());
            List<String> listString = Arrays.asList(Objects.requireNonNull(responseEntity.getBody()).split("\\|"));
            // A reply of "ACK|12345" or "ack" gives true, while any other first field gives false;
            // a null body fails at requireNonNull.
            return listString.get(0).equalsIgnoreCase("ACK");
        } else {
            log.error("response from sms service {}", responseEntity.getBody());
            return false;
        }
    }

    /**
     * The JVM is required to support UTF-8, so the checked exception is rethrown as unchecked
     * rather than declared; spaces are encoded as plus signs.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
