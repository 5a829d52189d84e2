/*
 * Answers the security layer's credential questions from a custom repository: lookups by node id
 * or by domain and username, privileges for a principal in a context, and lockout counts. Each
 * lockout method first loads the credential and then hands that object to the repository to change
 * the count, all in one transaction per call. Recording an authentication failure only stamps the
 * underlying User and reports the count it already has.
 */
package draritor.va.core.service.impl;

import draritor.security.userdetails.Credential;
import draritor.security.userdetails.CredentialManager;
import draritor.va.core.entity.CredentialImpl;
import draritor.va.core.entity.User;
import draritor.va.core.repository.custom.CredentialCustomRepository;

import java.util.Date;
import java.util.Set;
import java.util.UUID;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "credentialManager")
@Transactional
public class CredentialManagerImpl implements CredentialManager {

	@Autowired
	private CredentialCustomRepository credentialCustomRepository;

	/**
	 * Exceptions from the lookup propagate here, as in the domain-and-username overload.
	 */
	public Credential getCredential(UUID nodeId) throws Exception {
		return credentialCustomRepository.getCredential(nodeId);
	}

	/**
	 * Any lookup exception is printed and rethrown; null means only that no credential has this
	 * name.
	 */
	public Credential getCredential(String domainName, String username) throws Exception {
		try {
			return credentialCustomRepository.getCredential(domainName, username);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set<String> getCredentialPrivileges(UUID principalId, UUID contextId) throws Exception {
		return credentialCustomRepository.getCredentialPrivileges(principalId, contextId);
	}

	/**
	 * Formats a privilege level: null gives an empty string, a Number such as 3 gives "|3", and
	 * any other object gives "|0".
	 */
	protected String getPrivilegeLevelStr(Object o) {
		if (o == null)
			return "";
		if (o instanceof Number)
			return new StringBuffer("|").append(o).toString();
		return "|0";
	}

	@Override
	public int incrementLockoutCount(UUID nodeId) throws Exception {
		// Loading and incrementing run in the same transaction, so the count is changed on the
		// credential just read; the repository's int result is returned.
		Credential c = credentialCustomRepository.getCredential(nodeId);
		return credentialCustomRepository.incrementLockoutCount(c);
	}

	@Override
	public int resetLockoutCount(UUID nodeId) throws Exception {
		Credential c = credentialCustomRepository.getCredential(nodeId);
		return credentialCustomRepository.resetLockoutCount(c);
	}

	@Override
	public int resetLockoutCount(String credDomain, String credName) throws Exception {
		Credential c = credentialCustomRepository.getCredential(credDomain, credName);
		return credentialCustomRepository.resetLockoutCount(c);
	}

	@Override
	public int updateLastAuthenticationFailure(UUID nodeId) throws Exception {
		// The User is managed in this transaction, so the new date is written at commit.
		CredentialImpl c = (CredentialImpl) credentialCustomRepository.getCredential(nodeId);
		((User) c.getOriginal()).setLastLoginAttempt(new Date());
		// Reads the count without changing it.
		return c.getLockoutCount();
	}

	@Override
	public int getLockoutCount(UUID nodeId) throws Exception {
		// Requires a credential for nodeId; a null lookup result fails on getLockoutCount.
		return ((CredentialImpl) credentialCustomRepository.getCredential(nodeId)).getLockoutCount();
	}

	public Object getOriginal() {
		return this;
	}

}
