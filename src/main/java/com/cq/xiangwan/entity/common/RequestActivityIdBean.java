/*
 * Immutable wrapper around one activity id string, set only through the constructor.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

/**
 * Request body {activityId}; toString() is the JSON body.
 */
public class RequestActivityIdBean extends BaseEntity {

    /**
     * Has no setter and accepts null as given.
     */
    private String activityId;

    public RequestActivityIdBean(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
