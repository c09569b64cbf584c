/*
 * Read-only comment record with its author's fields. Nothing in the class sets them, so values
 * come from outside. Absent strings stay null, and absent numbers stay 0.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

/**
 * One comment on an event site, with its author.
 */
public class XWEventSiteReviewBean extends BaseEntity {

    private String id;
    private String userId;
    private String userName;
    private String userImage;
    /**
     * An int code whose meanings are not defined here. It reads as 0 when absent.
     */
    private int gender;
    private String text;
    /**
     * A long number rather than formatted text, and 0 when absent.
     */
    private long date;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getGender() {
        return gender;
    }

    public String getText() {
        return text;
    }

    public long getDate() {
        return date;
    }
}
