/*
 * Holds one team member entry: the member's user details, record and user ids, a long date, an int
 * state, and deletion and group-creator flags, all read and written through plain accessors with
 * no logic between them.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.user.UserWithRelationBean;

public class TeamCrewBean extends BaseEntity {
    private UserWithRelationBean cqUser;//队员
    private long date;
    private boolean isDelete;
    private String id;
    private String userId;
    private int state;
    private boolean isGroupCreator;

    /**
     * The accessor pair is isGroupCreator and setGroupCreator, which take their names from the
     * field without repeating its is prefix in the setter.
     */
    public boolean isGroupCreator() {
        return isGroupCreator;
    }

    public void setGroupCreator(boolean groupCreator) {
        isGroupCreator = groupCreator;
    }

    public UserWithRelationBean getCqUser() {
        return cqUser;
    }

    public long getDate() {
        return date;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getState() {
        return state;
    }

    public void setCqUser(UserWithRelationBean cqUser) {
        this.cqUser = cqUser;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns this, unlike the other setters, so a caller can build an entry and set its user id
     * in one expression, e.g. new TeamCrewBean().setUserId(id).
     */
    public TeamCrewBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void setState(int state) {
        this.state = state;
    }



}
