/*
 * Serves feedback lists by passing an organization, an effective date range, paging values and a
 * feedbackBy id straight to FeedbackCustomRepository, with no checks or changes of its own; the
 * class declares no transaction annotation.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Feedback;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.FeedbackCustomRepository;
import draritor.va.core.service.FeedbackService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("feedbackService")
public class FeedbackServiceImpl implements FeedbackService {

	@Autowired
	private FeedbackCustomRepository feedbackCustomRepository;
	
	@Override
	public List<Feedback> getFeedbacks(Organization coUser, Date effDateFrom,
			Date effDateTo, int offset, int allPos, Long feedbackBy) {
		return feedbackCustomRepository.getFeedbacks(coUser, effDateFrom, effDateTo, offset, allPos, feedbackBy);
	}

}
