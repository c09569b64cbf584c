/*
 * Request body carrying only a log entry id, actLogId, which is set at construction and can be
 * read or replaced through its getter and setter.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

public class RequestReleaseSiteBean extends BaseEntity{

    private String actLogId;

    public RequestReleaseSiteBean(String actLogId) {
        this.actLogId = actLogId;
    }

    public String getActLogId() {
        return actLogId;
    }

    public void setActLogId(String actLogId) {
        this.actLogId = actLogId;
    }
}
