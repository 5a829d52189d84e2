package draritor.va.core.repository.custom;

import draritor.va.core.entity.OrganizationUnit;

import java.util.Date;
import java.util.List;

/**
 * Organization unit search with nine positional parameters, including four Strings in a row that
 * can be swapped without a compile error.
 */
public interface OrganizationUnitCustomeRepository {

	public List<OrganizationUnit> findbyParameter(String keyword, Long organizatinId, String status, String type,
			String brand, Date startDate, Date endDate, int firstResult, int maxResults);

}
