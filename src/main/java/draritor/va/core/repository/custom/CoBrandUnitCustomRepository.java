package draritor.va.core.repository.custom;

import draritor.va.core.entity.CoBrandUnit;

import java.util.Date;
import java.util.List;

/**
 * Co-brand unit search by keyword, co-brand id, status, type and a date range, paged by
 * firstResult and maxResult.
 */
public interface CoBrandUnitCustomRepository {

	List<CoBrandUnit> findbyParameter(String keyword, Long coBrandId, String status, String type, Date startDate,
			Date endDate, int firstResult, int maxResult);

}
