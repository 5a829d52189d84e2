/*
 * Unit-tests the static checks in ValidatorUtil and the decimal limit in ComponentValidation with
 * fixed inputs, without a Spring context.
 */
package draritor.va.core.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;

public class ValidatorUtilTest {

	@Test
	public void specialCharactersExceptTheAllowedOnes() {
		assertTrue(ValidatorUtil.isSpecialCharacterIncluded("PT. Bank"));
		assertFalse(ValidatorUtil.isSpecialCharacterIncluded("PT Bank 01"));
		// The second boolean flag lets '/' pass but not '\', and the first and third flags
		// together let '-' and '_' pass.
		assertTrue(ValidatorUtil.isSpecialCharacterIncludedCustom("a/b", false, false, false));
		assertFalse(ValidatorUtil.isSpecialCharacterIncludedCustom("a/b", false, true, false));
		assertTrue(ValidatorUtil.isSpecialCharacterIncludedCustom("a\\b", false, true, false));
		assertFalse(ValidatorUtil.isSpecialCharacterIncludedCustom("a-b_c", true, false, true));
	}

	@Test
	public void checksStringsEmailsAndDates() {
		assertTrue(ValidatorUtil.isEmpty("  "));
		assertTrue(ValidatorUtil.containsNumberOnly("081234"));
		assertFalse(ValidatorUtil.containsNumberOnly("0812a"));
		assertTrue(ValidatorUtil.isEmailValid("budi@bank.co.id"));
		assertFalse(ValidatorUtil.isEmailValid("budi@bank"));
		assertTrue(ValidatorUtil.isEmailAddress("budi@bank.co.id", "bank\\.co\\.id"));

		Date d1 = new Date(1000L), d2 = new Date(2000L), d3 = new Date(3000L), d4 = new Date(4000L);
		// Intervals that merely touch, one ending and the other starting at d2, count as
		// overlapping; only the disjoint pair 1000–2000 ms and 3000–4000 ms does not.
		assertTrue(ValidatorUtil.isDateOverlaping(d1, d2, d2, d3));
		assertTrue(ValidatorUtil.isDateOverlaping(d2, d4, d1, d3));
		assertTrue(ValidatorUtil.isDateOverlaping(d1, d4, d2, d3));
		assertFalse(ValidatorUtil.isDateOverlaping(d1, d2, d3, d4));
	}

	@Test
	public void maxLimitHasTheDigitsGivenBeforeAndAfterThePoint() {
		Label error = new Label();
		// The limits are 3 integer digits and 2 fraction digits: 999.99 fits, while 1000.00 needs
		// four integer digits.
		assertFalse(ComponentValidation.isBeyondMaxLimit(new Decimalbox(new BigDecimal("999.99")), error, 3, 2));
		assertTrue(ComponentValidation.isBeyondMaxLimit(new Decimalbox(new BigDecimal("1000.00")), error, 3, 2));
	}
}
