/*
 * Checks that each getNumber call advances the counter set by setNumber, returning 11 and then 12.
 */
package draritor.va.core.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GridNumberTest {

	@Test
	public void countsRowsFromTheStartNumber() {
		GridNumber rowNumber = new GridNumber();
		rowNumber.setNumber(10);
		assertEquals(Integer.valueOf(11), rowNumber.getNumber());
		assertEquals(Integer.valueOf(12), rowNumber.getNumber());
	}
}
