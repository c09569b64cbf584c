/*
 * Represents one crew entry for an activity: ids for the entry, its team, the activity and the
 * user, a join date, a nested UserWithRelationBean, two int status codes and two boolean flags.
 * Its one constructor takes a Parcel, and CREATOR uses it to rebuild instances. writeToParcel and
 * that constructor must list the same twelve fields in the same order, which differs from the
 * declaration order.
 */
package com.cq.xiangwan.entity.crew;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.user.UserWithRelationBean;

public class CrewBean extends BaseEntity implements Parcelable {
    private String crewId;
    private String groupId;//  team id
    private String groupName;//   team name
    private String activityId;//   活动id
    private long date;// 	入队日期
    private String id;
    private String userId;//  	用户id
    private UserWithRelationBean cqUser;//   用户
    private int verify;
    private int state;
    private boolean isGroupCreator;//       是否是队长
    private boolean isDelete;//          是否可删除

    /**
     * Reads back in writeToParcel's order: crewId, cqUser, date, verify, groupName, activityId,
     * groupId, userId, id, state, then the two flags.
     */
    protected CrewBean(Parcel in) {
        this.crewId = in.readString();
        // Passing UserWithRelationBean's class loader lets the Parcel find that class's CREATOR. A
        // null cqUser written by writeParcelable comes back here as null.
        this.cqUser = in.readParcelable(UserWithRelationBean.class.getClassLoader());
        this.date = in.readLong();
        this.verify = in.readInt();
        this.groupName = in.readString();
        this.activityId = in.readString();
        this.groupId = in.readString();
        this.userId = in.readString();
        this.id = in.readString();
        this.state = in.readInt();
        // Booleans travel as single bytes. Any nonzero byte reads as true, which matches the 1 or
        // 0 written in writeToParcel.
        this.isGroupCreator = in.readByte() != 0;
        this.isDelete = in.readByte() != 0;
    }

    public static final Creator<CrewBean> CREATOR = new Creator<CrewBean>() {
        @Override
        public CrewBean createFromParcel(Parcel in) {
            return new CrewBean(in);
        }

        @Override
        public CrewBean[] newArray(int size) {
            return new CrewBean[size];
        }
    };

    public String getActivityId() {
        return activityId;
    }

    public UserWithRelationBean getCqUser() {
        return cqUser;
    }

    public String getCrewId() {
        return crewId;
    }

    public long getDate() {
        return date;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public int getVerify() {
        return verify;
    }

    /**
     * The accessors keep the field's is prefix, which gives isIsDelete and isIsGroupCreator.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public boolean isIsGroupCreator() {
        return isGroupCreator;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCqUser(UserWithRelationBean cqUser) {
        this.cqUser = cqUser;
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsGroupCreator(boolean isGroupCreator) {
        this.isGroupCreator = isGroupCreator;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crewId);
        // flags is passed on, so the nested bean is written with the same flags as this one.
        dest.writeParcelable(this.cqUser, flags);
        dest.writeLong(this.date);
        dest.writeInt(this.verify);
        dest.writeString(this.groupName);
        dest.writeString(this.activityId);
        dest.writeString(this.groupId);
        dest.writeString(this.userId);
        dest.writeString(this.id);
        dest.writeInt(this.state);
        // Each flag becomes byte 1 for true and 0 for false. The Parcel constructor reads
        // isGroupCreator before isDelete, so swapping these two lines would swap the flags when
        // the Parcel is read.
        dest.writeByte(this.isGroupCreator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
    }
}
