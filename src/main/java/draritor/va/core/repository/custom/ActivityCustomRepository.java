package draritor.va.core.repository.custom;

import draritor.va.core.entity.Activity;
import draritor.va.core.entity.ActivityMember;

import java.util.Date;
import java.util.List;

/**
 * Activity search contract; the count method returns Long, so callers comparing it to an int must
 * convert.
 */
@SuppressWarnings("rawtypes")
public interface ActivityCustomRepository {

 	public List<Activity> searchActivity(String fromUserId, String toUserId, int firstResult, int maxResult);
	
	/**
	 * Takes the same filter values as getActivity except requestFrom and the page window, so it can be
	 * paired with getActivity for paging.
	 */
	public Long getActivitiesCount(String type, String fromUserId, String toUserId, Date startDate, Date endDate);

	public List<Activity> getActivity(String type, String fromUserId, String toUserId, String requestFrom, Date startDate,
			Date endDate, int firstResult, int maxresults);

	public List<ActivityMember> getActivityMember(Long organizationId, String account, Date startDate, Date endDate,
			int firstResult, int maxresults);
	
	/**
	 * organizationId is typed as Number, so any boxed numeric type is accepted and the implementation
	 * decides how it is converted.
	 */
	public List<Activity> getActivityCO(Number organizationId, String type, String fromUserId, String toUserId, String requestFrom, Date startDate,
			Date endDate, int firstResult, int maxresults);

}
