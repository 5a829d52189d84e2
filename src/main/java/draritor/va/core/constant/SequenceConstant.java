/*
 * Sequence names as plain strings, one per entity kind, used by name. Each value equals its
 * constant name with the SEQUENCE_NAME_ prefix removed, in upper case with no separators, e.g.
 * SEQUENCE_NAME_BANKBRANCH holds BANKBRANCH.
 */
package draritor.va.core.constant;

public class SequenceConstant {
  /**
   * Entries run roughly alphabetically, but MEMBERACCOUNT precedes MASTERRULE and FUNCTIONMATRIX
   * sits last, so order carries no meaning.
   */
  public static final String SEQUENCE_NAME_ACCOUNTCHARGE = "ACCOUNTCHARGE";
  public static final String SEQUENCE_NAME_ACCOUNTCHARGELINE = "ACCOUNTCHARGELINE";
  public static final String SEQUENCE_NAME_ACCOUNTRULE = "ACCOUNTRULE";
  public static final String SEQUENCE_NAME_ACCOUNTRULEORGANIZATION = "ACCOUNTRULEORGANIZATION";
  public static final String SEQUENCE_NAME_ADDRESS = "ADDRESS";
  public static final String SEQUENCE_NAME_AUDITLOG = "AUDITLOG";
  public static final String SEQUENCE_NAME_BANK = "BANK";
  public static final String SEQUENCE_NAME_BANKAPI = "BANKAPI";
  public static final String SEQUENCE_NAME_BANKBRANCH = "BANKBRANCH";
  public static final String SEQUENCE_NAME_CONTACT = "CONTACT";
  public static final String SEQUENCE_NAME_FEERATETYPE = "FEERATETYPE";
  public static final String SEQUENCE_NAME_FUNCTION = "FUNCTION";
  public static final String SEQUENCE_NAME_FUNCTIONGROUP = "FUNCTIONGROUP";
  public static final String SEQUENCE_NAME_LOOKUP = "LOOKUP";
  public static final String SEQUENCE_NAME_MEMBERACCOUNT = "MEMBERACCOUNT";
  public static final String SEQUENCE_NAME_MASTERRULE = "MASTERRULE";
  public static final String SEQUENCE_NAME_MEMBERSHIP = "MEMBERSHIP";
  public static final String SEQUENCE_NAME_MERCHANT = "MERCHANT";
  public static final String SEQUENCE_NAME_MERCHANTAPI = "MERCHANTAPI";
  public static final String SEQUENCE_NAME_ORGANIZATION = "ORGANIZATION";
  public static final String SEQUENCE_NAME_PEOPLE = "PEOPLE";
  public static final String SEQUENCE_NAME_SMSCONTENT = "SMSCONTENT";
  public static final String SEQUENCE_NAME_SMSMSGTEMPLATE = "SMSMSGTEMPLATE";
  public static final String SEQUENCE_NAME_STORE = "STORE";
  public static final String SEQUENCE_NAME_TRANSACTIONFEE = "TRANSACTIONFEE";
  public static final String SEQUENCE_NAME_TRANSACTIONFEEORGANIZATION = "TRANSACTIONFEEORGANIZATION";
  public static final String SEQUENCE_NAME_TRANSACTIONTYPE = "TRANSACTIONTYPE";
  /**
   * Being bare strings, a mistyped value still compiles and simply names a different sequence.
   */
  public static final String SEQUENCE_NAME_USER = "USER";
  public static final String SEQUENCE_NAME_FUNCTIONMATRIX = "FUNCTIONMATRIX";
}
