/*
 * Checks account numbers built from a prefix and a phone number whose +62 becomes 0. The master
 * account pads the phone with zeros to fill 16 digits, and a virtual account pads it to the given
 * total length.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextUtilTest {

	@Test
	public void masterAccountIsTheOrgCodeAndThePhonePaddedTo16() {
		assertEquals("1234560000008123", TextUtil.generateMasterAccount("08123", "123456"));
		assertEquals("1234560000008123", TextUtil.generateMasterAccount("+628123", "123456"));
		assertNull(TextUtil.generateMasterAccount("08123", ""));
	}

	@Test
	public void virtualAccountIsTheBinAndThePhoneRightAligned() {
		assertEquals("9880812345", TextUtil.generateVirtualAccount("988", "0812345", 10));
		assertEquals("98800812345", TextUtil.generateVirtualAccount("988", "+62812345", 11));
		assertEquals("9880812345", TextUtil.generateVirtualAccount("988", "0812345", 0));
	}
}
