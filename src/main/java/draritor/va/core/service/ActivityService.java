/*
 * Declares the activity-log contract. It covers recording an event, updating one, and paged
 * searches over activity, member activity and activity scoped to one organization. Each of these
 * declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Activity;
import draritor.va.core.entity.ActivityMember;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface ActivityService {

	public void updateActivity(Activity event) throws BusinessException;
	
	/**
	 * The event is passed as separate strings, including its before and after parameter values,
	 * instead of as an Activity entity.
	 */
	public void createActivity(String ip, String eventModule, String actionDescription, String paramBefore, 
			String paramAfter, String note, String username) throws BusinessException;
	
	public List<Activity> getActivity(String ip, String byEventType, String byUsername, String byModule, Date startDate, 
			Date endDate, int startRow, int maxPerPage) throws BusinessException;
	
	public List<ActivityMember> getActivityMember(Long userId, String byEventType, Date startDate, 
			Date endDate, int startRow, int maxPerPage) throws BusinessException;
	
	/**
	 * Takes the same filters and paging as getActivity, plus an organization id typed as Number,
	 * so any numeric wrapper can be passed.
	 */
	public List<Activity> getActivityCO(Number byOrganizationId,  String ip, String byEventType, String byUsername, String byModule, Date startDate, 
			Date endDate, int startRow, int maxPerPage) throws BusinessException;
	
}
