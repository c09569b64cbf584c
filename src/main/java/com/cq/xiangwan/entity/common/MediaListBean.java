/*
 * Describes one media entry tied to an activity and an activity log, with a path, a type and a
 * length. getItemType returns mediaType, so a multi-type list adapter picks each item's layout
 * from the media type.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MediaListBean extends BaseEntity implements MultiItemEntity {
    private String actLogId;
    private String activityId;
    private String mediaPath;
    private int mediaType;
    //视频长度
    private long time;

    public String getActLogId() {
        return actLogId;
    }

    public String getActivityId() {
        return activityId;
    }

    @Override
    public int getItemType() {
        return mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Stored as a long with no unit given in this class, and it is 0 when never set.
     */
    public long getTime() {
        return time;
    }

    public void setActLogId(String actLogId) {
        this.actLogId = actLogId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
