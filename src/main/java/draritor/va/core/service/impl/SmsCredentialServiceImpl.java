/*
 * Stores per-organization SMS gateway credentials through SmsCredentialRepository, with each call
 * run in a transaction. save and update both call save, so the repository decides between insert
 * and update.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.SmsCredential;
import draritor.va.core.repository.SmsCredentialRepository;
import draritor.va.core.service.SmsCredentialService;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("smsCredentialService")
@Transactional
public class SmsCredentialServiceImpl implements SmsCredentialService {
    
    @Autowired
    private SmsCredentialRepository    smsCredentialRepository;

    @Override
    public List<SmsCredential> getSmsCredentialByOrganizationId(Long organizationId) {
        // Returns every credential of the organization as a list; sendSmsNotif in SmsServiceImpl
        // uses only the first entry.
        return smsCredentialRepository.findSmsCredentialByOrganizationId(organizationId);  
    }

    @Override
    public void save(SmsCredential smsCredential) {
        smsCredentialRepository.save(smsCredential);
    }

    @Override
    public void update(SmsCredential smsCredential) {
        smsCredentialRepository.save(smsCredential);
    }

    @Override
    public void delete(SmsCredential smsCredential) {
        smsCredentialRepository.delete(smsCredential);
        
    }
}
