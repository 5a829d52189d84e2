/*
 * Holds the user type codes, each an upper-case string that equals its own suffix after
 * USER_TYPE_.
 */
package draritor.va.core.constant;

public class UserConstant {
  public static final String USER_TYPE_CO_ADM = "CO_ADM";
  public static final String USER_TYPE_SYS_ADM = "SYS_ADM";
  public static final String USER_TYPE_MRC_ADM = "MRC_ADM";
  public static final String USER_TYPE_KEPALA_PENGAWAS = "KEPALA_PENGAWAS";
  public static final String USER_TYPE_KEPATUHAN = "KEPATUHAN";
  public static final String USER_TYPE_HELPDESK = "HELPDESK";
  public static final String USER_TYPE_HELPDESK_APPROVAL = "HELPDESK_APPROVAL";
  public static final String USER_TYPE_CHECKER = "CHECKER";
  public static final String USER_TYPE_RELEASER = "RELEASER";
  public static final String USER_TYPE_CO_BUS_ADM = "CO_BUS_ADM";
  public static final String USER_TYPE_CO_FIN = "CO_FIN";
  /**
   * This value is the same text as TransactionConstant.MERCHANT, so a bare string cannot show
   * which of the two sets it came from.
   */
  public static final String USER_TYPE_MERCHANT = "MERCHANT";
}
