package draritor.va.core.repository.custom;

import draritor.va.core.entity.CashoutUnitRequest;

import java.util.Date;
import java.util.List;

/**
 * Cashout unit requests at one step of an organization, the second query also by unit name.
 */
public interface CashoutUnitRequestCustomRepository {

	List<CashoutUnitRequest> getCashoutUnitRequest(String step,
			Long organizationId, Date startDate, Date endDate,
			int firstResult, int maxResults);

	List<CashoutUnitRequest> getCashoutUnitRequestByName(String step,
			String name, Long organizationId, Date startDate, Date endDate, int firstResult, int maxResult);

}
