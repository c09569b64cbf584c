/*
 * Represents one block of activity content, either text or an image. Each block serves as an item
 * in a multi-type list adapter and is passed between Android components as a Parcelable.
 * getItemType returns the type field, so the adapter picks a layout for each block from TYPE_TEXT
 * or TYPE_IMAGE. Most setters return this, so a block can be built in one chain. writeToParcel and
 * the Parcel constructor must keep their field order in step.
 */
package com.cq.xiangwan.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActContentBean extends BaseEntity implements MultiItemEntity, Parcelable {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    /**
     * Starts as an empty string rather than null, so a block built with the int-only constructor
     * still reads as empty text.
     */
    private String content = "";
    private int type;
    private int position;
    private String imagePath;
    /**
     * Starts at 0, only setUpLoadState changes it, and the class names no other values.
     */
    private int upLoadState = 0;
    private boolean select;

    private int height;
    private int width;

    /**
     * Both counts start at 0 and are stored as set; no method here derives them from content.
     */
    private int singleTextCount = 0;
    private int allTextCount = 0;


    public static int getTypeImage() {
        return TYPE_IMAGE;
    }

    public static int getTypeText() {
        return TYPE_TEXT;
    }


    public ActContentBean() {
    }

    public static Parcelable.Creator<ActContentBean> getCREATOR() {
        return CREATOR;
    }


    /**
     * Returning type lets the adapter map TYPE_TEXT (0) and TYPE_IMAGE (1) to different item
     * layouts.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ActContentBean setContent(String content) {
        this.content = content;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ActContentBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public ActContentBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public ActContentBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    /**
     * Leaves content at its empty-string default and imagePath null.
     */
    public ActContentBean(int type) {
        this.type = type;
    }


    public String getImagePath() {
        return imagePath;
    }

    public ActContentBean setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public int getUpLoadState() {
        return upLoadState;
    }

    public ActContentBean setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
        return this;
    }

    public int getType() {
        return type;
    }

    public ActContentBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public ActContentBean setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public ActContentBean setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getSingleTextCount() {
        return singleTextCount;
    }

    public ActContentBean setSingleTextCount(int singleTextCount) {
        this.singleTextCount = singleTextCount;
        return this;
    }

    public int getAllTextCount() {
        return allTextCount;
    }

    public ActContentBean setAllTextCount(int allTextCount) {
        this.allTextCount = allTextCount;
        return this;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor and supplies typed
     * arrays through newArray.
     */
    public static final Creator<ActContentBean> CREATOR = new Creator<ActContentBean>() {
        @Override
        public ActContentBean createFromParcel(Parcel in) {
            return new ActContentBean(in);
        }

        @Override
        public ActContentBean[] newArray(int size) {
            return new ActContentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format. The Parcel constructor reads content, type,
        // position, imagePath, upLoadState, select, height, width and the two counts in this same
        // order. Adding or moving a field means changing both methods together.
        parcel.writeString(content);
        parcel.writeInt(type);
        parcel.writeInt(position);
        parcel.writeString(imagePath);
        parcel.writeInt(upLoadState);
        // The boolean goes out as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        parcel.writeByte((byte) (select ? 1 : 0));
        parcel.writeInt(height);
        parcel.writeInt(width);
        parcel.writeInt(singleTextCount);
        parcel.writeInt(allTextCount);
    }

    protected ActContentBean(Parcel in) {
        // A null content written to the parcel reads back as null here and replaces the
        // empty-string default.
        content = in.readString();
        type = in.readInt();
        position = in.readInt();
        imagePath = in.readString();
        upLoadState = in.readInt();
        select = in.readByte() != 0;
        height = in.readInt();
        width = in.readInt();
        singleTextCount = in.readInt();
        allTextCount = in.readInt();
    }
}
