/*
 * Holds the fields of a group notification about an activity: its creator, its title and end date,
 * and a further user. All four fields start at null or 0 and change only through their setters.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.user.UserBaseBean;

public class GroupNotificationBean extends BaseEntity{

	private UserBaseBean activityCreator;
	private long activityEndDate;
	private String activityTitle;
	private UserBaseBean user;
	public UserBaseBean getActivityCreator() {
		return activityCreator;
	}

	public long getActivityEndDate() {
		return activityEndDate;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public UserBaseBean getUser() {
		return user;
	}

	public void setActivityCreator(UserBaseBean activityCreator) {
		this.activityCreator = activityCreator;
	}

	public void setActivityEndDate(long activityEndDate) {
		this.activityEndDate = activityEndDate;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public void setUser(UserBaseBean user) {
		this.user = user;
	}
}
