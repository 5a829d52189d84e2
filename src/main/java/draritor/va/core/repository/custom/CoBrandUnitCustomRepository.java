package draritor.va.core.repository.custom;

import draritor.va.core.entity.CoBrandUnit;

import java.util.Date;
import java.util.List;

/**
 * Co-brand unit search by co-brand id, unit name, unit code and a date range, paged by
 * firstResult and maxResult.
 */
public interface CoBrandUnitCustomRepository {

	List<CoBrandUnit> findbyParameter(String keyword, Long coBrandId, String name, String code, Date startDate,
			Date endDate, int firstResult, int maxResult);

}
