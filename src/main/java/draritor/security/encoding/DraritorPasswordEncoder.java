package draritor.security.encoding;

import draritor.security.authentication.SaltProvider;

import org.springframework.security.authentication.encoding.MessageDigestPasswordEncoder;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.crypto.codec.Hex;

/**
 * Hashes a password as "randomSaltHex$digestHex", where the digest is SHA-256 (ITERATIONS rounds)
 * of the password with the whole salt (random bytes, then system salt) in hex. Encode takes the
 * salt from SaltProvider.getNewSalt; validation takes the system salt bytes alone and reads the
 * random bytes back from the hash.
 */
public class DraritorPasswordEncoder implements PasswordEncoder {

	private static final int ITERATIONS = 1024;

	private final MessageDigestPasswordEncoder digest = new MessageDigestPasswordEncoder("SHA-256");

	public DraritorPasswordEncoder() {
		digest.setIterations(ITERATIONS);
	}

	@Override
	public String encodePassword(String rawPass, Object salt) {
		String hexSalt = new String(Hex.encode((byte[]) salt));
		return hexSalt.substring(0, SaltProvider.SALT_LENGTH * 2) + "$" + digest.encodePassword(rawPass, hexSalt);
	}

	@Override
	public boolean isPasswordValid(String encPass, String rawPass, Object salt) {
		int separator = encPass == null ? -1 : encPass.indexOf('$');
		if (separator < 0) {
			return false;
		}
		String hexSalt = encPass.substring(0, separator) + new String(Hex.encode((byte[]) salt));
		return digest.isPasswordValid(encPass.substring(separator + 1), rawPass, hexSalt);
	}
}
