/*
 * Pairs a relation-level user with one activity (its id, title, category picture and date) and
 * parcels these after the parent's fields.
 */
package com.cq.xiangwan.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWithActivityBean extends UserWithRelationBean implements Parcelable {

    private String activityId;
    private String activityTitle;
    private String activityCategoryPic;
    private long activityDate;

    /**
     * Reads id, category picture, title, then date. This is not the field declaration order, but
     * it is the order writeToParcel uses; the two must stay aligned or strings land in the wrong
     * fields.
     */
    protected UserWithActivityBean(Parcel in) {
        super(in);
        activityId = in.readString();
        activityCategoryPic = in.readString();
        activityTitle = in.readString();
        activityDate = in.readLong();
    }

    /**
     * Calls the Parcel constructor, so the base, relationship and activity fields are all
     * restored.
     */
    public static final Creator<UserWithActivityBean> CREATOR = new Creator<UserWithActivityBean>() {
        @Override
        public UserWithActivityBean createFromParcel(Parcel in) {
            return new UserWithActivityBean(in);
        }

        @Override
        public UserWithActivityBean[] newArray(int size) {
            return new UserWithActivityBean[size];
        }
    };

    public String getActivityCategoryPic() {
        return activityCategoryPic;
    }

    public long getActivityDate() {
        return activityDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityCategoryPic(String activityCategoryPic) {
        this.activityCategoryPic = activityCategoryPic;
    }

    public void setActivityDate(long activityDate) {
        this.activityDate = activityDate;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The date goes last as a long, matching readLong at the end of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(activityId);
        dest.writeString(activityCategoryPic);
        dest.writeString(activityTitle);
        dest.writeLong(activityDate);
    }
}
