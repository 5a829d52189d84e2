/*
 * Checks the formatting helpers: number grouping with dots, a dash for null, name splitting,
 * truncation, date shifting and the SHA-1 hex digest. The date cases use a leap day at 17:45:30,
 * so adding a day must roll into the next month and 24-hour output can be told from 12-hour
 * output. One test runs parse and format round trips on four threads at once, and another captures
 * what main prints.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class FormatterUtilTest {

	@Test
	public void formatsNumbersNamesDatesAndSha1() {
		assertEquals("1.234.567", FormatterUtil.bigDecimalFormatIndonesian(new BigDecimal("1234567")));
		assertEquals("-", FormatterUtil.bigDecimalFormat(null));
		assertArrayEquals(new String[] {"John", "Ronald", "Smith"}, FormatterUtil.splitName(" John Ronald Smith "));
		// Two words leave the middle slot null; one word fills only the first slot.
		assertArrayEquals(new String[] {"John", null, "Smith"}, FormatterUtil.splitName("John Smith"));
		assertArrayEquals(new String[] {"John", null, null}, FormatterUtil.splitName("John"));
		assertEquals("abc", FormatterUtil.truncate("abcdef", 3));

		Calendar calendar = Calendar.getInstance();
		calendar.set(2024, Calendar.FEBRUARY, 29, 17, 45, 30);
		Date date = calendar.getTime();
		assertEquals("2024-02-29 00:00:00", FormatterUtil.dateTimestampFormat(FormatterUtil.discardTimeDetail(date)));
		// The format has no milliseconds, so a time one millisecond before midnight shows as
		// 23:59:59.
		assertEquals("2024-02-29 23:59:59", FormatterUtil.dateTimestampFormat(FormatterUtil.setOneMilisecondBeforeMidnight(date)));
		assertEquals("2024-03-01 17:45:30", FormatterUtil.dateTimestampFormat(FormatterUtil.addDate(date, 1)));
		assertEquals("-", FormatterUtil.dateFormat(null));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", FormatterUtil.stringToSHA1("abc"));
	}

	@Test
	public void afternoonTimesKeepTheirHour() throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2024, Calendar.FEBRUARY, 29, 17, 45, 30);
		// getInstance keeps the current millisecond, which a text without milliseconds could not
		// carry back, so it is zeroed for the equality check.
		calendar.set(Calendar.MILLISECOND, 0);
		Date afternoon = calendar.getTime();
		assertEquals(afternoon, FormatterUtil.parseToDatetime(FormatterUtil.datetimeFormat(afternoon)));
		assertTrue(FormatterUtil.dateFormatTransactionMobile(afternoon).endsWith("17:45"));
		calendar.set(Calendar.HOUR_OF_DAY, 5);
		// Hour 5 and hour 17 must give different text.
		assertNotEquals(FormatterUtil.dateTimestampFullFormat(calendar.getTime()), FormatterUtil.dateTimestampFullFormat(afternoon));
	}

	@Test
	public void formatsAndParsesOnManyThreadsAtOnce() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(4);
		Callable<Boolean> roundTrips = () -> {
			for (int i = 0; i < 2000; i++) {
				// Months 1 to 9, days 10 to 19, hours 10 to 19 and minutes 0 to 6 keep every text
				// a valid timestamp, and each field takes a different remainder of i.
				String text = String.format("20%02d-0%d-1%d 1%d:0%d:00", i % 100, 1 + i % 9, i % 10, i % 10, i % 7);
				if (!text.equals(FormatterUtil.dateTimestampFormat(FormatterUtil.parseToDateTimestamp(text)))) {
					return false;
				}
			}
			return true;
		};
		try {
			for (Future<Boolean> each : threads.invokeAll(Collections.nCopies(4, roundTrips))) {
				assertTrue(each.get());
			}
		} finally {
			threads.shutdown();
		}
	}

	@Test
	public void mainPrintsNowInTheMobileFormat() {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			FormatterUtil.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString(), out.toString().trim().matches("\\d{2}-\\S+-\\d{4} \\d{2}:\\d{2}"));
	}
}
