/*
 * Declares Credential lookups by UUID or by domain name and username, a privilege set lookup, and
 * lockout count updates that return an int.
 */
package draritor.va.core.repository.custom;

import draritor.security.userdetails.Credential;

import java.util.Set;
import java.util.UUID;

public interface CredentialCustomRepository {

	Credential getCredential(UUID uuidKey);

	Credential getCredential(String domainName, String username);

	Set<String> getCredentialPrivileges(UUID principalId, UUID contextId);

	int resetLockoutCount(Credential credential);

	int incrementLockoutCount(Credential credential);

}
