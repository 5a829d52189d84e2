/*
 * Records and queries activity entries. Writes go through the standard repository, either saving
 * an Activity the caller built or building one from plain strings with the current time as its
 * created date. Reads go to the custom repository with a date range and paging values, including
 * member activity and an organization-scoped variant. Every public method runs in a Spring
 * transaction set on the class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Activity;
import draritor.va.core.entity.ActivityMember;
import draritor.va.core.repository.ActivityRepository;
import draritor.va.core.repository.custom.ActivityCustomRepository;
import draritor.va.core.service.ActivityService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("activityService")
@Transactional
public class ActivityServiceImpl implements ActivityService{
	
	@Autowired
	private ActivityCustomRepository activityCustomRepository;
	
	@Autowired
	private ActivityRepository activityRepository;

	@Override
	public void updateActivity(Activity activity) throws BusinessException {
		// Spring Data save inserts a new entity and updates one that already has an id, so this
		// call also serves creation.
		activityRepository.save(activity);
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<Activity> getActivity(String type, String fromUserId,String toUserId, String requestFrom, Date dateFrom, Date dateTo, int offset, int allPos) throws BusinessException {
		return activityCustomRepository.getActivity(type, fromUserId, toUserId, requestFrom, dateFrom, dateTo, offset, allPos);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public List<ActivityMember> getActivityMember(Long memberId, String status, Date dateFrom, Date dateTo, int offset, int allPos) throws BusinessException {
		return activityCustomRepository.getActivityMember(memberId, status, dateFrom, dateTo, offset, allPos);
	}

	@Override
	public void createActivity(String from, String to, String type, String description, String value, String status, String requestFrom) throws BusinessException {
		System.out.println("here activity saved");
		Activity activity = new Activity();
		activity.setFromUserId(from);
		activity.setToUserId(to);
		activity.setType(type);
		activity.setDescription(description);
		activity.setValue(value);
		activity.setStatus(status);
		activity.setRequestFrom(requestFrom);
		// The created date is stamped here from the server clock and is never taken from the
		// caller.
		activity.setCreatedDate(new Date());
		// This runs inside the class transaction; a repository failure reaches the caller as
		// thrown and is not wrapped in BusinessException.
		activityRepository.save(activity);
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<Activity> getActivityCO(Number organizationId, String type, String fromUserId,String toUserId, String requestFrom, Date dateFrom, Date dateTo, int offset, int allPos) throws BusinessException {
		// Takes the same filters as getActivity plus the organization id, which is typed as Number
		// so any numeric id type fits.
		return activityCustomRepository.getActivityCO(organizationId, type, fromUserId, toUserId, requestFrom, dateFrom, dateTo, offset, allPos);
	}
	
	
}
