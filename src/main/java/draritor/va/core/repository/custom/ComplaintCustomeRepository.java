/*
 * Declares one paged Complaint search by user, status and a date range.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.Complaint;

import java.util.Date;
import java.util.List;

public interface ComplaintCustomeRepository {

	List<Complaint> getComplaintList(String user, String status, Date startDate, Date endDate, int firstResult,
			int maxResult);

}
