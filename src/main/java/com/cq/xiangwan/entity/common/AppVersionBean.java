/*
 * Read-only description of an app release: a numeric version and a display name, a download URL
 * with its MD5, a must-upgrade flag, a message and an image.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

/**
 * Latest app release; mustUpgrade 1 forces the update.
 */
public class AppVersionBean extends BaseEntity {
    private int version;
    private String versionName;
    private String url;
    /**
     * md5 goes with url; this class stores both but performs no check itself.
     */
    private String md5;
    /**
     * Held as an int rather than a boolean, so callers compare it against the forcing value.
     */
    private int mustUpgrade;
    private String message;
    private String versionImage;

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public int getMustUpgrade() {
        return mustUpgrade;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionImage() {
        return versionImage;
    }
}
