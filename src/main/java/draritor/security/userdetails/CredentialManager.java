/*
 * Declares the lookups and counter updates a login flow needs. The two getCredential overloads
 * reach the same kind of Credential, one by node id and one by domain plus name, and every method
 * may throw a checked Exception.
 */
package draritor.security.userdetails;

import java.util.Set;
import java.util.UUID;

/**
 * Reads credentials and their privileges, and keeps their lockout counters.
 */
public interface CredentialManager {

	Credential getCredential(UUID nodeId) throws Exception;

	Credential getCredential(String domainName, String username) throws Exception;

	/**
	 * Privileges are looked up per principal and context, the same pair of ids a Credential
	 * exposes as node id and context id.
	 */
	Set<String> getCredentialPrivileges(UUID principalId, UUID contextId) throws Exception;

	int incrementLockoutCount(UUID nodeId) throws Exception;

	int resetLockoutCount(UUID nodeId) throws Exception;

	int resetLockoutCount(String credDomain, String credName) throws Exception;

	int updateLastAuthenticationFailure(UUID nodeId) throws Exception;

	int getLockoutCount(UUID nodeId) throws Exception;
}
