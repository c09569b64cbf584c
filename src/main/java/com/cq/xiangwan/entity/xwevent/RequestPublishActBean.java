/*
 * Request parameters carrying an activity id and an action code; getSave sets the code to 0 and
 * getPublish sets it to 1, matching the meanings given on the type field.
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

public class RequestPublishActBean extends BaseEntity {
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 类型：0.保存，1.发布
     */
    private int type;

    /**
     * Takes the code first and the id second, the reverse of what the factories take.
     */
    public RequestPublishActBean(int type, String activityId) {
        this.type = type;
        this.activityId = activityId;
    }

    public static RequestPublishActBean getPublish(String activityId) {
        return new RequestPublishActBean(1, activityId);
    }

    public static RequestPublishActBean getSave(String activityId) {
        return new RequestPublishActBean(0, activityId);
    }

    public String getActivityId() {
        return activityId;
    }

    public int getType() {
        return type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
