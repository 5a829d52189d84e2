/*
 * Declares saving complaints, fetching one by id, and a paged list filtered by status from a start
 * date.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Complaint;

import java.util.Date;
import java.util.List;

public interface ComplaintService {
	
	public Complaint save(Complaint complaint);

	Complaint findById(Long compId);
	
	public List<Complaint> findbyStatus(Date from, String status, int firstResult, int maxPerPage);

}
