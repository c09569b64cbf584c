/*
 * Represents one entry of an upload list for a multi-item adapter. An entry is either a picker
 * entry with type 0, or a media item with type 1 that holds a locally picked MediaData or a URL
 * string. Entries can be copied, compared by path or URL, and passed through a Parcel.
 */
package com.cq.xiangwan.entity.setting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cq.imagepicker.entity.MediaData;

/**
 * path or urlPath is exist
 */
public class UploadCoverBean extends BaseEntity implements MultiItemEntity, Parcelable {

    /**
     * 显示
     */
    public static final int TYPE_MEDIA = 1;
    /**
     * 点击事件：进入选择
     */
    public static final int TYPE_MEDIA_SELECT = 0;

    private MediaData path;

    private int itemType;

    private String urlPath;
    /**
     * 上传失败标志
     */
    private boolean isUploadFailed = false;

    public UploadCoverBean() {
        this.itemType = TYPE_MEDIA_SELECT;
    }

    public UploadCoverBean(MediaData path) {
        this.path = path;
        this.itemType = TYPE_MEDIA;
    }

    public UploadCoverBean(String urlPath) {
        this.itemType = TYPE_MEDIA;
        this.urlPath = urlPath;
    }

    /**
     * Builds a new bean with the no-argument constructor, then overwrites every field, including
     * the type, so the copy keeps the source's type. The MediaData object itself is shared with
     * the source, not cloned.
     */
    public static UploadCoverBean copy(UploadCoverBean item) {
        UploadCoverBean val = new UploadCoverBean();
        val.setUploadFailed(item.isUploadFailed());
        val.setUrlPath(item.getUrlPath());
        val.setPath(item.getPath());
        val.setItemType(item.getItemType());
        return val;
    }

    /**
     * If the other bean has a MediaData, both beans must have one and their inner path strings
     * must be equal. Otherwise the beans match only when the other's URL is non-null and equals
     * this URL. Example: the other has no media and URL "u1" while this has URL "u1", so the
     * result is true. If the other has neither media nor URL, the result is false even when this
     * bean has neither.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof UploadCoverBean) {
            UploadCoverBean bean = (UploadCoverBean) obj;
            if (bean.getPath() != null) {
                if (path != null) {
                    return bean.getPath().getPath().equals(path.getPath());
                }
                return false;
            } else if (bean.getUrlPath() != null && bean.getUrlPath().equals(this.urlPath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MediaData getPath() {
        return path;
    }


    public String getUrlPath() {
        return urlPath;
    }

    public boolean isUploadFailed() {
        return isUploadFailed;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPath(MediaData path) {
        this.path = path;
    }

    public void setUploadFailed(boolean uploadFailed) {
        isUploadFailed = uploadFailed;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }


    /**
     * Reads fields back in the order writeToParcel writes them: path, type, URL. Changing one side
     * without the other shifts every later value.
     */
    protected UploadCoverBean(Parcel in) {
        path = in.readParcelable(MediaData.class.getClassLoader());
        itemType = in.readInt();
        urlPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(path, flags);
        dest.writeInt(itemType);
        dest.writeString(urlPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadCoverBean> CREATOR = new Creator<UploadCoverBean>() {
        @Override
        public UploadCoverBean createFromParcel(Parcel in) {
            return new UploadCoverBean(in);
        }

        @Override
        public UploadCoverBean[] newArray(int size) {
            return new UploadCoverBean[size];
        }
    };
}
