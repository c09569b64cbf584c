/*
 * Vote request that names a debate id, a side number and the device id. group1 and group2 build
 * requests for side 1 or side 2.
 */
package com.cq.xiangwan.entity.debate;

import com.app.main.framework.entity.BaseEntity;
import com.app.main.framework.util.SystemUtils;

public class RequestVoteDebateBean extends BaseEntity {

    private String debateBaseId;
    private int group1or2;//1或者2
    private String deviceId;

    /**
     * The device id is read from SystemUtils once, here, and has no setter, so it reflects the
     * device at construction time. The value i is stored as given.
     */
    public RequestVoteDebateBean(String debateID, int i) {
        this.debateBaseId = debateID;
        this.group1or2 = i;
        this.deviceId = SystemUtils.getDeviceId();
    }

    public static RequestVoteDebateBean group1(String debateID) {
        return new RequestVoteDebateBean(debateID,1);
    }
    public static RequestVoteDebateBean group2(String debateID) {
        return new RequestVoteDebateBean(debateID,2);
    }

    public String getDebateBaseId() {
        return debateBaseId;
    }

    public int getGroup1or2() {
        return group1or2;
    }

    public void setDebateBaseId(String debateBaseId) {
        this.debateBaseId = debateBaseId;
    }

    public void setGroup1or2(int group1or2) {
        this.group1or2 = group1or2;
    }
}
