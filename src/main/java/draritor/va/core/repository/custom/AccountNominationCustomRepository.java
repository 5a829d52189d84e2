/*
 * Declares queries over MerchantNominatedUser rows tied to a Unit, one paged and one also keyed by
 * vaNumber, plus a delete by merchant id and vaNumber.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;

import java.util.List;

public interface AccountNominationCustomRepository {

	List<MerchantNominatedUser> getaccountNominationMemberList(Unit unit,
			int firstResult, int maxResult);

	List<MerchantNominatedUser> getaccountNominationMemberListApproved(
			String vaNumber, Unit unit);

	void deleteAccount(Long merchantId, String vaNumber);

}
