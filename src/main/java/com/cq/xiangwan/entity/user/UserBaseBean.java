/*
 * Holds the basic identity of a user (id, name, avatar image and gender) and makes it parcelable.
 * Equality and hashing both depend only on the id, so two beans with the same id but different
 * names count as the same user in sets and maps.
 */
package com.cq.xiangwan.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.app.main.framework.entity.BaseEntity;

public class UserBaseBean extends BaseEntity implements Parcelable {

    private String id;
    private String name;
    /**
     * 头像的网址
     */
    private String image;
    private int gender;

    public UserBaseBean() {
    }

    public UserBaseBean(String id, String name, String image, int gender) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.gender = gender;
    }

    /**
     * Reads in write order: id, name, image, gender. Subclasses call this first and then read
     * their own fields, so the base fields always lead the parcel.
     */
    protected UserBaseBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        gender = in.readInt();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof UserBaseBean) {
            return this.id.equals(((UserBaseBean) obj).getId());
        }
        return false;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Computes a base-131 polynomial over the id's characters in int arithmetic, which wraps on
     * overflow. For id "ab": start with 97, then 97*131+98 = 12805.
     */
    @Override
    public int hashCode() {
        int result = 0;
        for (char c : this.id.toCharArray()) {
            result = result * 131 + c;
        }
        return result;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String imageUrl) {
        this.image = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(gender);
    }

    public static final Creator<UserBaseBean> CREATOR = new Creator<UserBaseBean>() {
        @Override
        public UserBaseBean createFromParcel(Parcel in) {
            return new UserBaseBean(in);
        }

        @Override
        public UserBaseBean[] newArray(int size) {
            return new UserBaseBean[size];
        }
    };
}
