/*
 * Holds one entry of a debate video strip: its position number, the video file name, a cover image
 * and an enable flag.
 */
package com.cq.xiangwan.entity.debate;

import com.app.main.framework.entity.BaseEntity;

/**
 * One button of a debate's video position strip: 1-based position, the video's file name, its
 * cover image; a disabled button marks the video that is selected.
 */
public class DebateVideoPositionBean extends BaseEntity {
    private int position;
    private String fileName;
    private boolean enable;
    private String image;

    public DebateVideoPositionBean(int position, String fileName, boolean enable, String image) {
        this.position = position;
        this.fileName = fileName;
        this.enable = enable;
        this.image = image;
    }

    /**
     * Convenience form that starts the entry enabled; only the four-argument form or setEnable can
     * disable it.
     */
    public DebateVideoPositionBean(int position, String fileName, String image) {
        this(position, fileName, true, image);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns fileName under the name getVideoUrl, so whatever string was passed as fileName is
     * what callers get as the video source.
     */
    public String getVideoUrl() {
        return fileName;
    }

    public String getThumb() {
        return image;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * enable is the only field that can change after construction.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
