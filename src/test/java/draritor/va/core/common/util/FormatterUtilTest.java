package draritor.va.core.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class FormatterUtilTest {

	@Test
	public void formatsNumbersNamesDatesAndSha1() {
		assertEquals("1.234.567", FormatterUtil.bigDecimalFormatIndonesian(new BigDecimal("1234567")));
		assertEquals("-", FormatterUtil.bigDecimalFormat(null));
		assertArrayEquals(new String[] {"John", "Ronald", "Smith"}, FormatterUtil.splitName(" John Ronald Smith "));
		assertArrayEquals(new String[] {"John", null, "Smith"}, FormatterUtil.splitName("John Smith"));
		assertArrayEquals(new String[] {"John", null, null}, FormatterUtil.splitName("John"));
		assertEquals("abc", FormatterUtil.truncate("abcdef", 3));

		Calendar calendar = Calendar.getInstance();
		calendar.set(2024, Calendar.FEBRUARY, 29, 17, 45, 30);
		Date date = calendar.getTime();
		assertEquals("2024-02-29 00:00:00", FormatterUtil.dateTimestampFormat(FormatterUtil.discardTimeDetail(date)));
		assertEquals("2024-02-29 23:59:59", FormatterUtil.dateTimestampFormat(FormatterUtil.setOneMilisecondBeforeMidnight(date)));
		assertEquals("2024-03-01 17:45:30", FormatterUtil.dateTimestampFormat(FormatterUtil.addDate(date, 1)));
		assertEquals("-", FormatterUtil.dateFormat(null));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", FormatterUtil.stringToSHA1("abc"));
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
