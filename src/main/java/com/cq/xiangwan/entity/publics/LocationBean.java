/*
 * Holds a place as latitude and longitude strings, plus named province, city, area and
 * business-area fields and a snippet, all null until set. Most setters return this for chaining,
 * but setLatitude and setLongitude return void, so they must be called as separate statements.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

/**
 * Function: 位置 <br>
 */
public class LocationBean extends BaseEntity {


    /**
     * 纬度
     */
    private String latitude;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 片区
     */
    private String adName;

    /**
     * 商圈
     */
    private String businessArea;

    /**
     * 城市
     */
    private String cityName;

    /**
     * 省份
     */
    private String provinceName;

    /**
     * snippet is stored exactly as given and read back through getSnippet.
     */
    private String snippet;

    public String getAdName() {
        return adName;
    }

    public LocationBean setAdName(String adName) {
        this.adName = adName;
        return this;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public LocationBean setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public LocationBean setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use; nothing
     * here validates their format.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public LocationBean setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public LocationBean setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
