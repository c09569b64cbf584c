/*
 * Pairs an activityId with a kickCrewId. Both are set together in the constructor and can be
 * changed later through the setters, and neither value is checked for null or empty.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;

public class RequestKickCrewBean extends BaseEntity {

    private String activityId;// 	活动id
    private String kickCrewId;

    public RequestKickCrewBean(String activityId, String kickCrewId) {
        this.activityId = activityId;
        this.kickCrewId = kickCrewId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getKickCrewId() {
        return kickCrewId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setKickCrewId(String kickCrewId) {
        this.kickCrewId = kickCrewId;
    }
}
