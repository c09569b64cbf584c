/*
 * Pairs a circle id with its notification text. The pair is built through a constructor or a
 * static factory and is passed between Android components as a Parcelable. Setters return the bean
 * itself so changes can be chained. The Parcel form is just the two strings in order: id, then
 * notification.
 */
package com.cq.xiangwan.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class CircleNotificationBean extends BaseEntity implements Parcelable {
    private String id;
    private String notification;   // 圈子介绍内容

    public CircleNotificationBean(String id, String notification) {
        this.id = id;
        this.notification = notification;
    }

    /**
     * Thin factory over the two-argument constructor. Both values are stored as given, null
     * included.
     */
    public static CircleNotificationBean getCircleNotificationBean(String id, String notification){
        return new CircleNotificationBean(id,notification);
    }

    public String getId() {
        return id;
    }

    public String getNotification() {
        return notification;
    }

    /**
     * Returns this so calls can be chained, for example bean.setId(a).setNotification(b).
     */
    public CircleNotificationBean setId(String id) {
        this.id = id;
        return this;
    }

    public CircleNotificationBean setNotification(String notification) {
        this.notification = notification;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.notification);
    }

    /**
     * Reads id before notification, matching writeToParcel. Swapping the order on either side
     * swaps the two values.
     */
    protected CircleNotificationBean(Parcel in) {
        this.id = in.readString();
        this.notification = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircleNotificationBean> CREATOR = new Creator<CircleNotificationBean>() {
        @Override
        public CircleNotificationBean createFromParcel(Parcel source) {
            return new CircleNotificationBean(source);
        }

        @Override
        public CircleNotificationBean[] newArray(int size) {
            return new CircleNotificationBean[size];
        }
    };
}
