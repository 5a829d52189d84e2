/*
 * Declares hashing a password into a CredentialPasswordStore, verifying a password against one,
 * and hashing to a plain string.
 */
package draritor.va.core.service;

public interface UserPasswordGenerator {
    CredentialPasswordStore setHashedPasword(CredentialPasswordStore credentialPasswordStore, String password);

    boolean verify(CredentialPasswordStore credentialPasswordStore, String password);

    String hashPassword(String password);
}
