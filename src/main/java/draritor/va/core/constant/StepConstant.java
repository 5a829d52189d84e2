/*
 * Maps step type codes to English display messages, filled once in a static block and read through
 * getMessage.
 */
package draritor.va.core.constant;

import java.util.HashMap;
import java.util.Map;

public class StepConstant {
  /**
   * Written only in the static block below; a new step code needs a put there, or getMessage falls
   * back to the error text.
   */
  private static Map<String, String> stepMessage = new HashMap();

  public static final String STEP_TYPE_REQ_REVIEW = "REQ_TO_RVW";
  public static final String STEP_TYPE_REQ_APP = "REQ_TO_APP";
  public static final String STEP_TYPE_REQ_RJT = "REQ_TO_RJT";
  public static final String STEP_TYPE_REQ_RPT_HELPDESK = "REQ_TO_RPT_BY_HELPDESK";
  public static final String STEP_TYPE_REQ_RPT_KEPALA_PENGAWAS = "REQ_TO_RPT_BY_KEPALA_PENGAWAS";
  public static final String STEP_TYPE_REQ_BLK_KEPATUHAN = "REQ_TO_BLK_BY_KEPATUHAN";
  public static final String STEP_TYPE_REQ_BLK_KEPALA_PENGAWAS = "REQ_TO_BLK_BY_KEPALA_PENGAWAS";
  public static final String STEP_TYPE_DONE = "DONE";

  static {
    stepMessage.put(STEP_TYPE_REQ_REVIEW, "Request To Review");
    stepMessage.put(STEP_TYPE_REQ_APP, "Request To Approve");
    stepMessage.put(STEP_TYPE_REQ_RJT, "Request To Reject");
    stepMessage.put(STEP_TYPE_REQ_RPT_HELPDESK, "Request Report By Hepdesk");
    stepMessage.put(STEP_TYPE_REQ_RPT_KEPALA_PENGAWAS, "Request Report By Kepala Pengawas");
    stepMessage.put(STEP_TYPE_REQ_BLK_KEPATUHAN, "Request Block By Kepatuhan");
    stepMessage.put(STEP_TYPE_REQ_BLK_KEPALA_PENGAWAS, "Request Block By Kepala Pengawas");
    stepMessage.put(STEP_TYPE_DONE, "Done");
  }

  /**
   * Unknown codes, and null since HashMap accepts a null key, get a fallback instead of null:
   * getMessage("X") returns "Internal Server Error : X" and getMessage(null) returns "Internal
   * Server Error : null".
   */
  public static String getMessage(String code) {
    String message = stepMessage.get(code);
    if (message == null) message = "Internal Server Error : " + code;
    return message;
  }
}
