/*
 * Saves complaints, finds one by id, and lists the complaints of a status created on or after a
 * date.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.OffsetPageRequest;
import draritor.va.core.entity.Complaint;
import draritor.va.core.repository.ComplaintRepository;
import draritor.va.core.service.ComplaintService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("complaintService")
public class ComplaintServiceImpl implements ComplaintService {
	
	@Autowired
	private ComplaintRepository complaintRepository;

	@Override
	public Complaint save(Complaint data) {
		return complaintRepository.save(data);
	}

	@Override
	public Complaint findById(Long id) {
		return complaintRepository.findOne(id);
	}

	@Override
	public List<Complaint> findbyStatus(Date date, String status, int offset, int limit) {
		// The repository takes status before date; results come newest first, and the window is
		// given by offset and limit through OffsetPageRequest rather than by a page number.
		return complaintRepository.findByStatusAndCreatedDateGreaterThanEqualOrderByCreatedDateDesc(status, date, new OffsetPageRequest(offset, limit));
	}

}
