/*
 * Describes one activity group: its id and name, a creator as a UserWithRelationBean, a creation
 * time as a long, an int verify code, and the CrewBean list that belongs to it. It has only
 * getters and setters, so each field is null or 0 until set, and the crewList reference is stored
 * and returned exactly as given.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.user.UserWithRelationBean;

import java.util.List;

public class CrewGroupBean extends BaseEntity {

    private String groupId;// 活动组id
    private String name;// 活动组名
    private UserWithRelationBean creator;//队长
    private long date;// 创建时间
    private int verify;// 状态
    private List<CrewBean> crewList;

    public UserWithRelationBean getCreator() {
        return creator;
    }

    public List<CrewBean> getCrewList() {
        return crewList;
    }

    public long getDate() {
        return date;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public int getVerify() {
        return verify;
    }

    public void setCreator(UserWithRelationBean creator) {
        this.creator = creator;
    }

    public void setCrewList(List<CrewBean> crewList) {
        this.crewList = crewList;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }
}
