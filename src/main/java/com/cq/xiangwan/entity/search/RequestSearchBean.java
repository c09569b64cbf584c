/*
 * Builds the request parameters for a paged keyword search around a coordinate. getInstance fills
 * the page size from Constants.DEFAULT_VALUE and the coordinates from
 * LocationManager.defaultLatLng, so callers only supply a page number and a keyword.
 */
package com.cq.xiangwan.entity.search;

import com.amap.api.maps.model.LatLng;
import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.analytics.LocationManager;

public class RequestSearchBean extends BaseEntity {

    /**
     * Arguments take longitude before latitude, matching the field pair locationLng then
     * locationLAT.
     */
    public RequestSearchBean(int pageNum, int pageSize, String keyword, double locationLng, double locationLAT) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.locationLng = locationLng;
        this.locationLAT = locationLAT;
    }

    /**
     * 当前页
     */
    private int pageNum;

    /**
     * 每页多少条
     */
    private int pageSize;

    /**
     * 坐标位置
     */
    private double locationLng;
    /**
     * pageNum and pageSize have no accessors here; they are set only through the constructor.
     */
    private double locationLAT;

    /**
     * 搜索关键词
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public double getLocationLAT() {
        return locationLAT;
    }

    public void setLocationLAT(double locationLAT) {
        this.locationLAT = locationLAT;
    }

    public double getLocationLng() {
        return locationLng;
    }

    public void setLocationLng(double locationLng) {
        this.locationLng = locationLng;
    }

    /**
     * Reads defaultLatLng at call time and passes its longitude and then its latitude, so each
     * request carries whatever that shared value holds at that moment.
     */
    public static RequestSearchBean getInstance(int pageNum, String keyword) {
        LatLng latLng = LocationManager.defaultLatLng;
        return new RequestSearchBean(pageNum, Constants.DEFAULT_VALUE, keyword, latLng.longitude, latLng.latitude);
    }
}
