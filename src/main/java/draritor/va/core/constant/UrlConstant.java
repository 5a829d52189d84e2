/*
 * Holds page locations: two .zul screens addressed with ZK's class-path prefix "~./", and two
 * plain web paths.
 */
package draritor.va.core.constant;

public class UrlConstant {

  public static final String MEMBER_LOGIN_SCREEN = "~./va/main/memberLogin.zul";
  public static final String REPORT_VIEWER = "~./va/core/reportViewer.zul";

  public static final String LOGOUT = "/logout";
  public static final String MEMBER_PAGE = "/member/";


}
