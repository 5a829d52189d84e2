/*
 * Shared strings: three-letter status codes, account type names, a mail user name, an SMS service
 * endpoint, a key name, a transaction type code and a fund type.
 */
package draritor.va.core.constant;

public class GeneralConstants {
	
	public static final String ACTIVE = "ACT";
	public static final String INACTIVE = "INA";
	public static final String UPGRADE = "UPG";
	public static final String DISABLE = "DIS";

	public static final String ACCOUNT_TYPE_MEMBER = "MEMBER";
	public static final String ACCOUNT_TYPE_BILLER = "BILLER";
	public static final String ACCOUNT_TYPE_MERCHANT = "MERCHANT";
	public static final String ACCOUNT_TYPE_ORGANIZATION = "ORGANIZATION";
	
	public static final String EMAIL_USERNAME = "app-noreply";
	public static final String SMS_URL_FIFPAY = "http://sms-api.example/index.ashx";
	/**
	 * The value is the text URLBASE itself, not a URL.
	 */
	public static final String URLBASE = "URLBASE";
	public static final String TRX_TYPE_CODE_MULTIPLE_CO = "FDTRFVAVA";
	
	public static final String FUND_TYPE = "CURRENT_ACCOUNT";
}
