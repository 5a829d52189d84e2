/*
 * Checks that a known code maps to its text. Any code without a text, such as X9 or
 * CHANNEL_EMPTY's value 32, yields the internal-error text with the code appended.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorConstantTest {

	@Test
	public void codeGivesItsTextOrTheInternalErrorText() {
		ErrorConstant errors = new ErrorConstant();
		assertEquals("Insufficient balance", errors.getMessage(ErrorConstant.INSUFFICIENT_BALANCE));
		assertEquals("Success", errors.getMessage("000"));
		assertEquals("Internal Server Error : X9", errors.getMessage("X9"));
		assertEquals("Internal Server Error : 32", errors.getMessage(ErrorConstant.CHANNEL_EMPTY));
	}
}
