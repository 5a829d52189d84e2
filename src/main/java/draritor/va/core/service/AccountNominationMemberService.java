/*
 * Declares how nominated merchant members of a unit are listed, either paged or by member VA
 * identity, and how one such account is deleted.
 */
package draritor.va.core.service;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;

import java.util.List;

public interface  AccountNominationMemberService {
	
	List<MerchantNominatedUser> getaccountNominationMemberList(Unit unit,int begin, int maxPerPage);
	
	List<MerchantNominatedUser> getaccountNominationMemberListApproved(
			String memberVaIdentity, Unit unit);
	
	public void deleteAccount(Long merchantMemberId, String memberVaIdentity);

}
