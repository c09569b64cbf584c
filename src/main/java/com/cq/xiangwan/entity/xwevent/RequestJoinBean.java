/*
 * Request parameters for joining an activity, optionally with a group id and a crew count. The
 * three getInstance overloads fill in what the caller omits: a missing group id becomes null and a
 * missing crew count becomes 0, so getInstance(id) equals new RequestJoinBean(id, null, 0).
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

public class RequestJoinBean extends BaseEntity {
    /**
     * 活动id
     */
    private String activityId;
    /**
     * Null when the object is built through the one-argument factory.
     */
    private String groupId;
    /**
     * 成员人数
     */
    private int crewNum;

    public RequestJoinBean(String activityId, String groupId, int crewNum) {
        this.activityId = activityId;
        this.groupId = groupId;
        this.crewNum = crewNum;
    }

    public static RequestJoinBean getInstance(String activityId) {
        // Passes crewNum 0, which cannot be told apart from an explicit count of 0.
        return new RequestJoinBean(activityId, null, 0);
    }

    public static RequestJoinBean getInstance(String activityId, String groupId) {
        return new RequestJoinBean(activityId, groupId, 0);
    }

    public static RequestJoinBean getInstance(String activityId, String groupId, int crewNum) {
        return new RequestJoinBean(activityId, groupId, crewNum);
    }

    public String getActivityId() {
        return activityId;
    }

    public int getCrewNum() {
        return crewNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCrewNum(int crewNum) {
        this.crewNum = crewNum;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
