/*
 * Holds an activity's group details and its member list, with two ways to add members. addCrew
 * also stores the user in the shared CacheManager and skips anyone whose id is already listed.
 * addCrewList appends with no check. Both create the list on first use, so a bean with a null list
 * can still take members.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.user.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoBean extends BaseEntity {

	private String activityId;
	private String activityTitle;
	private long activityEndDate;
	private int activityState;
	private List<UserBaseBean> crewList;
	private List<String> groupImage;

	public GroupInfoBean(String activityId, String activityTitle, long activityEndDate, int activityState,
		List<UserBaseBean> crewList, List<String> groupImage) {
		this.activityId = activityId;
		this.activityTitle = activityTitle;
		this.activityEndDate = activityEndDate;
		this.activityState = activityState;
		this.crewList = crewList;
		this.groupImage = groupImage;
	}

	/**
	 * The user is cached before the duplicate check, so the cache is updated even when the member
	 * is already present.
	 */
	public void addCrew(UserBaseBean bean) {
		CacheManager.getInstance().saveUserBase(bean);
		if (crewList == null) {
			crewList = new ArrayList<>();
		}
		// Ids are gathered again on each call; for example, with a crew holding ids a, b, c,
		// adding a user with id b leaves the list unchanged.
		List<String> ids = new ArrayList<>();
		for(UserBaseBean userBaseBean : crewList){
			ids.add(userBaseBean.getId());
		}
		if(!ids.contains(bean.getId())) {
			crewList.add(bean);
		}
	}

	public void addCrewList(UserBaseBean user) {
		if (crewList == null) {
			crewList = new ArrayList<>();
		}
		crewList.add(user);
	}

	public long getActivityEndDate() {
		return activityEndDate;
	}

	public String getActivityId() {
		return activityId;
	}

	public int getActivityState() {
		return activityState;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public List<UserBaseBean> getCrewList() {
		return crewList;
	}

	public List<String> getGroupImage() {
		return groupImage;
	}

	public void setActivityEndDate(long activityEndDate) {
		this.activityEndDate = activityEndDate;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityState(int activityState) {
		this.activityState = activityState;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public void setCrewList(List<UserBaseBean> crewList) {
		this.crewList = crewList;
	}

	public void setGroupImage(List<String> groupImage) {
		this.groupImage = groupImage;
	}

	public GroupInfoBean() {
	}

}
