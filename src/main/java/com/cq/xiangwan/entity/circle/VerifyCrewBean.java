/*
 * Carries a request to act on one pending member verification: the record id, an action type, a
 * position and a force-verify flag. The single constructor sets all four fields, and each setter
 * can change one afterwards.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

public class VerifyCrewBean extends BaseEntity {
    //		强制审核标志位
    private int forceVerify;
    //		位置
    private int position;
    //		圈民申请动作
    private int actionType;
    private String verifyingId;

    public VerifyCrewBean(int forceVerify, int position, int actionType, String verifyingId) {
        this.forceVerify = forceVerify;
        this.position = position;
        this.actionType = actionType;
        this.verifyingId = verifyingId;
    }

    public int getActionType() {
        return actionType;
    }

    public int getForceVerify() {
        return forceVerify;
    }

    public int getPosition() {
        return position;
    }

    public String getVerifyingId() {
        return verifyingId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setForceVerify(int forceVerify) {
        this.forceVerify = forceVerify;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVerifyingId(String verifyingId) {
        this.verifyingId = verifyingId;
    }
}
