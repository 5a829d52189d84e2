/*
 * Relative paths to compiled JasperReports files under report/; names need not match files, e.g.
 * REPORT_CO_VA_MEMBER_SUMMARY points to COPoolBankReport.jasper.
 */
package draritor.va.core.constant;

public class ReportConstant {
  public static final String REPORT_CO_VA_MEMBER_SUMMARY = "report/COPoolBankReport.jasper";
  public static final String REPORT_BANK_ACCOUNT_SUMMARY = "report/COBankAccountSummary.jasper";
  public static final String REPORT_CO_VA_AGENT_SUMMARY = "report/AgentReport.jasper";
  public static final String REPORT_SETTLEMENT_FEE = "report/SettlementFeeReport.jasper";
  public static final String REPORT_SETTLEMENT = "report/SettlementReport.jasper";
  public static final String REPORT_REMITTANCE = "report/SettlementRemittanceReport.jasper";
}
