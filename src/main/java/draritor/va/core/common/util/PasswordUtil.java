package draritor.va.core.common.util;

import draritor.va.core.service.impl.TransactionServiceImpl;

/**
 * Password hashing helpers.
 */
public class PasswordUtil {

	/**
	 * SHA-1 of the UTF-8 content, hashed iteration times in all, as 40 lowercase hex characters
	 * (the same hash TransactionServiceImpl signs with).
	 */
	public static String sha1(int iteration, String content) {
		return TransactionServiceImpl.sha1(iteration, content);
	}
}
