/*
 * Holds a single join-state integer with plain accessors. Until it is set, the value reads as 0.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

public class JoinCircleResult extends BaseEntity {
    private int joinState;    // 加入圈子之后的状态

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }
}
