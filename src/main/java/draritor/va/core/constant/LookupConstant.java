/*
 * Holds the Y and N lookup status flags, the lookup group codes, and LOOKUP_GROUPS, an array with
 * one Lookup entry per group code carrying its display text.
 */
package draritor.va.core.constant;

import draritor.va.core.entity.Lookup;

import org.zkoss.xel.fn.CommonFns;

public class LookupConstant {
	public static final String LOOKUP_STATUS_Y = "Y";
	public static final String LOOKUP_STATUS_N = "N";

	/**
	 * Each group code appears exactly once in LOOKUP_GROUPS, so adding a group means adding both
	 * the constant and its array entry.
	 */
	public static final String LOOKUP_GROUP_CURRENCY_ALPHABET = "CURRENCY_ALPHABET";
	public static final String LOOKUP_GROUP_CURRENCY_NUM = "CURRENCY_NUM";
	public static final String LOOKUP_GROUP_GENDER = "GENDER";
	public static final String LOOKUP_GROUP_IDC_TYPE = "IDC_TYPE";
	public static final String LOOKUP_GROUP_CONTACT_TYPE = "CONTACT_TYPE";
	public static final String LOOKUP_GROUP_STATUS = "STATUS";
	public static final String LOOKUP_GROUP_VALUE_TYPE = "VALUE_TYPE";
	public static final String LOOKUP_GROUP_FUND_TYPE = "FUND_TYPE";
	public static final String LOOKUP_GROUP_SECURITY_QUESTION = "SECURITY_QUESTION";
	public static final String LOOKUP_GROUP_API_TYPE = "API_TYPE";
	public static final String LOOKUP_GROUP_USER_TYPE = "USER_TYPE";
	public static final String LOOKUP_GROUP_ATM_DENOMINATION = "ATM_DENOMINATION";

	/**
	 * Display texts come from CommonFns.getLabel once, when this class is first initialised, and
	 * then stay fixed; every entry passes 0L first and null as the second and fifth arguments,
	 * varying only the group code and its text, in the order the constants are declared.
	 */
	public static final Lookup[] LOOKUP_GROUPS = {
			new Lookup(0L, null, LOOKUP_GROUP_CURRENCY_ALPHABET, CommonFns.getLabel("va.core.lookup.group.currencyalphabet"), null),
			new Lookup(0L, null, LOOKUP_GROUP_CURRENCY_NUM, CommonFns.getLabel("va.core.lookup.group.currencynum"), null),
			new Lookup(0L, null, LOOKUP_GROUP_GENDER, CommonFns.getLabel("va.core.lookup.group.gender"), null),
			new Lookup(0L, null, LOOKUP_GROUP_IDC_TYPE, CommonFns.getLabel("va.core.lookup.group.idctype"), null),
			new Lookup(0L, null, LOOKUP_GROUP_CONTACT_TYPE, CommonFns.getLabel("va.core.lookup.group.contacttype"), null),
			new Lookup(0L, null, LOOKUP_GROUP_STATUS, CommonFns.getLabel("va.core.lookup.group.status"), null),
			new Lookup(0L, null, LOOKUP_GROUP_VALUE_TYPE, CommonFns.getLabel("va.core.lookup.group.valuetype"), null),
			new Lookup(0L, null, LOOKUP_GROUP_FUND_TYPE, CommonFns.getLabel("va.core.lookup.group.fund.type"), null),
			new Lookup(0L, null, LOOKUP_GROUP_SECURITY_QUESTION, CommonFns.getLabel("va.core.lookup.group.security.question"), null),
			new Lookup(0L, null, LOOKUP_GROUP_API_TYPE, CommonFns.getLabel("va.core.lookup.group.api.type"), null),
			new Lookup(0L, null, LOOKUP_GROUP_USER_TYPE, CommonFns.getLabel("va.core.lookup.group.user.type"), null),
			new Lookup(0L, null, LOOKUP_GROUP_ATM_DENOMINATION, CommonFns.getLabel("va.core.lookup.group.atm.denomination"), null)
	};

}
