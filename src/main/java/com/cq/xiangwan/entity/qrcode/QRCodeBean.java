/*
 * Carries the data behind a QR code: a type, an activity id, a group id and a creation time. It
 * implements Parcelable so it can travel between Android components through writeToParcel, CREATOR
 * and the protected Parcel constructor.
 */
package com.cq.xiangwan.entity.qrcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

/**
 * Function: 二维码信息 <br>
 */
public class QRCodeBean extends BaseEntity implements Parcelable {

    /**
     * 类型
     */
    private int type;

    /**
     * 活动编号
     */
    private String activityId;

    /**
     * 圈子编号
     */
    private String groupId;

    /**
     * 创建时间
     */
    private long time;

    /**
     * Leaves type and time at zero and both ids null; callers fill them in through the chainable
     * setters.
     */
    public QRCodeBean() {

    }

    public String getActivityId() {
        return activityId;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public QRCodeBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public QRCodeBean setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public QRCodeBean setTime(long time) {
        this.time = time;
        return this;
    }

    public QRCodeBean setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (int, string, string, long) must match the reads in
        // QRCodeBean(Parcel). Changing the order, or adding a field on only one side, misreads
        // every value that follows.
        dest.writeInt(this.type);
        dest.writeString(this.activityId);
        dest.writeString(this.groupId);
        dest.writeLong(this.time);
    }

    /**
     * Stamps time with System.currentTimeMillis at construction, so two beans built from the same
     * ids can still differ in time.
     */
    public QRCodeBean(int type, String activityId, String groupId) {
        this.type = type;
        this.activityId = activityId;
        this.groupId = groupId;
        setTime(System.currentTimeMillis());
    }

    protected QRCodeBean(Parcel in) {
        this.type = in.readInt();
        this.activityId = in.readString();
        this.groupId = in.readString();
        this.time = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<QRCodeBean> CREATOR = new Parcelable.Creator<QRCodeBean>() {
        @Override
        public QRCodeBean createFromParcel(Parcel source) {
            return new QRCodeBean(source);
        }

        @Override
        public QRCodeBean[] newArray(int size) {
            return new QRCodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
