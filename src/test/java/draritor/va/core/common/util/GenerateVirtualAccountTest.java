/*
 * Checks that a virtual account is the BIN followed by the last ten digits of the phone number,
 * whether the number starts with 0, with +62 or with neither. Also checks that main prints the
 * length of a 12-digit phone number before its account.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GenerateVirtualAccountTest {

	@Test
	public void vaKeepsTheLastTenPhoneDigitsAfterTheBin() {
		GenerateVirtualAccount gen = new GenerateVirtualAccount();
		assertEquals("8505001234567890", gen.generateVA("850500", "081234567890"));
		assertEquals("8505001234567890", gen.generateVA("850500", "1234567890"));
		assertEquals("8505001234567890", gen.generateVA("850500", "+621234567890"));
	}

	@Test
	public void mainPrintsThePhoneLengthAndTheVa() {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			GenerateVirtualAccount.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		assertEquals("12\n8505001234567890\n", out.toString().replace("\r", ""));
	}
}
