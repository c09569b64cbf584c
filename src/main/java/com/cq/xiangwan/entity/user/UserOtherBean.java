/*
 * Describes another user's profile on top of the relation-level user. It adds an introduction, a
 * single cover image, a list of cover images, a show-at-home flag and a tag object, all carried
 * through a Parcel after the parent's fields.
 */
package com.cq.xiangwan.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cq.xiangwan.entity.debate.DebaterTagBean;

import java.util.List;

public class UserOtherBean extends UserWithRelationBean implements Parcelable {

    private String introduction;
    private String coverImage;
    private boolean showActivityAtHome;

    private List<String> coverImages;
    private DebaterTagBean userTag;

    /**
     * The order must mirror writeToParcel: introduction, cover image, cover list, flag, tag. A
     * null list written by writeStringList reads back as null from createStringArrayList.
     */
    protected UserOtherBean(Parcel in) {
        super(in);
        introduction = in.readString();
        coverImage = in.readString();
        coverImages = in.createStringArrayList();
        // The boolean travels as one byte, and any non-zero byte reads as true.
        showActivityAtHome = in.readByte() != 0;
        userTag = in.readParcelable(DebaterTagBean.class.getClassLoader());
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public String getIntroduction() {
        return introduction;
    }

    public DebaterTagBean getUserTag() {
        return userTag;
    }

    public boolean isShowActivityAtHome() {
        return showActivityAtHome;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * bean.
     */
    public void setCoverImages(List<String> coverImages) {
        this.coverImages = coverImages;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setShowActivityAtHome(boolean showActivityAtHome) {
        this.showActivityAtHome = showActivityAtHome;
    }

    public void setUserTag(DebaterTagBean userTag) {
        this.userTag = userTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(introduction);
        dest.writeString(coverImage);
        dest.writeStringList(coverImages);
        dest.writeByte((byte) (showActivityAtHome ? 1 : 0));
        // The tag is nested as its own Parcelable and is rebuilt on read through DebaterTagBean's
        // class loader.
        dest.writeParcelable(userTag, flags);
    }

    public static final Creator<UserOtherBean> CREATOR = new Creator<UserOtherBean>() {
        @Override
        public UserOtherBean createFromParcel(Parcel in) {
            return new UserOtherBean(in);
        }

        @Override
        public UserOtherBean[] newArray(int size) {
            return new UserOtherBean[size];
        }
    };
}
