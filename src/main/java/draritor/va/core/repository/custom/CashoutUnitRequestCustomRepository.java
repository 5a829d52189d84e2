package draritor.va.core.repository.custom;

import draritor.va.core.entity.CashoutUnitRequest;

import java.util.Date;
import java.util.List;

/**
 * Cashout unit requests, filtered either by organization id or by VA type and co-brand id.
 */
public interface CashoutUnitRequestCustomRepository {

	List<CashoutUnitRequest> getCashoutUnitRequest(String keyword,
			Long organizationId, Date startDate, Date endDate,
			int firstResult, int maxResults);

	List<CashoutUnitRequest> getCashoutUnitRequestByName(String keyword,
			String vaType, Long coBrandId, Date startDate, Date endDate, int firstResult, int maxResult);

}
