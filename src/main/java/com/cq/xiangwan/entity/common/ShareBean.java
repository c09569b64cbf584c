/*
 * Pairs two int values, shareIcon and shareName, given in the constructor or replaced through the
 * setters. Neither value is checked, so any int is stored as given.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

public class ShareBean extends BaseEntity {

    private int shareIcon;
    private int shareName;

    public ShareBean(int shareIcon, int shareName) {
        this.shareIcon = shareIcon;
        this.shareName = shareName;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public int getShareName() {
        return shareName;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareName(int shareName) {
        this.shareName = shareName;
    }
}
