/*
 * Holds a video's file name, cover image, duration and pixel size, and can be passed between
 * Android components as a Parcelable. CREATOR hands each Parcel to the protected constructor,
 * which must read the fields in exactly the order writeToParcel wrote them.
 */
package com.cq.xiangwan.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class VideoBean extends BaseEntity implements Parcelable {
    private String filename;//	视频名
    private String image;//    视频首页图
    private long time;//	时长
    private int width;//	视频宽度
    private int height;//	视频高度

    /**
     * Leaves the strings null and the numbers 0 until the setters fill them.
     */
    public VideoBean() {
    }

    public String getFilename() {
        return filename;
    }

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public long getTime() {
        return time;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is filename, image, time as a long, width, height. Reordering these,
        // or writing time with writeInt, would misalign every later read in the Parcel
        // constructor.
        dest.writeString(this.filename);
        dest.writeString(this.image);
        dest.writeLong(this.time);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected VideoBean(Parcel in) {
        this.filename = in.readString();
        this.image = in.readString();
        this.time = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
