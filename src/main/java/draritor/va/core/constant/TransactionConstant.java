/*
 * Holds the shared transaction codes: debit/credit markers, account and transaction type codes,
 * status codes, ISO 8583 message types, limit rule codes, e-commerce return parameters, cash-out
 * review steps and biller names. Callers compare stored or exchanged strings against these values,
 * so changing a value changes what every such comparison accepts. The String and int values are
 * compile-time constants that javac copies into each class that reads them, so editing one means
 * rebuilding those classes. The Long values, DEBET_CREDIT and MICROPAYMENT_FORMULA are instead set
 * when this class loads.
 */
package draritor.va.core.constant;

import draritor.va.core.entity.Lookup;

public class TransactionConstant {

  /**
   * Debit and credit exist twice: as the strings "1"/"2" here and as the ints
   * TRANSACTION_DEBET/TRANSACTION_CREDIT below. A String never equals an Integer, so convert one
   * side before comparing.
   */
  public static final String DEBET = "1";
  public static final String CREDIT = "2";

  public static final String DEBET_CHARACTER = "Debet";
  public static final String CREDIT_CHARACTER = "Credit";

  public static final String UNSPECIFIED = "N/A";

  public static final int TRANSACTION_DEBET = 1;
  public static final int TRANSACTION_CREDIT = 2;

  public static final String DEFAULT_CURRENCY = "IDR";

  /**
   * Account type codes are two letters, and the SCP type is "TU" rather than anything spelled from
   * its name.
   */
  public static final String ACCOUNT_TYPE_BA = "BA";
  public static final String ACCOUNT_TYPE_VA = "VA";
  public static final String ACCOUNT_TYPE_CASHOUT = "CT";
  public static final String ACCOUNT_TYPE_CASHIN = "CI";
  public static final String ACCOUNT_TYPE_SCP = "TU";

  public static final int FEE_NAME_LENGTH = 100;
  /**
   * Selects which side of a transfer pays the fee: 0 for the source, 1 for the destination.
   */
  public static final int FEE_CHARGED_TO_SOURCE = 0;
  public static final int FEE_CHARGED_TO_DEESTINATION = 1;

  /**
   * The redirect flag is encoded as "0"/"1", while ECOMMERCE_RETURN_TYPE_* uses "1"/"2" for
   * redirect/non-redirect, so a "1" means redirect in both but the other value differs.
   */
  public static final String ECOMMERCE_TRX_REDIRECT_FALSE = "0";
  public static final String ECOMMERCE_TRX_REDIRECT_TRUE = "1";

  public static final String TRANSACTION_TYPE_FUND_TRANSFER_VA_TO_VA = "FDTRFVAVA";
  public static final String TRANSACTION_TYPE_FUND_TRANSFER_VA_TO_BA = "FDTRFVABA";
  public static final String TRANSACTION_TYPE_FUND_TRANSFER_BA_TO_VA = "FDTRFBAVA";
  public static final String TRANSACTION_TYPE_FUND_TRANSFER_AND_CLOSE_ACC = "CLSACC";
  public static final String TRANSACTION_TYPE_CASH_WITHDRAWAL = "CSHWD";
  public static final String TRANSACTION_TYPE_PHYSICAL_STORE_TRANSACTION = "PSTRX";
  public static final String TRANSACTION_TYPE_ECOMMERCE_TRANSACTION = "ECTRX";
  public static final String TRANSACTION_TYPE_POOL_ACCOUNT_TRANSFER = "POOLTRF";
  public static final String TRANSACTION_TYPE_DEDUCT_ONLINE_BALANCE = "DTOLBL";
  public static final String TRANSACTION_TYPE_BANK_INTEREST = "BNKINT";
  public static final String TRANSACTION_TYPE_MERCHANT_PAYMENT = "MRCPAY";

  public static final String TRANSACTION_TYPE_BILLER = "BILL";

  public static final String TRANSACTION_TYPE_DISBURSEMENT = "DISBURSE";
  public static final String TRANSACTION_TYPE_MULTI_TRANSFER = "MULTI_TRF";
  public static final String TRANSACTION_TYPE_CASHBACK = "CSHBCK";

  public static final String TRANSACTION_TYPE_RECURRING_BILL = "RCRBILL";
  public static final String TRANSACTION_TYPE_COMISSION = "CMSION";
  public static final String TRANSACTION_TYPE_GLOBAL_TRANSFER = "GLBTRF";

  public static final String TRANSACTION_TYPE_AGENT_TOP_UP_MEMBER = "AGNTUPMMBR";
  public static final String TRANSACTION_TYPE_AGENT_CASH_WITHDRAWAL_MEMBER = "AGNCSHWDMMBR";
  public static final String TRANSACTION_TYPE_AGENT_CASHOUT_MEMBER = "AGNCSHTMMBR";
  public static final String TRANSACTION_TYPE_AGENT_CASHIN_MEMBER = "AGNCSHNMMBR";
  /**
   * "EVENTTRF" here and "EVTTRF" in TRANSACTION_TYPE_EVENT_TRF are two distinct codes, so a check
   * against one never matches the other.
   */
  public static final String TRANSACTION_TYPE_EVENT_TRANSFER = "EVENTTRF";

  public static final String TRANSACTION_TYPE_CASHIN_ALFA = "CASHINALFA";
  public static final String TRANSACTION_TYPE_CASHOUT_ALFA = "CASHOUTALFA";
  public static final String TRANSACTION_TYPE_CASHOUT_P2P = "CASHOUTP2P";

  public static final String TRANSACTION_TYPE_SCP_INQUIRY = "SCPINQ";
  /**
   * The SCP payment code is "TOPUP", unlike the SCP-prefixed inquiry and reversal codes beside it.
   */
  public static final String TRANSACTION_TYPE_SCP_PAYMENT = "TOPUP";
  public static final String TRANSACTION_TYPE_SCP_REVERSAL = "SCPREV";
  public static final String TRANSACTION_TYPE_TOPUP_NON_SCP = "TUPNOSCP";

  public static final String TRANSACTION_TYPE_DEPOSIT = "DEPOSIT";

  public static final String TRANSACTION_TYPE_CORRECTION_BALANCE = "CRCTNBLNC";

  public static final String TRANSACTION_TYPE_MERCHANTTOMEMBER = "MRCTOMBR";

  /**
   * Three- or four-letter status codes. "PND" and "APP" are the same text as
   * WebConstant.PSTRX_STATUS_PENDING and PSTRX_STATUS_APPROVED.
   */
  public static final String TRANSACTION_STATUS_PENDING = "PND";
  public static final String TRANSACTION_STATUS_SUBMITTED = "SUB";
  public static final String TRANSACTION_STATUS_APPROVED = "APP";
  public static final String TRANSACTION_STATUS_REJECTED = "REJ";
  public static final String TRANSACTION_STATUS_CANCELLED = "CAN";
  public static final String TRANSACTION_STATUS_FAILED = "FAIL";
  public static final String TRANSACTION_STATUS_EXPIRED = "EXP";
  public static final String TRANSACTION_STATUS_REFUND = "RFN";

  /**
   * These are four-digit ISO 8583 message type indicators, kept as strings so the leading zero
   * survives. Each response equals its request plus 10, for example 0200 becomes 0210.
   */
  public static final String MTI_AUTHORIZATION_REQUEST = "0100";
  public static final String MTI_AUTHORIZATION_RESPONSE = "0110";
  public static final String MTI_FINANCIAL_MESSAGE_REQUEST = "0200";
  public static final String MTI_FINANCIAL_MESSAGE_RESPONSE = "0210";
  public static final String MTI_NETWORK_MANAGEMENT_REQUEST = "0800";
  public static final String MTI_NETWORK_MANAGEMENT_RESPONSE = "0810";

  /**
   * Builds one Lookup per direction from the code and label constants above, debit first and then
   * credit. The array is created once at class load and shared by every reader.
   */
  public static final Lookup[] DEBET_CREDIT = new Lookup[]{
    new Lookup( 0L, null, DEBET, DEBET_CHARACTER, null ),
    new Lookup( 0L, null, CREDIT, CREDIT_CHARACTER, null )
  };

  /**
   * Limit rule identifiers, matched as exact text. Unlike the other identifiers here,
   * MAX_HISTORY_RESULT and the MAX_FREK/MAX_SUM values carry no RULE_CODE prefix in their names.
   */
  public static final String RULE_CODE_MIN_AMOUNT = "MIN_AMOUNT";
  public static final String RULE_CODE_MAX_AMOUNT = "MAX_AMOUNT";
  public static final String RULE_CODE_MIN_BAL = "MIN_BAL";
  public static final String RULE_CODE_MAX_BAL = "MAX_BAL";
  public static final String RULE_CODE_MAX_BAL_UPG = "MAX_BAL_UPG";
  public static final String RULE_CODE_FDS = "FDS";

  public static final String RULE_CODE_MAX_TRX = "MAX_TRX";
  public static final String MAX_HISTORY_RESULT = "MAX_RESULT";
  public static final String RULE_CODE_MAX_ACCUM_TRX = "MAX_ACCUM_TRX";

  public static final String RULE_CODE_DENOM = "DENOM";
  public static final String MAX_FREK_TRX_HARIAN = "MAX_FREK_HARI";
  public static final String MAX_FREK_TRX_BULANAN = "MAX_FREK_BULAN";
  public static final String MAX_SUM_AMOUNT_BULANAN = "MAX_SUM_AMO_BULAN";

  public static final String ECOMMERCE_RETURN_PARAM_ORDER_ID = "orderID";
  public static final String ECOMMERCE_RETURN_PARAM_ACCOUNT_NUMBER = "accountNumber";
  public static final String ECOMMERCE_RETURN_PARAM_AMOUNT = "amount";
  public static final String ECOMMERCE_RETURN_PARAM_MERCHANT_CODE = "merchantCode";
  public static final String ECOMMERCE_RETURN_PARAM_CURRENCY = "currency";
  public static final String ECOMMERCE_RETURN_PARAM_STATUS = "status";
  public static final String ECOMMERCE_RETURN_PARAM_DESCRIPTION = "description";
  public static final String ECOMMERCE_RETURN_PARAM_REFERENCE_NUMBER = "referenceNumber";
  public static final String ECOMMERCE_RETURN_PARAM_TYPE = "type";

  /**
   * Two-digit codes held as strings, so "00" and "0" are different values.
   */
  public static final String ECOMMERCE_RETURN_STATUS_SUCCESS = "00";
  public static final String ECOMMERCE_RETURN_STATUS_FAILED = "01";

  public static final String ECOMMERCE_RETURN_TYPE_REDIRECT = "1";
  public static final String ECOMMERCE_RETURN_TYPE_NONREDIRECT = "2";

  public static final String NOTIFICATION_TYPE_WEB_SERVICES = "NOTIFBYWEBAPI";
  public static final String NOTIFICATION_TYPE_SMS = "NOTIFBYSMS";

  public static final String CRC_BAL = "Balance Correction";

  /**
   * 3,000,000 ms is 3,000 s, or 50 minutes. It is a boxed Long, so compare by value with equals or
   * by unboxing, not with ==.
   */
  public static final Long TRANSACTION_EXPIRED_MILIS = 3000000L;

  /**
   * Read once from the micropayment.formula system property when the class loads, and the fallback
   * text is used when the property is unset. Setting the property after the class has loaded has
   * no effect.
   */
  public static final String MICROPAYMENT_FORMULA = System.getProperty("micropayment.formula", "CHANGE_ME_MICROPAYMENT_SECRET");

  public static final String UNISYS_SUBMIT_QUICK_PAY = "UNSSQP";

  public static final String USETOBA = "VATOBA";

  public static final String USECLOSEACCOUNT = "CLOSEACCOUNT";

  public static final String USECASHOUT = "CASHOUT";

  public static final String MEMBER = "MEMBER";

  public static final String CO = "CO";

  public static final String BILLER = "BILLER";

  public static final String MERCHANT = "MERCHANT";

  public static final String MERCHANT_MASTER = "MERCHANT_MASTER";

  public static final String BANK = "BANK";

  /**
   * Numeric type ids paired with the *_TYPE_NAME labels below: 1 for SCP, 2 for non-SCP, 3 for
   * other.
   */
  public static final Long SCP_TYPE = 1L;
  public static final Long NONSCP_TYPE = 2L;
  public static final Long OTHER_TYPE = 3L;

  public static final String SCP_TYPE_NAME = "SCP TYPE";

  public static final String NONSCP_TYPE_NAME = "NON SCP TYPE";

  public static final String OTHER_TYPE_NAME = "OTHER TYPE";

  public static final String FEE_RULE_CODE_CASH_OUT = "850500383492799";

  public static final String TRANSACTION_TYPE_TRF_SALDO = "TRFSAL";

  public static final String TRANSACTION_TYPE_EVENT_TRF = "EVTTRF";

  public static final String DESCRIPTION_SOURCE_TRX_LINE = "SOURCE";

  public static final String DESCRIPTION_DESTINATION_TRX_LINE = "DESTINATION";
  /**
   * Cash-out statuses are full words such as "APPROVED", not the three-letter TRANSACTION_STATUS_*
   * codes, so the two sets never match each other.
   */
  public static final String CASHOUT_STATUS_APPROVED = "APPROVED";
  public static final String CASHOUT_STATUS_PENDING = "PENDING";
  public static final String CASHOUT_STATUS_REJECT = "REJECTED";

  public static final String CASHOUT_STATUS_REJECT_BY_KEP_PENGAWAS = "REJECTED_BY_KEPALA_PENGAWAS";

  /**
   * The kepala pengawas review step shares that role name with
   * UserConstant.USER_TYPE_KEPALA_PENGAWAS.
   */
  public static final String CASHOUT_STEP_KEP_PENGAWAS = "REQ_TO_RVW_BY_KEPALA_PENGAWAS";

  public static final String CASHOUT_STEP_FINANCE = "REQ_TO_RVW_BY_FINANCE";

  public static final String CASHOUT_STEP_APPROVE_BY_FINANCE = "APP_BY_FINANCE";

  public static final String CASHOUT_STEP_REJECT_BY_FINANCE = "REJECTED_BY_FINANCE";

  /**
   * The value of BILLER_PLN_PASCABAYAR is "PLN_PULSA_PASCABAYAR", so it differs from its constant
   * name.
   */
  public static final String BILLER_BPJS = "BPJS";
  public static final String BILLER_PLN_PRABAYAR = "PLN_PRABAYAR";
  public static final String BILLER_PLN_PASCABAYAR = "PLN_PULSA_PASCABAYAR";

}
