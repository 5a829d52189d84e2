/*
 * Declares listing by organization id, save, update and delete for SmsCredential records. A lookup
 * returns a list, and no method declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.SmsCredential;

import java.util.List;

public interface SmsCredentialService {

	public List<SmsCredential> getSmsCredentialByOrganizationId(Long organizationId);
	
	public void save(SmsCredential smsCredential);
	
	public void update(SmsCredential smsCredential);
	
	public void delete(SmsCredential smsCredential); 
	
}
