/*
 * Menu titles kept as plain English display text, one constant per menu entry, with no label key
 * resolution applied here.
 */
package draritor.va.core.constant;

public class MenuConstant {
  public static final String CO_ACC_MGMT = "CO Acc Management";
  public static final String ACC_RULE_MGMT = "Account Rule Management";
  public static final String UPL_TRX = "Upload Transaction";
  public static final String CRC_BAL = "Balance Correction";
  /**
   * Constant names do not always spell out their text: BILLER_MGT holds Bill Management and
   * CRC_BAL holds Balance Correction.
   */
  public static final String BILLER_MGT = "Bill Management";
  public static final String MEMBER_MGT = "Member Management";
  public static final String IDENTIFY_APP = "Identification Approval";
  public static final String ACC_RULE_VALUE_MGMT = "Account Rule Value Management";
  public static final String BANK_MGMT = "Bank Management";
  public static final String MERCHANT_MGMT = "Merchant Management";
  public static final String USER_MGMT = "User Management";
  public static final String ROLE_MGMT = "Role Management";
  public static final String LOOKUP_MGMT = "Lookup Management";
  public static final String MENU_MGMT = "Menu Management";
  public static final String TRX_TYPE_MGMT = "Transaction Type Management";
  public static final String COUNTRY_MGMT = "Country Management";
  public static final String SYS_PAR_MGMT = "System Parameter Management";
  public static final String ORG_EVENT_MGMT = "Organization Event Management";
  public static final String REF_RULES_MGMT = "Refund Rules Management";
  public static final String WHITELIST = "White List";
}
