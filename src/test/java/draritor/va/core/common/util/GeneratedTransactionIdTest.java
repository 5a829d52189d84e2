/*
 * Checks that an id is the type, a dot, the current epoch millis and the thread id, joined without
 * a separator. It also checks that 100 ids requested back to back are all distinct.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class GeneratedTransactionIdTest {

	@Test
	public void idIsTheTypeTheMillisAndTheThread() {
		long before = System.currentTimeMillis();
		String id = new GeneratedTransactionId().generateTrxId("FT");
		long after = System.currentTimeMillis();
		String thread = String.valueOf(Thread.currentThread().getId());
		assertTrue(id, id.startsWith("FT.") && id.endsWith(thread));
		// Cutting the three-character prefix and the thread-id suffix leaves just the millis.
		long millis = Long.parseLong(id.substring(3, id.length() - thread.length()));
		assertTrue(millis >= before && millis <= after);
	}

	@Test
	public void idsAskedForWithinOneMillisecondDiffer() {
		GeneratedTransactionId generator = new GeneratedTransactionId();
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 100; i++) {
			ids.add(generator.generateTrxId("FT"));
		}
		assertEquals(100, ids.size());
	}
}
