package draritor.va.core.repository.custom;

import draritor.security.userdetails.Credential;

import java.util.Set;
import java.util.UUID;

/**
 * Credential lookups and lockout counters; both counter methods return an int.
 */
public interface CredentialCustomRepository {

	Credential getCredential(UUID uuidKey);

	Credential getCredential(String userName, String applId);

	/**
	 * Both arguments are UUIDs despite the userName name, unlike getCredential(String, String).
	 */
	Set<String> getCredentialPrivileges(UUID userName, UUID applId);

	int resetLockoutCount(Credential credential);

	int incrementLockoutCount(Credential credential);

}
