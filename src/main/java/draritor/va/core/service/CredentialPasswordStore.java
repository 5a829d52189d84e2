package draritor.va.core.service;

/**
 * Password entry for storing credentials.
 */
public interface CredentialPasswordStore {

	/**
	 * Retrieves credential password.
	 * @return	Credential password
	 */
	public String getCredentialPassword();
	
	/**
	 * Sets credential password.
	 * @param credentialPassword	Credential password
	 */
	public void setCredentialPassword(String credentialPassword);
	
}
