/*
 * Declares one paged Cashback setting search by name, organization, cobrand, merchant, trxTypeCode
 * and an effective date range.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.Cashback;

import java.util.Date;
import java.util.List;

public interface CashbackCustomRepository {

	public List<Cashback> getCashbackSettingList(String cashbackName, Long organizationId, Long cobrandId, Long merchantId, String trxTypeCode, Date effectiveDateFrom, Date effectiveDateTo, int firstResult, int maxResults);

}
