/*
 * Request payload for posting a review. The text is always supplied to a constructor. The target
 * is either an activity id given at construction or a log id set afterwards with setLogId.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

public class RequestCreateXWEventReviewBean extends BaseEntity{

    private String text;

    private String logId;        //发表在该现场中评论
    private String activityId;

    /**
     * Leaves both activityId and logId null until a setter fills one of them.
     */
    public RequestCreateXWEventReviewBean(String text) {
        this.text = text;
    }

    public RequestCreateXWEventReviewBean(String activityId, String text) {
        this.activityId = activityId;
        this.text = text;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getLogId() {
        return logId;
    }

    public String getText() {
        return text;
    }


    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setText(String text) {
        this.text = text;
    }

}
