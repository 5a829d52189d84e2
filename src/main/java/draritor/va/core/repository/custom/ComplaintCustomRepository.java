/*
 * Declares one paged Complaint search by keyword, type and a date range.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.Complaint;

import java.util.Date;
import java.util.List;

public interface ComplaintCustomRepository {

	public List<Complaint> getCompalaintList(String keyword, String type, Date startDate, Date endDate, int firstResult, int maxResults);

}
