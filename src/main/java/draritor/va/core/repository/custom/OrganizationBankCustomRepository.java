/*
 * Declares a paged OrganizationBank lookup by Organization and Bank, a balance summary for an
 * organization and bin, and a balance increase and decrease by organization bank id.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.Bank;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;

import java.math.BigDecimal;
import java.util.List;

public interface OrganizationBankCustomRepository {

	public List<OrganizationBank> getOrganizationBank(Organization organization,
			Bank bank, int firstResult,  int maxResult);
	
	public BigDecimal getBalanceSummary(Long organizationId, String bin);

	public BigDecimal[] decreaseOrganizationBankBalance(Long organizationBankId,
			BigDecimal amount);

	public BigDecimal[] increaseOrganizationBankBalance(Long organizationBankId,
			BigDecimal amount);

}
