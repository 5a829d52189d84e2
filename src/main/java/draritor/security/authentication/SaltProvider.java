package draritor.security.authentication;

import java.security.SecureRandom;

/**
 * Makes the salt for a new password hash: SALT_LENGTH random bytes followed by the system salt.
 * DraritorPasswordEncoder keeps the random bytes in the hash, so only the system salt is needed to
 * check it.
 */
public class SaltProvider {

	public static final int SALT_LENGTH = 16;

	private static final SecureRandom RANDOM = new SecureRandom();

	public static Object getNewSalt(byte[] systemSalt) {
		byte[] salt = new byte[SALT_LENGTH + systemSalt.length];
		byte[] random = new byte[SALT_LENGTH];
		RANDOM.nextBytes(random);
		System.arraycopy(random, 0, salt, 0, SALT_LENGTH);
		System.arraycopy(systemSalt, 0, salt, SALT_LENGTH, systemSalt.length);
		return salt;
	}
}
