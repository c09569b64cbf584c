/*
 * Adds an int relationship to the base user and stores it in the parcel right after the base
 * fields.
 */
package com.cq.xiangwan.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWithRelationBean extends UserBaseBean implements Parcelable {

    private int relationship;

    /**
     * super(in) reads the base fields first, then the relationship is read. Subclasses read their
     * own fields after this, so the relationship always sits fifth in the parcel, after gender.
     */
    protected UserWithRelationBean(Parcel in) {
        super(in);
        relationship = in.readInt();
    }

    public static final Creator<UserWithRelationBean> CREATOR = new Creator<UserWithRelationBean>() {
        @Override
        public UserWithRelationBean createFromParcel(Parcel in) {
            return new UserWithRelationBean(in);
        }

        @Override
        public UserWithRelationBean[] newArray(int size) {
            return new UserWithRelationBean[size];
        }
    };

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(relationship);
    }
}
