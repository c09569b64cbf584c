/*
 * Describes a single relationship change aimed at relateId, built only through four static
 * factories over a private constructor. getBlock and getUnBlock both use type 0 and differ only in
 * action, 1 versus -1. getFollow and getUnFollow do the same with type 1.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

public class RequestRelationBean extends BaseEntity {

    private int type;
    private String relateId;
    /**
     * The factories set this only to 1 or -1, but setAction stores any int unchanged.
     */
    private int action;

    private RequestRelationBean(int type, String relateId, int action) {
        this.type = type;
        this.relateId = relateId;
        this.action = action;
    }

    public static RequestRelationBean getBlock(String relateId) {
        return new RequestRelationBean(0, relateId, 1);
    }

    public static RequestRelationBean getFollow(String relateId) {
        return new RequestRelationBean(1, relateId, 1);
    }

    public static RequestRelationBean getUnBlock(String relateId) {
        return new RequestRelationBean(0, relateId, -1);
    }

    public static RequestRelationBean getUnFollow(String relateId) {
        return new RequestRelationBean(1, relateId, -1);
    }

    public int getAction() {
        return action;
    }

    public String getRelateId() {
        return relateId;
    }

    public int getType() {
        return type;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
