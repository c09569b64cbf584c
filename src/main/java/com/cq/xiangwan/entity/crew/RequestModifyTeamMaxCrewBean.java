/*
 * Pairs a crewNum with the groupId it applies to. The constructor takes crewNum first, and nothing
 * here rejects a zero or negative count.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;

public class RequestModifyTeamMaxCrewBean extends BaseEntity {
    private int crewNum;//    成员数
    private String groupId;

    public RequestModifyTeamMaxCrewBean(int crewNum, String groupId) {
        this.crewNum = crewNum;
        this.groupId = groupId;
    }

    public int getCrewNum() {
        return crewNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setCrewNum(int crewNum) {
        this.crewNum = crewNum;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
