/*
 * Flattens one event-site record into a single media item for display and for passing between
 * Android components. cloneMediaBean reads the record's video or first picture, plus creator and
 * counter data, into a new bean and tags it with the caller's position and total. Equality and
 * hashing rest only on the record id, so copies of the same record compare equal whatever their
 * position or counters. writeToParcel and the Parcel constructor share one fixed field order, and
 * CREATOR rebuilds beans through that constructor.
 */
package com.cq.xiangwan.entity.xweventsite;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.user.UserBaseBean;

import java.util.List;
import java.util.Objects;

public class XWEventSiteMediaBean extends BaseEntity implements Parcelable {

    private String actLogId;  //活动记录Id
    private String userId;  //用户Id

    private int type; //0-图片 1-视频

    private String picUrl;

    private String videoUrl;

    private long videoTime;

    private String creatorName;

    private int gender;

    private String logTitle;

    private String creatorImage;

    private int likeCount;
    private int shareCount;
    private int reviewCount;
    private boolean isLiked;

    /**
     * These are not taken from the record: cloneMediaBean stores the caller's arguments here
     * unchanged.
     */
    private int maxCount;
    private int position;

    /**
     * Set only for video items; picture items keep 0 for both, because cloneMediaBean copies
     * dimensions from the VideoBean alone.
     */
    private int width;
    private int height;

    /**
     * 对XWEventSiteBean对象进行复制转换成XWEventSiteMediaBean对象
     * @param maxCount  最大个数
     * @param position  当前位置
     * @param siteBean  现场对象
     */
    public static XWEventSiteMediaBean cloneMediaBean(int maxCount, int position, XWEventSiteBean siteBean) {
        // Whether a video is present decides the type. With a video, the bean is type 1 and its
        // picture URL is the video's cover image; without one, it is type 0 and takes the first
        // picture's filename. So a record with no video must have a non-empty picture list, or
        // get(0) throws, and the creator must be non-null for the user fields. Example: three
        // pictures and no video give type 0, picUrl from the first picture, a null videoUrl, and
        // width, height and videoTime left at 0.
        XWEventSiteMediaBean siteMediaBean = new XWEventSiteMediaBean();
        VideoBean videoBean = siteBean.getVideo();
        List<PictureBean> pictures = siteBean.getPictures();
        int type = (videoBean == null ? 0 : 1);
        siteMediaBean.setType(type);
        siteMediaBean.setPicUrl(type == 0 ? pictures.get(0).getFilename() : videoBean.getImage());
        if (type == 1) {
            siteMediaBean.setVideoUrl(videoBean.getFilename());
            siteMediaBean.setVideoTime(videoBean.getTime());
            siteMediaBean.setWidth(videoBean.getWidth());
            siteMediaBean.setHeight(videoBean.getHeight());
        }

        UserBaseBean userBaseBean = siteBean.getCreator();
        siteMediaBean.setActLogId(siteBean.getId());  //活动记录Id
        siteMediaBean.setUserId(siteBean.getCreator().getId());  //用户Id
        siteMediaBean.setCreatorName(userBaseBean.getName());
        siteMediaBean.setGender(userBaseBean.getGender());
        // logTitle is filled from the record's content text; the record's own title, if any, is
        // not used.
        siteMediaBean.setLogTitle(siteBean.getContent());
        siteMediaBean.setCreatorImage(userBaseBean.getImage());
        siteMediaBean.setLikeCount(siteBean.getLikeCount());
        siteMediaBean.setShareCount(siteBean.getShareCount());
        siteMediaBean.setReviewCount(siteBean.getReviewCount());
        siteMediaBean.setLiked(siteBean.isLiked());
        siteMediaBean.setPosition(position);
        siteMediaBean.setMaxCount(maxCount);
        return siteMediaBean;
    }

    /**
     * No-argument constructor used by cloneMediaBean; every field keeps its default until a setter
     * runs.
     */
    public XWEventSiteMediaBean() {
    }

    /**
     * Two beans are equal when their actLogId strings match, whatever their type, URLs, counters
     * or position; the receiver's actLogId must be non-null, since equals is called on it
     * directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XWEventSiteMediaBean)) {
            return false;
        }
        XWEventSiteMediaBean siteMediaBean = (XWEventSiteMediaBean) obj;
        return getActLogId().equals(siteMediaBean.getActLogId());
    }

    /**
     * Hashes the same single field that equals compares, so equal beans share a hash; Objects.hash
     * accepts a null id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getActLogId());
    }

    public String getActLogId() {
        return actLogId;
    }

    public void setActLogId(String actLogId) {
        this.actLogId = actLogId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public String getCreatorImage() {
        return creatorImage;
    }

    public void setCreatorImage(String creatorImage) {
        this.creatorImage = creatorImage;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns 0 because the parcel carries only strings and primitives, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 18 fields in a fixed order that the Parcel constructor reads back one for one;
     * adding or moving a field means changing both at the same position, or every later value
     * lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actLogId);
        dest.writeString(this.userId);
        dest.writeInt(this.type);
        dest.writeString(this.picUrl);
        dest.writeString(this.videoUrl);
        dest.writeLong(this.videoTime);
        dest.writeString(this.creatorName);
        dest.writeInt(this.gender);
        dest.writeString(this.logTitle);
        dest.writeString(this.creatorImage);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.reviewCount);
        // isLiked travels as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (this.isLiked ? 1 : 0));
        dest.writeInt(this.maxCount);
        dest.writeInt(this.position);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Reads the fields in exactly writeToParcel's order; it is protected, so outside code rebuilds
     * beans from a parcel through CREATOR.
     */
    protected XWEventSiteMediaBean(Parcel in) {
        this.actLogId = in.readString();
        this.userId = in.readString();
        this.type = in.readInt();
        this.picUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoTime = in.readLong();
        this.creatorName = in.readString();
        this.gender = in.readInt();
        this.logTitle = in.readString();
        this.creatorImage = in.readString();
        this.likeCount = in.readInt();
        this.shareCount = in.readInt();
        this.reviewCount = in.readInt();
        this.isLiked = in.readByte() != 0;
        this.maxCount = in.readInt();
        this.position = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android's unparcelling entry point: createFromParcel delegates to the Parcel constructor,
     * and newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<XWEventSiteMediaBean> CREATOR = new Parcelable.Creator<XWEventSiteMediaBean>() {
        @Override
        public XWEventSiteMediaBean createFromParcel(Parcel source) {
            return new XWEventSiteMediaBean(source);
        }

        @Override
        public XWEventSiteMediaBean[] newArray(int size) {
            return new XWEventSiteMediaBean[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
