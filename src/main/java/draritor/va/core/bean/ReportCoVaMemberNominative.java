/*
 * Holds one member row of a report, where setting the encrypted balance string at once decrypts it
 * into balance_summary.
 */
package draritor.va.core.bean;

import draritor.va.core.common.util.CryptoUtil;

import java.math.BigDecimal;

public class ReportCoVaMemberNominative {
    /**
     * Field and accessor names keep their underscores, so bean properties are named va_number,
     * balance_summary and so on.
     */
    private String va_number;
    private BigDecimal balance_summary;
    private String organization_name;
    private Long organization_id;
    private String people_name;
    private String balance_security;
	public String getVa_number() {
		return va_number;
	}
	public void setVa_number(String va_number) {
		this.va_number = va_number;
	}
	public BigDecimal getBalance_summary() {
		return balance_summary;
	}
	public void setBalance_summary(BigDecimal balance_summary) {
		this.balance_summary = balance_summary;
	}
	public String getOrganization_name() {
		return organization_name;
	}
	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}
	public String getPeople_name() {
		return people_name;
	}
	public void setPeople_name(String people_name) {
		this.people_name = people_name;
	}
	public Long getOrganization_id() {
		return organization_id;
	}
	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getBalance_security() {
		return balance_security;
	}

	public void setBalance_security(String balance_security) {
		this.balance_security = balance_security;
		// Decrypts on every set, so this overwrites balance_summary, and a later
		// setBalance_summary call replaces it again; call order decides which value wins. The
		// decrypted text must parse as a decimal, or the BigDecimal constructor throws.
		setBalance_summary(new BigDecimal(CryptoUtil.decrypt(balance_security)));
	}
}
