/*
 * Checks that a balance survives an encrypt and decrypt round trip. Decrypt must return plain
 * numbers, given as strings or as BigDecimal, unchanged, while non-numeric text and a null input
 * must raise exceptions.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

public class CryptoUtilTest {

	@Test
	public void encryptsAndDecryptsBalances() {
		String stored = CryptoUtil.encrypt("150000.00");
		assertNotEquals("150000.00", stored);
		assertEquals("150000.00", CryptoUtil.decrypt(stored));
	}

	@Test
	public void plainNumbersPassThroughAndFailuresAreRaised() {
		assertEquals("150000", CryptoUtil.decrypt("150000"));
		assertEquals("75000.25", CryptoUtil.decrypt(new BigDecimal("75000.25")));
		try {
			CryptoUtil.decrypt("not encrypted");
			fail("unreadable text was read as a balance");
		} catch (IllegalArgumentException expected) {
		}
		try {
			// The cast fixes the call to the String parameter type.
			CryptoUtil.encrypt((String) null);
			fail("nothing was encrypted as a balance");
		} catch (IllegalStateException expected) {
		}
	}
}
