/*
 * Request body pairing a log entry id with the text of a review on it.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

public class RequestReviewSiteBean extends BaseEntity{


    private String actLogId;
    private String text;

    /**
     * Private, so new instances come only from getInstance, which passes both values straight
     * through; the setters can still change them afterwards.
     */
    private RequestReviewSiteBean(String actLogId, String text) {
        this.actLogId = actLogId;
        this.text = text;
    }

    public static RequestReviewSiteBean getInstance(String actLogId, String text){
        return new RequestReviewSiteBean(actLogId, text);
    }

    public String getActLogId() {
        return actLogId;
    }

    public String getText() {
        return text;
    }

    public void setActLogId(String actLogId) {
        this.actLogId = actLogId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
