/*
 * Two address type labels, Main and Other, as plain strings.
 */
package draritor.va.core.constant;

public class AddressConstants {

	public static final String ADDRESS_TYPE_MAIN = "Main";
	public static final String ADDRESS_TYPE_OTHER = "Other";
}
