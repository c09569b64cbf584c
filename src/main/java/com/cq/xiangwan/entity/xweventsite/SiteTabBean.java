/*
 * Describes one tab by a numeric type, a display name and a banner type, all of which can be
 * changed after construction.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

public class SiteTabBean extends BaseEntity{

    private int type;
    private String tabName;
    private int bannerType;

    /**
     * Defaults bannerType to -1 rather than 0, so a tab built this way never reads as having
     * banner type 0; the three-argument form stores whatever value it is given.
     */
    public SiteTabBean(int type, String tabName) {
        this.type = type;
        this.tabName = tabName;
        bannerType = -1;
    }

    public SiteTabBean(int type, String tabName, int bannerType) {
        this.type = type;
        this.tabName = tabName;
        this.bannerType = bannerType;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getTabName() {
        return tabName;
    }

    public int getType() {
        return type;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
