/*
 * Maps short response codes to readable messages and names those codes as string constants for
 * callers. A static block fills one private map when the class loads, and getMessage is the only
 * reader: it looks a code up by exact string match and, when nothing is stored, returns a fallback
 * text that carries the code. The constants and the map are kept side by side by hand, so a
 * constant resolves to a message only when the same string was also put in the block; several
 * constants share or lack an entry, as noted below.
 */
package draritor.va.core.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no constructor, so the default public one lets callers create the instance that
 * getMessage needs.
 */
public class ErrorConstant {

	/**
	 * Keyed by code, valued by message. It is written only in the static block and read only by
	 * getMessage; a put whose key is already present replaces the earlier message, so the order of
	 * the puts matters only for repeated keys.
	 */
	private static Map<String, String> errorMessage = new HashMap<String, String>();

	static {

		// Keys are compared as whole strings, so "65" and "065" are different codes, and the
		// leading zeros in keys such as "01" or "000" are part of the key.
		errorMessage.put("65", "Request Can't be Process");
		errorMessage.put("95", "Living address incorrect");
		errorMessage.put("96", "Nationality incorrect");
		errorMessage.put("97", "Job incorrect");
		errorMessage.put("34", "Invalid Date Format");
		errorMessage.put("33", "Upload Failed");
		// This second put for "33" replaces the one just above, so getMessage("33") returns
		// "Mandatory field is empty"; FILE_EMPTY and UPLOAD_FAILED both hold "33" and therefore
		// both resolve to that text.
		errorMessage.put("33", "Mandatory field is empty");
		// F10 and F11 are separate keys from F1, because lookup matches the whole string and never
		// a prefix.
		errorMessage.put("F10", "Cut off, prease try again in several minute !");
		errorMessage.put("98", "Invalid Token");
		errorMessage.put("F5", "Token Expired");
		errorMessage.put("F3", "Invalid Amount");
		errorMessage.put("F1","Transaction amount exceeded monthly");
		errorMessage.put("F2","Transaction count exceeded monthly");
		

		
		errorMessage.put("01",   "Account Empty");
		errorMessage.put("02",   "Invalid Account");
		errorMessage.put("03",   "Please input account number");
		errorMessage.put("04",   "Invalid Password");
		errorMessage.put("05",   "Invalid Destination Account");
		errorMessage.put("06",   "Source Account was equals with Destination Account");
		// Code "07" is the value of SECURITY_KEY_FALSE below, so that constant resolves to this
		// message.
		errorMessage.put("07",   "Sorry, your password was incorrect");
		errorMessage.put("A1",   "Security Key empty");
		errorMessage.put("08",   "Issuer is invalid");
		errorMessage.put("09",   "Password Empty" );
		errorMessage.put("63",   "BillerCode is invalid" );
		errorMessage.put("64",   "BillerCode Empty");
		errorMessage.put("10",   "Email is empty");
		errorMessage.put("11",   "email format is invalid");
		errorMessage.put("12",   "gender atribute is empty or not requested as M/F value");
		errorMessage.put("13",   "your issuer has no stock card");
		errorMessage.put("14",   "Card Number is invalid for this transaction");
		errorMessage.put("15",   "Card with same issuer is not allowed");
		errorMessage.put("16",   "Invalid birthday type request, Date must be yyyy-MM-dd");
		errorMessage.put("17",   "Card Number is empty");
		errorMessage.put("18",    "Source and Destination has different issuer");
		errorMessage.put("19",   "Issuer is Empty");
		errorMessage.put("20",   "Account Must Be Numbers");
		errorMessage.put("21",   "Account Duplicated");	
		errorMessage.put("22",   "Account Length Too Short");
		errorMessage.put("23",   "Invalid Account Prefix");
		errorMessage.put("24",   "Name Empty");
		errorMessage.put("25",   "Account is locked");
		errorMessage.put("26",   "Destination Account Length Too Short");
		errorMessage.put("27",   "Invalid Destination Account Prefix");
		errorMessage.put("41",   "Amount Below 0");
		errorMessage.put("42",   "Insufficient balance");
		errorMessage.put("43", "Transfer Amount Below Minimum Fund Transfer");
		errorMessage.put("44", "Transfer Amount Above Maximum Fund Transfer");
		errorMessage.put("45", "Balance After Transfer Below Minimum Balance");
		errorMessage.put("46", "Balance After Transfer Above Maximum Balance");
		errorMessage.put("47", "Transaction Amount Exceed Daily Maximum Transaction Amount");
		errorMessage.put("48", "Transaction Exceed Daily Maximum Transaction");
		errorMessage.put("51",   "Not Valid Transaction Date for Organization");
		errorMessage.put("52",   "Transaction ID is invalid");
		errorMessage.put("53",   "Amount is empty");
		errorMessage.put("54",   "Store is invalid");
		errorMessage.put("55",   "Terminal is empty");
		errorMessage.put("56",   "Store is empty");
		errorMessage.put("57",   "Transaction ID is empty");
		errorMessage.put("58",   "Transaction ID is duplicate with different transaction");
		errorMessage.put("59",   "OTP code is invalid");
		errorMessage.put("66",   "Internal Server Error");
		errorMessage.put("71",   "Bank code not supported");
		errorMessage.put("72",   "Amount's Remainder Not Passing Denomination Validation");
		errorMessage.put("81", "Merchant Code was Empty");
		errorMessage.put("82", "Invalid Merchant Code");
		errorMessage.put("83", "Order Id was Empty");
		errorMessage.put("84", "Order not Found, Please re-check the order details");
		errorMessage.put("80",   "Terminal is invalid for this store");
		errorMessage.put("87", "Event for this transaction is not found or expired");
		errorMessage.put("85", "Order has beed paid");
		errorMessage.put("86", "Order was expired");
		
		errorMessage.put("88", "Activity ID is duplicate with different activity change");
		errorMessage.put("89", "Destination Account is already exist");
		errorMessage.put("90", "Activity ID is invalid");
		errorMessage.put("28",   "Security question is empty");
		errorMessage.put("29",   "Security question is invalid");
		errorMessage.put("30",   "Security answer is empty");
		errorMessage.put("31",   "Security answer is wrong");
		// Code "62" is the value of INVALID_REFNUMBER, so that constant resolves to "Transaction
		// Not Found".
		errorMessage.put("62", "Transaction Not Found");
		errorMessage.put("60", "Transaction Type is Invalid");
		errorMessage.put("61", "Transaction Status is Invalid");
		/**
		 * F Errors
		 */
		errorMessage.put("F6",   "Invalid Bank");
		errorMessage.put("F7",    "Can not send OTP");
		errorMessage.put("F8",    "Incomplete Parameter");
		errorMessage.put("91",    "Fail to send e-mail");
		errorMessage.put("92",    "Invalid identification number");
		errorMessage.put("93" , "Send email failed, but registration succeded");
		errorMessage.put("94" , "Send Sms Error");
		errorMessage.put("F11",   "Transaction is on processing");
		/**
		 * Anything Not Allow Errors
		 */
		errorMessage.put("NA",    "Not Allow");
		//[R0-R5]= Region
		errorMessage.put("R0",   "REGION NOT FOUND");
		errorMessage.put("R1",   "Invalid Province");
		errorMessage.put("R2",   "Invalid City");
		errorMessage.put("R3",   "Invalid District");
		errorMessage.put("R4",   "Invalid Village");
		errorMessage.put("R5",   "Invalid Postal Code");
		// Both "000" and "00" give "Success", so a caller comparing messages cannot tell which of
		// the two codes it was handed, while "002" gives "Pending".
		errorMessage.put("000",   "Success" );
		errorMessage.put("00",   "Success" );
		errorMessage.put("002",   "Pending" );
		
		// The three-digit codes from here down have no named constant in this class; callers that
		// need them pass the literal string to getMessage.
		errorMessage.put("201","Request Tidak dapat di proses");
		errorMessage.put("400","Tagihan Belum ada");	
		errorMessage.put("403",    "Request Expired");
		errorMessage.put("404", "Nomor tidak ditemukan");
		errorMessage.put("210",    "Source or Biller does not registerd");
		errorMessage.put("301", "Last Installment");
		
	
	}

	/**
	 * Each constant is the code string passed to getMessage, grouped by the comments below; the
	 * groups do not follow numeric order, and codes "35" to "40" have neither a constant nor a
	 * message.
	 */
	public static final String ACCOUNT_EMPTY = "01";
	public static final String ACCOUNT_INVALID = "02";
	public static final String INPUT_ACCOUNT_NUMBER = "03";
	public static final String INVALID_PASSWORD = "04";
	public static final String INVALID_DEST_ACCOUNT  = "05";
	public static final String BOTH_ACCOUNT_SIMILAR = "06";
	public static final String SECURITY_KEY_FALSE = "07";
	public static final String SECURITY_KEY_EMPTY = "A1";
	public static final String INVALID_ISSUER = "08";
	public static final String PASSWORD_EMPTY = "09";
	public static final String EMAIL_EMPTY = "10";
	public static final String EMAIL_INVALID = "11";
	public static final String GENDER_INVALID = "12";
	public static final String CARD_STOCK_EMPTY = "13";
	public static final String CARD_INVALID = "14";
	public static final String DUPLICATE_ISSUER_CARD = "15";
	public static final String INVALID_BIRTHDATE = "16";
	public static final String CARD_NUMBER_EMPTY = "17";
	public static final String DIFFERENT_ISSUER = "18";
	public static final String ISSUER_EMPTY = "19";
	public static final String ACCOUNT_MUST_BE_NUMBERS  = "20";
	public static final String DUPLICATE_ACCOUNT  = "21";
	public static final String ACCOUNT_TO_SHORT  = "22";
	public static final String INVALID_ACCOUNT_PREFIX  = "23";
	public static final String NAME_EMPTY  = "24";
	public static final String ACCOUNT_LOCKED  = "25";
	public static final String DEST_ACCOUNT_TO_SHORT  = "26";
	public static final String INVALID_DEST_ACCOUNT_PREFIX  = "27";
	public static final String SECURITY_QUESTION_EMPTY = "28";
	public static final String SECURITY_QUESTION_INVALID = "29";
	public static final String SECURITY_ANSWER_EMPTY = "30";
	public static final String SECURITY_ANSWER_WRONG = "31";
	/**
	 * The static block puts no "32", so getMessage(CHANNEL_EMPTY) returns "Internal Server Error :
	 * 32".
	 */
	public static final String CHANNEL_EMPTY = "32";
	/**
	 * FILE_EMPTY and UPLOAD_FAILED hold the same code, so a caller comparing codes cannot tell
	 * these two cases apart.
	 */
	public static final String FILE_EMPTY = "33";
	public static final String UPLOAD_FAILED ="33";
	public static final String INVALID_DATEFORMAT = "34";
	
	// Transaction Error
	public static final String AMOUNT_BELOW_0  = "41";
	public static final String INSUFFICIENT_BALANCE  = "42";
	public static final String TRANSFER_AMOUNT_BELOW_MIN  = "43";
	public static final String TRANSFER_AMOUNT_ABOVE_MAX  = "44";
	public static final String BALANCE_AFTER_TRANSFER_BELOW_MIN  = "45";
	public static final String BALANCE_AFTER_TRANSFER_ABOVE_MAX  = "46";
	public static final String TRX_AMOUNT_EXCEEDED_DAILY  = "47";
	public static final String TRX_COUNT_EXCEEDED_DAILY  = "48";
	public static final String INVALID_TRX_DATE = "51";
	public static final String INVALID_TRX_ID = "52";
	public static final String AMOUNT_EMPTY = "53";
	public static final String INVALID_STORE = "54";
	public static final String TERMINAL_ID_EMPTY = "55";
	public static final String STORE_ID_EMPTY = "56";
	public static final String TRANSACTION_ID_EMPTY = "57";
	public static final String DUPLICATE_TRX_ID = "58";
	public static final String INVALID_OTP = "59";
	public static final String INVALID_TRX_TYPE = "60";
	public static final String INVALID_STATUS = "61";
	public static final String INVALID_REFNUMBER ="62";
	public static final String INVALID_BILLERCODE = "63";
	public static final String EMPTY_BILLERCODE ="64";
	public static final String CANT_DO_PROCESS = "65";
	public static final String INTERNAL_SERVER_ERROR = "66";
	public static final String BANK_NOT_SUPPORTED = "71";
	public static final String AMOUNT_NOT_PASSING_DENOMINATION = "72";
	
	// merchant
	public static final String INVALID_TERMINAL = "80";
	public static final String MERCHANT_CODE_EMPTY = "81";
	public static final String MERCHANT_CODE_INVALID = "82";
	public static final String ORDER_ID_EMPTY = "83";
	public static final String ORDER_NOT_FOUND = "84";
	public static final String ORDER_HAS_BEEN_PAID = "85";
	public static final String ORDER_WAS_EXPIRED = "86";
	public static final String INVALID_EVENT = "87";
	
	// activity change error
	public static final String DUPLICATE_ACTIVITY_ID = "88";
	public static final String DEST_ACCOUNT_EXIST = "89";
	public static final String INVALID_ACTIVITY_ID = "90";
	
	public static final String SEND_EMAIL_FAILED = "91";
	
	// registration error
	public static final String IDENTIFICATION_NO_INVALID = "92";
	
	public static final String SEND_EMAIL_FAILED_BUT_REG_OK = "93";
	
	public static final String SEND_SMS_ERROR = "94";
	
	// upgrade validation
	public static final String INVALID_LIVING_ADDRESS = "95";
	
	public static final String INVALID_NATIONALITY = "96";
	
	public static final String INVALID_JOB = "97";
	
	public static final String INVALID_TOKEN = "98";
	/**
	 * F Errors
	 */
	public static final String TRX_AMOUNT_EXCEEDED_MONTHLY = "F1";
	public static final String TRX_COUNT_EXCEEDED_MONTHLY = "F2";
	public static final String INVALID_AMOUNT = "F3";
	public static final String TOKEN_EXPIRED = "F5";
	public static final String INVALID_BANK = "F6";
	public static final String CANNOT_SEND_OTP = "F7";
	public static final String INCOMPLETE_PARAMETER = "F8";
	/**
	 * The static block puts no "F9", so getMessage(CONNECTION_TIMED_OUT) returns "Internal Server
	 * Error : F9".
	 */
	public static final String CONNECTION_TIMED_OUT = "F9";
	public static final String SYSTEM_IN_CUT_OFF = "F10";
	public static final String ON_PROCESS = "F11";
	/**
	 * Anything Not Allow Errors
	 */
	public static final String NOT_ALLOW ="NA";
	//[R0-R5]= Region
	public static final String INVALID_REGION = "R0";
	/**
	 * R1 to R5 each resolve to an "Invalid ..." message, while R0 resolves to "REGION NOT FOUND".
	 */
	public static final String INVALID_PROVINCE = "R1";
	public static final String INVALID_CITY = "R2";
	public static final String INVALID_DISTRICT = "R3";
	public static final String INVALID_VILLAGE = "R4";
	public static final String INVALID_POSTALCODE = "R5";

	/**
	 * An instance method over the shared static map, so every instance gives the same answer for a
	 * code. It never returns null: getMessage("01") gives "Account Empty", getMessage("1") finds
	 * no key and gives "Internal Server Error : 1", and a null code also finds nothing and gives
	 * "Internal Server Error : null".
	 */
	public String getMessage(String code){
		String message = errorMessage.get(code);
		if(message == null){
			// The fallback appends the requested code, so an unknown code still shows in the text
			// a caller passes on.
			message = "Internal Server Error : " + code;
		}
		return message; 
	}
	


}
