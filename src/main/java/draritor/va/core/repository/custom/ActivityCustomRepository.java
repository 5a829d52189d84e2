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

 	public List<Activity> searchActivity(String keyword, String type, int firstResult, int maxResult);
	
	/**
	 * Takes the same filter values as getActivity except id and the page window, so it can be
	 * paired with getActivity for paging.
	 */
	public Long getActivitiesCount(String description, String status, String name, Date startDate, Date endDate);

	public List<Activity> getActivity(String description, String status, String name, String id, Date startDate,
			Date endDate, int firstResult, int maxresults);

	public List<ActivityMember> getActivityMember(Long id, String description, Date startDate, Date endDate,
			int firstResult, int maxresults);
	
	/**
	 * userId is typed as Number, so any boxed numeric type is accepted and the implementation
	 * decides how it is converted.
	 */
	public List<Activity> getActivityCO(Number userId, String description, String status, String name, String id, Date startDate,
			Date endDate, int firstResult, int maxresults);

}
