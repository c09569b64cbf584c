/*
 * Holds a request that names a circle, a user and the integer role that user has in that circle.
 * The only constructor takes all three values, so an instance never starts with a field left at
 * its default. Each setter can later replace one field.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

public class RequestCircleCrewRoleBean extends BaseEntity {
    private String circleId;
    //		用户在该圈子的角色
    private int circleRole;
    private String userId;

    public RequestCircleCrewRoleBean(String circleId, int circleRole, String userId) {
        this.circleId = circleId;
        this.circleRole = circleRole;
        this.userId = userId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getCircleRole() {
        return circleRole;
    }

    public void setCircleRole(int circleRole) {
        this.circleRole = circleRole;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
