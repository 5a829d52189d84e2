/*
 * Holds web-layer values: privilege bit flags, role and domain names, two fixed domain UUIDs,
 * length limits, record status codes, fee value types and setting keys. The UUIDs are parsed from
 * their literals when the class loads, and everything else is a plain value.
 */
package draritor.va.core.constant;

import java.util.UUID;

public class WebConstant {

  /**
   * Each privilege level is a single bit in the high nibble, so levels combine with OR, and ALL =
   * 0x10|0x20|0x40|0x80 = 0xF0. The low four bits carry no privilege.
   */
  public static final int PRIVILEGE_LEVEL_CREATE = 0x10;
  public static final int PRIVILEGE_LEVEL_DELETE = 0x20;
  public static final int PRIVILEGE_LEVEL_VIEW = 0x40;
  public static final int PRIVILEGE_LEVEL_EDIT = 0x80;
  public static final int PRIVILEGE_LEVEL_ALL = 0xF0;

  public static final String ROLE_NAME_MEMBER = "Member";
  public static final String ROLE_NAME_AGENT = "Agent";
  public static final String ROLE_NAME_MERCHANT = "Merchant";

  public static final String START_ROW = "startRow";
  public static final String MAX_ROW = "maxRow";

  public static final String DOMAIN_ADMIN = "admin";
  public static final String DOMAIN_MEMBER = "member";

  public static final UUID MEMBER_DOMAIN_UUID = (UUID.fromString("3d499981-8c41-41c4-b146-eac8e3622092"));
  public static final UUID ADMIN_DOMAIN_UUID = (UUID.fromString("51a1eb6b-5d7a-4d6e-ac92-97d1cc318b8f"));

  /**
   * Both lengths are boxed Integers, so compare them with equals or by unboxing.
   */
  public static final Integer PIN_NUMBER_LENGTH = 9;

  public static final boolean DEFAULT_SUB_MENU_VISIBILITY = false;

  public static final Integer FEE_CHARGES_CODE_LENGTH = 9;

  /**
   * Three-letter record status codes, matched as exact text.
   */
  public static final String STATUS_ACTIVE = "ACT";
  public static final String STATUS_INACTIVE = "INA";
  public static final String STATUS_DISABLED = "DIS";
  public static final String STATUS_CLOSED = "CLS";

  public static final String VALUE_TYPE_FEE_PERCENTAGE = "PERCENTAGE";
  public static final String VALUE_TYPE_FEE_FIXED_RATE = "FIXED_RATE";

  /**
   * Each of these strings equals its own constant name. The minutes, days, lengths and counts
   * those names mention are not stored in this class.
   */
  public static final String MAX_ROW_PER_PAGE = "MAX_ROW_PER_PAGE";

  public static final String NUM_OF_MINUTES_CASH_WITHDRAWAL_EXPIRY = "NUM_OF_MINUTES_CASH_WITHDRAWAL_EXPIRY";

  public static final String NUM_OF_MINUTES_ECOMMERCE_TRANSACTION_EXPIRY = "NUM_OF_MINUTES_ECOMMERCE_TRANSACTION_EXPIRY";

  public static final String NUM_OF_DAYS_ACCOUNT_HISTORY_LIMIT = "NUM_OF_DAYS_ACCOUNT_HISTORY_LIMIT";

  public static final String PREFIX_MEMBERSHIP = "PREFIX_MEMBERSHIP";

  public static final String MIN_LENGTH_MEMBER_ID = "MIN_LENGTH_MEMBER_ID";

  public static final String MIN_LENGTH_PASSWORD = "MIN_LENGTH_PASSWORD";

  public static final String MAX_LENGTH_PASSWORD = "MAX_LENGTH_PASSWORD";

  public static final String MAX_LOGIN_ATTEMPT = "MAX_LOGIN_ATTEMPT";

  public static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";

  public static final String MAX_DECIMAL_DIGIT_FOR_AMOUNT = "MAX_DECIMAL_DIGIT_FOR_AMOUNT";

  public static final String ID_TYPE_OTHER = "IDC_XX";

  /**
   * Same "PND"/"APP" text as TransactionConstant.TRANSACTION_STATUS_PENDING and
   * TRANSACTION_STATUS_APPROVED.
   */
  public static final String PSTRX_STATUS_PENDING = "PND";
  public static final String PSTRX_STATUS_APPROVED = "APP";

  public static final String CHANGE_PASSWORD_OTP = "CHANGE_PASSWORD_OTP";
  public static final String OTP_EXPIRED = "OTP_EXPIRED";



}
