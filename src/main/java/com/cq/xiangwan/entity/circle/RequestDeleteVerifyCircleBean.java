/*
 * Names one pending verification record by id, together with an action type, for a request to
 * delete that record. Two static factories fix the action type, so callers need not pass the raw
 * number.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

public class RequestDeleteVerifyCircleBean extends BaseEntity {
    //    消息类型(0: 圈管申请入圈，1：募友申请入圈)
    private int actionType;
    private String verifyingId;

    public RequestDeleteVerifyCircleBean(int actionType, String verifyingId) {
        this.actionType = actionType;
        this.verifyingId = verifyingId;
    }

    /**
     * Fixes actionType at 0, the circle-manager case in the field comment.
     */
    public static RequestDeleteVerifyCircleBean getManageDelete(String verifyingId){
        return new RequestDeleteVerifyCircleBean(0, verifyingId);
    }

    /**
     * Fixes actionType at 1, the member case in the field comment.
     */
    public static RequestDeleteVerifyCircleBean getUserDelete(String verifyingId){
        return new RequestDeleteVerifyCircleBean(1, verifyingId);
    }


    public int getActionType() {
        return actionType;
    }

    public String getVerifyingId() {
        return verifyingId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setVerifyingId(String verifyingId) {
        this.verifyingId = verifyingId;
    }
}
