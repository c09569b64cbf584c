/*
 * Immutable pair of an activity id and a group id, set once in the constructor and read through
 * getters.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;

/**
 * Names an activity and one of its groups, for committing or leaving the group.
 */
public class RequestAboutGroupBean extends BaseEntity {

    private String activityId;// 	活动id
    /**
     * Neither id is checked, so nulls pass through as given.
     */
    private String groupId;

    public RequestAboutGroupBean(String activityId, String groupId) {
        this.activityId = activityId;
        this.groupId = groupId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getGroupId() {
        return groupId;
    }
}
