package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GenerateVirtualAccountTest {

	@Test
	public void vaKeepsTheLastTenPhoneDigitsAfterTheBin() {
		GenerateVirtualAccount gen = new GenerateVirtualAccount();
		assertEquals("8505001234567890", gen.generateVA("850500", "081234567890"));
		assertEquals("8505001234567890", gen.generateVA("850500", "1234567890"));
		assertEquals("8505001234567890", gen.generateVA("850500", "+621234567890"));
	}
}
