package draritor.va.core.repository.custom;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Member queries and balance changes; the native balance methods take a primitive long member id.
 */
public interface OrganizationMemberCustomRepository {

	public void updateOrganizationMemberSecurityKy(String password, Long code);

	public void updateOrganizationMemberLastLogin(Date time, Long code);

	public List<OrganizationMember> findUnverifyOrganizationMember(String globalSearchKeyword, String admFeeType, Organization organization,
			int firstResult, int maxResults);

	List<OrganizationMember> findOrganizationMember(String globalSearchKeyword, String status, String type,
			Organization organization, Date dateFrom, Date dateTo, int firstResult, int maxResults);

	/**
	 * Takes the same filters as findOrganizationMember without the window, so it can be paired
	 * with it for paging.
	 */
	public Long countrganizationMember(String keyword, String status, String type,
			Organization organization, Date dateFrom, Date dateTo);

	public BigDecimal calculateBalanceMember(Long code);

	public void writeDailyBalanceMember(Long memberId);

	/**
	 * organizationMember is a primitive long, so passing a null Long throws NullPointerException
	 * on unboxing before the call.
	 */
	public BigDecimal[] decreaseBalanceOrganizationMemberBalanceNative(long organizationMember, BigDecimal amount);

	public BigDecimal[] increaseBalanceOrganizationMemberBalanceNative(long organizationMember, BigDecimal amount);

	/**
	 * Returns a boxed Integer, so callers must handle null before unboxing it.
	 */
	public Integer countOrgMember(Long organizationId, String approved);

	public Integer getDeletedAcc(Long organizationId);

}
