/*
 * Extends the relation-level user with a personal introduction and a mobile number, and appends
 * both after the parent's fields when parcelled.
 */
package com.cq.xiangwan.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserIntroductionBean extends UserWithRelationBean implements Parcelable {

    /**
     * This is the only declared constructor, and it reads from a Parcel. super(in) consumes the
     * base and relationship fields first; introduction and mobile are then read in the order
     * writeToParcel writes them.
     */
    protected UserIntroductionBean(Parcel in) {
        super(in);
        introduction = in.readString();
        mobile = in.readString();
    }

    /**
     * 个人简介
     */
    private String introduction;
    private String mobile;

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call must come first so the parent's fields come before these two.
        super.writeToParcel(dest, flags);
        dest.writeString(introduction);
        dest.writeString(mobile);
    }

    public static final Creator<UserIntroductionBean> CREATOR = new Creator<UserIntroductionBean>() {
        @Override
        public UserIntroductionBean createFromParcel(Parcel in) {
            return new UserIntroductionBean(in);
        }

        @Override
        public UserIntroductionBean[] newArray(int size) {
            return new UserIntroductionBean[size];
        }
    };
}
