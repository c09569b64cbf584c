/*
 * Holds one user's membership record in a circle: the nested user profile, ids, a date, a verify
 * value, the role, the circle's chat group id and the activity count. It moves this record through
 * a Parcel. The only logic is parcel reading and writing, which must stay in step field by field.
 */
package com.cq.xiangwan.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class UserCircleBean extends BaseEntity implements Parcelable {

    private String id;
    private UserIntroductionBean cqUser;
    private String userId;
    /**
     * Kept as a long and parcelled with writeLong, so its full 64-bit value survives.
     */
    private long date;
    private int verify;

    private String circleId;
    private int circleRole;
    /**
     * 圈子的群聊id
     */
    private int chatGroupId;
    /**
     * 活动数目
     */
    private int circleActivityCount;

    public int getChatGroupId() {
        return chatGroupId;
    }

    public int getCircleActivityCount() {
        return circleActivityCount;
    }

    public String getCircleId() {
        return circleId;
    }

    public int getCircleRole() {
        return circleRole;
    }

    public UserIntroductionBean getCqUser() {
        return cqUser;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getVerify() {
        return verify;
    }

    public void setChatGroupId(int chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setCircleActivityCount(int circleActivityCount) {
        this.circleActivityCount = circleActivityCount;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleRole(int circleRole) {
        this.circleRole = circleRole;
    }

    public void setCqUser(UserIntroductionBean cqUser) {
        this.cqUser = cqUser;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public UserCircleBean() {
    }

    /**
     * Sets only the role. Every other field keeps its default: null for strings and the nested
     * user, zero for numbers.
     */
    public UserCircleBean(int circleRole) {
        this.circleRole = circleRole;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The nested user is rebuilt with
     * UserIntroductionBean's class loader, and a null user written by writeParcelable reads back
     * as null.
     */
    protected UserCircleBean(Parcel in) {
        id = in.readString();
        cqUser = in.readParcelable(UserIntroductionBean.class.getClassLoader());
        userId = in.readString();
        date = in.readLong();
        verify = in.readInt();
        circleId = in.readString();
        circleRole = in.readInt();
        chatGroupId = in.readInt();
        circleActivityCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: id, user, userId, date as a long, verify, circleId, role, chat group id, activity
     * count. A new field must be appended at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(cqUser, flags);
        dest.writeString(userId);
        dest.writeLong(date);
        dest.writeInt(verify);
        dest.writeString(circleId);
        dest.writeInt(circleRole);
        dest.writeInt(chatGroupId);
        dest.writeInt(circleActivityCount);
    }

    public static final Creator<UserCircleBean> CREATOR = new Creator<UserCircleBean>() {
        @Override
        public UserCircleBean createFromParcel(Parcel in) {
            return new UserCircleBean(in);
        }

        @Override
        public UserCircleBean[] newArray(int size) {
            return new UserCircleBean[size];
        }
    };
}
