/*
 * Declares a paged query of feedback for an organization between two dates, filtered by member id.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Feedback;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

public interface FeedbackService {
	
public List<Feedback> getFeedbacks(Organization organization, Date startDate, Date endDate,
			int startRow, int maxPerPage, Long memberId);

}
