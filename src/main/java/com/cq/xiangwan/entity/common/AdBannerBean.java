/*
 * Read-only holder for one banner's picture URL, link and text. The three fields have getters
 * only, and interpreting linkUrl is left to the caller.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

/**
 * One banner: picture, link ("activityId:..", "userId:..", ... or a web URL) and title.
 */
public class AdBannerBean extends BaseEntity {
    private String picUrl;
    private String linkUrl;
    private String text;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getText() {
        return text;
    }
}
