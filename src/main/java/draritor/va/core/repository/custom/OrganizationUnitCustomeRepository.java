package draritor.va.core.repository.custom;

import draritor.va.core.entity.OrganizationUnit;

import java.util.Date;
import java.util.List;

/**
 * Organization unit search with nine positional parameters, including three Strings in a row that
 * can be swapped without a compile error.
 */
public interface OrganizationUnitCustomeRepository {

	public List<OrganizationUnit> findbyParameter(String type, Long orgId, String name, String code,
			String status, Date startDate, Date endDate, int firstResult, int maxResults);

}
