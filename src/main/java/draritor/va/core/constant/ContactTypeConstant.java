/*
 * Upper-case codes for contact kinds; each value equals its constant name with the CONTACT_TYPE_
 * prefix removed, e.g. CONTACT_TYPE_PIN_BB holds PIN_BB.
 */
package draritor.va.core.constant;

public class ContactTypeConstant {

	public static final String CONTACT_TYPE_FAX = "FAX";
	public static final String CONTACT_TYPE_HOME_PHONE = "HOME_PHONE";
	public static final String CONTACT_TYPE_EMAIL = "EMAIL";
	public static final String CONTACT_TYPE_PIN_BB = "PIN_BB";
	public static final String CONTACT_TYPE_CT_XX = "CT_XX";
	public static final String CONTACT_TYPE_CELLULAR_PHONE = "CELLULAR_PHONE";
	public static final String CONTACT_TYPE_WORK_PHONE = "WORK_PHONE";
}
