/*
 * Read-only holder for a system notice. Nothing in the class sets its fields, so each getter
 * returns whatever was filled in from outside. Absent numbers read as 0 and absent strings as
 * null. That means needVerify reads as 0, not 1, when the field is missing.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;

/**
 * JSON body of a system notice (a Rong TextMessage): type picks the action, id is its target,
 * needVerify is 1 when the notice waits for the user's approval.
 */
public class SystemMessageBean extends BaseEntity {

    private int type;
    private String id;
    private String title;
    private String content;
    private int needVerify;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNeedVerify() {
        return needVerify;
    }
}
