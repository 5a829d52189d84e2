/*
 * Static helpers that turn dates, numbers and names into display strings and back, plus SHA-1 hex
 * hashing and stack-trace capture. Date helpers share class-wide SimpleDateFormat instances, and
 * each format method returns "-" for a null date. Number formatters build a fresh DecimalFormat on
 * every call and return "-" if formatting throws. The parse helpers for numbers swallow every
 * exception and return a default, 0 for Long and null for Integer. Calendar-based helpers work in
 * the default time zone and return a new Date, leaving the argument unchanged.
 */
package draritor.va.core.common.util;

import draritor.va.core.validator.ValidatorUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatterUtil {
	/**
	 * The only separator splitName and combineStrings recognise; tabs or other whitespace inside a
	 * name are not treated as breaks.
	 */
	public static final String space = " ";

	/**
	 * MMM and MMMM take month names from the default locale, and times use the default time zone.
	 * Output and accepted input change with the JVM settings. SimpleDateFormat is not thread-safe,
	 * so the helpers below use each formatter only while holding its lock.
	 */
	public static final SimpleDateFormat sdf_date 							= new SimpleDateFormat("dd-MMM-yyyy");
	public static final SimpleDateFormat sdf_date_transaction_mobile		= new SimpleDateFormat("dd-MMM-yyyy HH:mm");
	public static final SimpleDateFormat sdf_date_full 						= new SimpleDateFormat("dd MMMM yyyy");
	public static final SimpleDateFormat sdf_datetime 						= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final SimpleDateFormat sdf_datetime_full					= new SimpleDateFormat("dd MMMM yyyy hh:mm:ss a");
	public static final SimpleDateFormat sdf_datetime_full_24_hours			= new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
	public static final SimpleDateFormat sdf_datebox_constraint 			= new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat sdf_timestamp						= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * # is an optional digit and 0 a required one, and grouping comes from the last comma, every
	 * three digits. With English symbols and the default HALF_EVEN rounding, 1234567.125 becomes
	 * "1,234,567.12" and 0.5 becomes "0.50".
	 */
	public static final String DECIMAL_FORMAT 								= "#,###,###,###,##0.00";
	public static final String DECIMAL_FORMAT_COMMA_NO_DECIMAL 				= "#,###,###,###,##0";
	/**
	 * Same two decimals without grouping: 1234567.5 becomes "1234567.50".
	 */
	public static final String DECIMAL_FORMAT_NO_COMMA 						= "############0.00";
	/**
	 * No fraction digits, so values round half-even to a whole number: 2.5 gives "2" and 3.5 gives
	 * "4".
	 */
	public static final String DECIMAL_FORMAT_NO_DECIMAL 						= "#############";



	/**
	 * Returns an array of exactly three slots, first, middle and last name, with null in any slot
	 * that is not found; null or blank input leaves all three null. Traces: "X Y Z" gives
	 * ["X","Y","Z"]; "X Z" has its first and last space at the same index, so it gives
	 * ["X",null,"Z"]; "X  Z" with two spaces gives an empty middle "".
	 */
	public static String[] splitName(String fullName){
		String[] names = new String[3];
		if(!ValidatorUtil.isBlank(fullName)){
			fullName = fullName.trim();
			//first name = from position 0 until index of first found space
			int firstIndex = fullName.indexOf(space);
			// With no space the whole trimmed string becomes the first name.
			firstIndex = firstIndex < 0 ? fullName.length() : firstIndex;

			//last name = from last found space until last position of fullname
			int lastIndex = fullName.lastIndexOf(space);


			names[0] = fullName.substring(0, firstIndex);

			//middle name = in between first space and last space
			if (firstIndex < lastIndex) {
				names[1] = fullName.substring(firstIndex+1, lastIndex);
			}

			// After trim the string cannot start with a space, so lastIndex is either -1, meaning
			// a single word, or greater than zero.
			if (lastIndex > 0) {
				names[2] = fullName.substring(lastIndex+1);
			}
		}
		return names;
	}


	/**
	 * Truncate string and return first {#maxLength} characters
	 * @param string message
	 * @param maxLength length of message to retrieve
	 * @return
	 */
	public static String truncate(String string, int maxLength)
	{
		// Null passes through unchanged, as does any string shorter than maxLength; "abcdef" with
		// 3 gives "abc". A negative maxLength always passes the length test and makes substring
		// throw StringIndexOutOfBoundsException.
		return (string != null && string.length() >= (maxLength))? string.substring(0, maxLength) : string;
	}

	/**
	 * Discard time detail inside a date
	 * @param date
	 * @return
	 */
	public static Date discardTimeDetail(Date date) {
		// A null date is returned as null; otherwise the result is the start of that day in the
		// default time zone.
		if(date != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			date = calendar.getTime();
		}

		return date;
	}



	/**
	 * Set time to one milisecond before midnight
	 * @param date
	 * @return
	 */
	public static Date setOneMilisecondBeforeMidnight(Date date) {
		if(date != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			// Setting 999 ms gives the last representable instant of the day, usable as an
			// inclusive end bound.
			calendar.set(Calendar.MILLISECOND, 999);
			date = calendar.getTime();
		}

		return date;
	}
	/**
	 * Set time to one second before midnight
	 * @param date
	 * @return
	 */
	public static Date setOneSecondBeforeMidnight(Date date) {
		// Milliseconds are left as they were, so 10:15:30.250 becomes 23:59:59.250, not a whole
		// second.
		if(date != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			date = calendar.getTime();
		}

		return date;
	}

	/**
	 * Add date a a number of days
	 * @param date
	 * @return
	 */
	public static Date addDate(Date date, int numOfDays) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Adding to DAY_OF_MONTH carries across months and years, so Jan 31 plus 1 is Feb 1;
		// negative counts move back. A null date throws NullPointerException.
		calendar.add(Calendar.DAY_OF_MONTH,numOfDays);
		return calendar.getTime();
	}

	/**
	 * Add date a a number of hours
	 * @param date
	 * @return
	 */
	public static Date addHour(Date date, int numOfHours) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// add moves the instant by whole hours, so 23:00 plus 2 becomes 01:00 on the next day.
		calendar.add(Calendar.HOUR,numOfHours);
		return calendar.getTime();
	}

	/**
	 * Add date a a number of minutes
	 * @param date
	 * @return
	 */
	public static Date addMinute(Date date, int numOfMinutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MINUTE,numOfMinutes);
		return calendar.getTime();
	}

	/**
	 * @param thr
	 * @return
	 */
	public static String getStackTrace(final Throwable thr) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		// printStackTrace writes the full trace, including causes, into the StringWriter, which
		// then holds the text returned below.
		thr.printStackTrace(printWriter);
		return result.toString();
	}

	/**
	 * Trims each element, skips null or blank ones and joins the rest with one space; the final
	 * trim drops the trailing space. {" a ", null, "", "b"} gives "a b", an all-blank array gives
	 * "", and a null array gives null.
	 */
	public static String combineStrings(String[] strings) {
		if(strings != null){
			StringBuffer stringBuffer = new StringBuffer();
			for(String string : strings){
				if(!ValidatorUtil.isBlank(string)){
					string = string.trim();
					stringBuffer.append(string).append(space);
				}
			}
			return stringBuffer.toString().trim();
		}
		return null;
	}

	public static String dateFormat(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_date) {
                result = sdf_date.format(date);
        }

        return result;
	}

	public static String dateFormatTransactionMobile(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_date_transaction_mobile) {
                result = sdf_date_transaction_mobile.format(date);
        }

        return result;
	}

	public static String dateFullFormat(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_date_full) {
                result = sdf_date_full.format(date);
        }

        return result;
	}

	/**
	 * Parsing is lenient by default, so "32-Jan-2020" rolls over to 1 Feb 2020, and text after a
	 * parsed date is ignored; input that cannot be parsed from the start throws ParseException.
	 */
	public static Date parseToDate(String dateString) throws ParseException {
        synchronized (sdf_date) {
                return sdf_date.parse(dateString);
        }
	}

	public static String datetimeFormat(Date datetime) {
        String result = "-";

        if (datetime == null) {
                return result;
        }

        synchronized (sdf_datetime) {
                result = sdf_datetime.format(datetime);
        }

        return result;
	}

	public static Date parseToDatetime(String dateString) throws ParseException {
        synchronized (sdf_datetime) {
                return sdf_datetime.parse(dateString);
        }
	}

	public static String dateboxConstraintFormat(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_datebox_constraint) {
                result = sdf_datebox_constraint.format(date);
        }

        return result;
	}

	public static Date parseToDateboxConstraint(String dateString) throws ParseException {
        synchronized (sdf_datebox_constraint) {
                return sdf_datebox_constraint.parse(dateString);
        }
	}

	public static String dateTimestampFormat(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_timestamp) {
                result = sdf_timestamp.format(date);
        }

        return result;
	}

	public static String dateTimestampFullFormat(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_datetime_full) {
                result = sdf_datetime_full.format(date);
        }

        return result;
	}

	public static String dateTimestampFullFormat24Hours(Date date) {
        String result = "-";

        if (date == null) {
                return result;
        }

        synchronized (sdf_datetime_full_24_hours) {
                result = sdf_datetime_full_24_hours.format(date);
        }

        return result;
	}

	public static Date parseToDateTimestamp(String dateString) throws ParseException {
        synchronized (sdf_timestamp) {
                return sdf_timestamp.parse(dateString);
        }
	}

	public static String doubleFormat(double number) {
        String string = "-";

        try {
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT);

                string = formatter.format(number);
        } catch (Exception e) {

        }
        return string;
	}
	
	public static String doubleFormatNoComma(double number) {
        String string = "-";

        try {
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_NO_COMMA);

                string = formatter.format(number);
        } catch (Exception e) {

        }
        return string;
	}
	
	public static String doubleFormatNoDecimal(double number) {
        String string = "-";

        try {
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_NO_DECIMAL);

                string = formatter.format(number);
        } catch (Exception e) {

        }
        return string;
	}
	
	public static String bigDecimalFormat(BigDecimal number) {
        String string = "-";

        try {
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT);

                // A null BigDecimal makes format throw IllegalArgumentException, which is caught,
                // so the result is "-".
                string = formatter.format(number);
        } catch (Exception e) {

        }
        return string;
	}	

	public static String bigDecimalFormatNoDecimal(BigDecimal number) {
		String string = "-";

		try {
			// Rounds half-even to whole units with grouping: 1234.5 gives "1,234" and 1235.5 gives
			// "1,236".
			DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_COMMA_NO_DECIMAL);

			string = formatter.format(number);
		} catch (Exception e) {

		}
		return string;
	}	

	public static String bigDecimalFormatNoComma(BigDecimal number) {
        String string = "-";

        try {
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_NO_COMMA);

                string = formatter.format(number);
        } catch (Exception e) {

        }
        return string;
	}	

	public static String bigDecimalFormatIndonesian(BigDecimal number) {
        String string = "-";

        try {

            // Italian symbols swap the separators, so 1234567 is written "1.234.567".
            DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_COMMA_NO_DECIMAL, new DecimalFormatSymbols(Locale.ITALIAN));

            string = formatter.format(number);
        } catch (Exception e) {

        }
        return string;
}

	public static Long parseToLong(String numberString) {
        Long longNumber = 0L;

        try {
                // Null, blank, padded or non-numeric input such as " 5" or "12a" throws and leaves
                // 0, so a caller cannot tell a real "0" from bad input.
                longNumber = Long.valueOf(numberString);
        } catch (Exception e) {

        }
        return longNumber;
	}

	public static Integer parseToInteger(String numberString) {
		Integer integerNumber = null;

        try {
                // Values outside the int range also fail here and yield null.
                integerNumber = Integer.parseInt(numberString);
        } catch (Exception e) {

        }
        return integerNumber;
	}

	public static String parseToString(Long longNumber) {
		String numberString = "-";

        if(longNumber == null){
        	return numberString;
        }
        
        numberString = longNumber.toString();
        return numberString;
	}
	
	public static String stringToSHA1(String stringToConvert){
		try {
			// UTF-8 is a charset every Java platform must support, so the catch branch is not
			// reached in practice; the result is 40 lowercase hex characters.
			return toSHA1(stringToConvert.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			
		}
		
		return "";
		
	}
	
	public static String toSHA1(byte[] convertme) {
	    MessageDigest md = null;
	    try { 
	        md = MessageDigest.getInstance("SHA-1"); 
	    }
	    catch(NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return byteArrayToHexString(md.digest(convertme));
	} 
	
	private static String byteArrayToHexString(byte[] b) {
	  String result = "";
	  // Each byte becomes exactly two hex digits: 0x0A gives 266, "10a", then "0a", and -1 masks
	  // to 255, gives "1ff", then "ff".
	  for (int i=0; i < b.length; i++) {
	    // adding 0x100 keeps the leading zero, which substring(1) then strips of the extra digit
	    result +=
	          Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
	  }
	  return result;
	} 

	/**
	 * Prints the current time in the dd-MMM-yyyy HH:mm pattern.
	 */
	public static void main(String[] args) {
		String formattedDate = FormatterUtil.dateFormatTransactionMobile(new Date());
		System.out.println(formattedDate);
	}



}
