package draritor.va.core.repository.custom;

import draritor.va.core.entity.Feedback;
import draritor.va.core.entity.Organization;

import java.util.Date;
import java.util.List;

/**
 * The window comes before feedbackBy here, unlike most queries in this package where it is last.
 */
public interface FeedbackCustomRepository {

	List<Feedback> getFeedbacks(Organization organization,
			Date dateFrom, Date dateTo, int firstResults, int maxResults, Long feedbackBy);

}
