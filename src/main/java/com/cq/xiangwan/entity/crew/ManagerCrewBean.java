/*
 * Read-only data for one crew-manager row, plus a mutable selection flag.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;

/**
 * One row of the crew-manager list: a single user (type 0) or a team (type 1) with its member count.
 */
public class ManagerCrewBean extends BaseEntity {

    private int type;
    private String crewId;
    private String userId;
    private String name;
    private String image;
    private int crewNum;
    private int gender;// 1 男
    /**
     * transient keeps the selection flag out of serialization, so it starts false on every new
     * instance and only setCheck changes it.
     */
    private transient boolean check;

    public int getType() {
        return type;
    }

    public String getCrewId() {
        return crewId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCrewNum() {
        return crewNum;
    }

    public int getGender() {
        return gender;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only setter in the class; every other field is read-only once the object exists.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
