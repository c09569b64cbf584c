/*
 * Holds one verification decision applied to many targets at once: an activityId, a single pass
 * flag, and two lists of crew ids and group ids. The constructor stores both list references
 * directly, so changes made through the caller's references also change this request.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class RequestVerifyCrewBean extends BaseEntity {

    private String activityId;// 	活动id
    private boolean pass;  // 审核是否通过 true 通过 false 不通过
    private List<String> crewIds; // 待验证确认的crew id
    /**
     * groupIds sits beside crewIds, and the one pass value covers both lists.
     */
    private List<String> groupIds;

    public RequestVerifyCrewBean(String activityId, boolean pass, List<String> crewIds, List<String> groupIds) {
        this.activityId = activityId;
        this.pass = pass;
        this.crewIds = crewIds;
        this.groupIds = groupIds;
    }

    public String getActivityId() {
        return activityId;
    }

    public List<String> getCrewIds() {
        return crewIds;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public boolean isPass() {
        return pass;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCrewIds(List<String> crewIds) {
        this.crewIds = crewIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
