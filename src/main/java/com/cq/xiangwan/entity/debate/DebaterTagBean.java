/*
 * Holds a tag attached to a debater, made up of a debater id, a tag name and a no string, and
 * makes it Parcelable so that DebaterBean can nest it in its own parcel.
 */
package com.cq.xiangwan.entity.debate;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class DebaterTagBean extends BaseEntity implements Parcelable {
    private String debaterId;
    private String no;
    private String tagName;

    public String getDebaterId() {
        return debaterId;
    }

    public String getNo() {
        return no;
    }

    public String getTagName() {
        return tagName;
    }

    public void setDebaterId(String debaterId) {
        this.debaterId = debaterId;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is debaterId, tagName, no, which differs from the field declaration
        // order. The constructor reads in this same order, so the write order, not the declaration
        // order, is what the reads must stay in step with.
        dest.writeString(this.debaterId);
        dest.writeString(this.tagName);
        dest.writeString(this.no);
    }

    protected DebaterTagBean(Parcel in) {
        this.debaterId = in.readString();
        this.tagName = in.readString();
        this.no = in.readString();
    }

    /**
     * DebaterBean's readParcelable call locates this CREATOR field to rebuild a nested tag.
     */
    public static final Parcelable.Creator<DebaterTagBean> CREATOR = new Parcelable.Creator<DebaterTagBean>() {
        @Override
        public DebaterTagBean createFromParcel(Parcel source) {
            return new DebaterTagBean(source);
        }

        @Override
        public DebaterTagBean[] newArray(int size) {
            return new DebaterTagBean[size];
        }
    };
}
