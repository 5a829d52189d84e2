/*
 * Declares turning a message and an SmsBean into a String, and sending a notification that reports
 * its outcome as a Boolean. Both methods may throw BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.bean.SmsBean;
import draritor.va.core.service.exception.BusinessException;

public interface SmsService {
		
	public String setMessageWithParam(String message, SmsBean smsBean) throws BusinessException;
	/**
	 * Takes the message, a numeric code, a type and an organization id.
	 */
	public Boolean sendSmsNotif(String message,String numericCode, String type, Long organizationId) throws BusinessException;
}
