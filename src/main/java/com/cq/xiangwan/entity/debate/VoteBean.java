/*
 * Holds one vote: the debater voted for and the device that cast it, plus debate and school ids
 * that can be added afterwards. Each setter returns the same instance, so calls chain, as in
 * VoteBean.getPersonal(a, b).setSchoolId(s).
 */
package com.cq.xiangwan.entity.debate;

public class VoteBean {

    private String debateBaseId;
    private String debaterId;
    private String deviceId;
    private String schoolId;

    /**
     * Only the debater and device are set here, so debateBaseId and schoolId stay null until their
     * setters run.
     */
    public VoteBean(String debaterId, String deviceId) {
        this.debaterId = debaterId;
        this.deviceId = deviceId;
    }

    public static VoteBean getPersonal(String debaterId, String deviceId) {
        return new VoteBean(debaterId, deviceId);
    }

    public String getDebateBaseId() {
        return debateBaseId;
    }

    public String getDebaterId() {
        return debaterId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public VoteBean setDebateBaseId(String debateBaseId) {
        this.debateBaseId = debateBaseId;
        return this;
    }

    public VoteBean setDebaterId(String debaterId) {
        this.debaterId = debaterId;
        return this;
    }

    public VoteBean setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public VoteBean setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }
}
