/*
 * Holds an image's pixel width and height, a file name and a thumnail string, and can be passed
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must stay in step, because CREATOR hands each Parcel to that constructor, which reads the fields
 * back in exactly the order they were written.
 */
package com.cq.xiangwan.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class PictureBean extends BaseEntity implements Parcelable {

    private int width;
    private int height;
    private String filename;
    private String thumnail;//缩略图

    public PictureBean() {
    }

    public String getFilename() {
        return filename;
    }

    public int getHeight() {
        return height;
    }

    public String getThumnail() {
        return thumnail;
    }

    public int getWidth() {
        return width;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumnail(String thumnail) {
        this.thumnail = thumnail;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is width, height, filename, thumnail. A Parcel stores no field names, so
        // adding or reordering a field means changing the Parcel constructor the same way.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.filename);
        dest.writeString(this.thumnail);
    }

    protected PictureBean(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.filename = in.readString();
        this.thumnail = in.readString();
    }

    public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
