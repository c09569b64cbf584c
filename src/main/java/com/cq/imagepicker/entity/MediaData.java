/*
 * Holds one media entry for a picker list: path, thumbnail, size, dimensions, duration and the
 * selected and enabled flags. mediaType doubles as the view type that a multi-type adapter reads
 * through getItemType, and ViewType pairs each type code with its row layout. Instances travel as
 * Parcelables, so writeToParcel and the Parcel constructor must keep the same field order.
 * dateModified is not written, so it reads back as 0.
 */
package com.cq.imagepicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cq.imagepicker.R;

public class MediaData extends BaseEntity implements Parcelable, MultiItemEntity {

    public enum ViewType {
        TYPE_CAMERA(0, R.layout.item_media_camera),
        TYPE_PICTURE(1, R.layout.item_media_picture),
        TYPE_VIDEO(2, R.layout.item_media_video);
        public int type;
        public int layoutId;

        ViewType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }
    }

    private String title;

    private long time;

    private String path;

    private String thumb;

    private boolean selected;

    private long size;

    private int mediaType;

    private int width;

    private int height;

    private long duration;

    /**
     * Items start enabled; setEnabled and setSelectable both write this field.
     */
    private boolean enabled = true;

    private int position;

    private long dateModified;

    public MediaData() {

    }

    public MediaData(String path) {
        this.path = path;
    }

    public MediaData(int width, int height, String title, long time, String path, long size, int mediaType, long duration) {
        this.width = width;
        this.height = height;
        this.title = title;
        this.time = time;
        this.path = path;
        this.size = size;
        this.mediaType = mediaType;
        this.duration = duration;
    }

    public void setSelectable(boolean selectable) {
        this.enabled = selectable;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getMediaType() {
        return mediaType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returning mediaType as the view type means changing mediaType changes which row layout the
     * item is drawn with.
     */
    @Override
    public int getItemType() {
        return mediaType;
    }

    public int getPosition() {
        return position;
    }

    public String getThumb() {
        return thumb;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout. The Parcel constructor reads in exactly this
        // order, and a mismatch would shift every later value. Booleans go out as a single byte, 1
        // or 0.
        dest.writeString(this.title);
        dest.writeLong(this.time);
        dest.writeString(this.path);
        dest.writeString(this.thumb);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.size);
        dest.writeInt(this.mediaType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.duration);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }

    public long getDuration() {
        return duration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Mirrors writeToParcel field for field. enabled replaces its default true with the stored
     * byte, and any nonzero byte reads as true.
     */
    protected MediaData(Parcel in) {
        this.title = in.readString();
        this.time = in.readLong();
        this.path = in.readString();
        this.thumb = in.readString();
        this.selected = in.readByte() != 0;
        this.size = in.readLong();
        this.mediaType = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readLong();
        this.enabled = in.readByte() != 0;
        this.position = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray builds
     * typed arrays of the class.
     */
    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
