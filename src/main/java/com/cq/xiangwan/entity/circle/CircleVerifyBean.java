/*
 * Stores one verification entry for a circle. It holds the circle's id, name, image and
 * introduction, a user and their join date, a reviewer and review date, type, state and result
 * codes, and three flags. Instances come from the no-argument or three-code constructor plus
 * setters, or are rebuilt from a Parcel. writeToParcel and the Parcel constructor share one fixed
 * field sequence, and CREATOR is the hook Android uses to unpack it. Beyond storing and moving
 * these values, the class adds no logic.
 */
package com.cq.xiangwan.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.user.UserIntroductionBean;

public class CircleVerifyBean extends BaseEntity implements Parcelable {
    private String id;
    private String circleId;
    private String circleName;
    private String circleImage;
    private String circleIntroduction;
    private long date;
    private String userId;
    private int activityCount;
    private long userJoinDate;

    private int type;
    private int state;
    private int result;
    private String resultStr;
    private UserBaseBean verifyer;  //审核人的信息
    private long verifyDate;
    private UserIntroductionBean user;
    private boolean deletedByUser;      //被用户删除
    private boolean deletedByCircle;    //被圈子删除
    private boolean bubbleRead;         //气泡是否已经显示


    /**
     * Sets only the three codes. Ids, names, dates and nested beans stay null or 0, and the flags
     * stay false until set.
     */
    public CircleVerifyBean(int type, int state, int result) {
        this.type = type;
        this.state = state;
        this.result = result;
    }

    /**
     * Leaves every field at its Java default, ready to be filled through setters.
     */
    public CircleVerifyBean() {
    }

    public int getActivityCount() {
        return activityCount;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleImage() {
        return circleImage;
    }

    public String getCircleIntroduction() {
        return circleIntroduction;
    }

    public String getCircleName() {
        return circleName;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getResult() {
        return result;
    }

    public String getResultStr() {
        return resultStr;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public UserIntroductionBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public long getUserJoinDate() {
        return userJoinDate;
    }

    public long getVerifyDate() {
        return verifyDate;
    }

    public UserBaseBean getVerifyer() {
        return verifyer;
    }

    public boolean isBubbleRead() {
        return bubbleRead;
    }

    public boolean isDeletedByCircle() {
        return deletedByCircle;
    }

    public boolean isDeletedByUser() {
        return deletedByUser;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public void setBubbleRead(boolean bubbleRead) {
        this.bubbleRead = bubbleRead;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleImage(String circleImage) {
        this.circleImage = circleImage;
    }

    public void setCircleIntroduction(String circleIntroduction) {
        this.circleIntroduction = circleIntroduction;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeletedByCircle(boolean deletedByCircle) {
        this.deletedByCircle = deletedByCircle;
    }

    public void setDeletedByUser(boolean deletedByUser) {
        this.deletedByUser = deletedByUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserIntroductionBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserJoinDate(long userJoinDate) {
        this.userJoinDate = userJoinDate;
    }

    public void setVerifyDate(long verifyDate) {
        this.verifyDate = verifyDate;
    }

    public void setVerifyer(UserBaseBean verifyer) {
        this.verifyer = verifyer;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor mirrors read for read. The
     * two must change together, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.circleId);
        dest.writeString(this.circleName);
        dest.writeString(this.circleImage);
        dest.writeString(this.circleIntroduction);
        dest.writeLong(this.date);
        dest.writeString(this.userId);
        dest.writeInt(this.activityCount);
        dest.writeLong(this.userJoinDate);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeInt(this.result);
        dest.writeString(this.resultStr);
        // Either nested bean may be null. writeParcelable records that, and readParcelable returns
        // null for it.
        dest.writeParcelable(this.verifyer, flags);
        dest.writeLong(this.verifyDate);
        dest.writeParcelable(this.user, flags);
        // Each flag takes one byte, 1 for true and 0 for false, in the order deletedByUser,
        // deletedByCircle, bubbleRead. The reader depends on that order.
        dest.writeByte(this.deletedByUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deletedByCircle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bubbleRead ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same sequence. It is protected and is
     * reached through CREATOR.
     */
    protected CircleVerifyBean(Parcel in) {
        this.id = in.readString();
        this.circleId = in.readString();
        this.circleName = in.readString();
        this.circleImage = in.readString();
        this.circleIntroduction = in.readString();
        this.date = in.readLong();
        this.userId = in.readString();
        this.activityCount = in.readInt();
        this.userJoinDate = in.readLong();
        this.type = in.readInt();
        this.state = in.readInt();
        this.result = in.readInt();
        this.resultStr = in.readString();
        // Each nested bean is read with the class loader of its own declared type: UserBaseBean
        // for the reviewer and UserIntroductionBean for the user. The two are not interchangeable.
        this.verifyer = in.readParcelable(UserBaseBean.class.getClassLoader());
        this.verifyDate = in.readLong();
        this.user = in.readParcelable(UserIntroductionBean.class.getClassLoader());
        // Any non-zero byte reads as true.
        this.deletedByUser = in.readByte() != 0;
        this.deletedByCircle = in.readByte() != 0;
        this.bubbleRead = in.readByte() != 0;
    }

    /**
     * Reports no special contents, since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of nulls for
     * the caller to fill.
     */
    public static final Creator<CircleVerifyBean> CREATOR = new Creator<CircleVerifyBean>() {
        @Override
        public CircleVerifyBean createFromParcel(Parcel source) {
            return new CircleVerifyBean(source);
        }

        @Override
        public CircleVerifyBean[] newArray(int size) {
            return new CircleVerifyBean[size];
        }
    };
}
