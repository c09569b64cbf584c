/*
 * List item for a review media picker. Each item is either the add-media slot (TYPE_MEDIA_SELECT,
 * built by the no-argument constructor) or a chosen MediaData (TYPE_MEDIA). getItemType lets a
 * multi-type adapter pick a layout per item, and Parcelable lets the items travel between Android
 * components.
 */
package com.cq.xiangwan.entity.xweventsite;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cq.imagepicker.entity.MediaData;

public class XWEventReviewMediaBean implements MultiItemEntity, Parcelable {

    public static final int TYPE_MEDIA_SELECT = 0;
    public static final int TYPE_MEDIA = 1;

    private int itemType;

    private MediaData path;

    /**
     * Shallow copy: the new item shares the same MediaData object, so a change made through one
     * item shows in both.
     */
    public static XWEventReviewMediaBean copy(XWEventReviewMediaBean bean) {
        XWEventReviewMediaBean copy = new XWEventReviewMediaBean();
        copy.setItemType(bean.getItemType());
        copy.setPath(bean.getPath());
        return copy;
    }

    public XWEventReviewMediaBean(MediaData path) {
        this.path = path;
        this.itemType = TYPE_MEDIA;
    }

    /**
     * Leaves path null, which is the state of the selector slot.
     */
    public XWEventReviewMediaBean() {
        this.itemType = TYPE_MEDIA_SELECT;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MediaData getPath() {
        return path;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPath(MediaData path) {
        this.path = path;
    }

    //----------------------------parcel---------------------------------//

    protected XWEventReviewMediaBean(Parcel in) {
        // Reads path and then itemType, the same order writeToParcel writes them. Changing one
        // order without the other makes the values land in the wrong fields.
        path = in.readParcelable(MediaData.class.getClassLoader());
        itemType = in.readInt();
    }

    public static final Creator<XWEventReviewMediaBean> CREATOR = new Creator<XWEventReviewMediaBean>() {
        @Override
        public XWEventReviewMediaBean createFromParcel(Parcel in) {
            return new XWEventReviewMediaBean(in);
        }

        @Override
        public XWEventReviewMediaBean[] newArray(int size) {
            return new XWEventReviewMediaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(path, flags);
        dest.writeInt(itemType);
    }
}
