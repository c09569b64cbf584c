/*
 * Carries the parameters of a paged, location-based list query: page number and size, a longitude
 * and latitude pair, and optional keyword, types, fee and gender filters. Instances come only from
 * the two getInstance factories, which split a LatLng into its two coordinates and fix the page
 * size to Constants.DEFAULT_VALUE. setFee, setGender and setTypes return the bean, so filters can
 * be chained onto a factory result; the other setters return nothing.
 */
package com.cq.xiangwan.entity.common;

import com.amap.api.maps.model.LatLng;
import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestActListBean extends BaseEntity {

    /**
     * 页数，第几页
     */
    private int pageNum;
    /**
     * 显示条数
     */
    private int pageSize;
    /**
     * 经纬度，查找的范围
     */
    private double locationLng;
    private double locationLAT;
    /**
     * 搜索关键字
     */
    private String keyword;
    /**
     * 类型，逗号分割表示多个查询
     */
    private String types;
    /**
     * 费用类型
     */
    private String fee;
    /**
     * 性别
     */
    private String gender;

    /**
     * This constructor is private, so callers must go through getInstance. Its argument order puts
     * longitude before latitude, to fill locationLng and then locationLAT.
     */
    private RequestActListBean(int pageNum, int pageSize, double locationLng, double locationLAT,
                               String keyword, String types, String fee, String gender) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.locationLng = locationLng;
        this.locationLAT = locationLAT;
        this.keyword = keyword;
        this.types = types;
        this.fee = fee;
        this.gender = gender;
    }

    /**
     * For example, a LatLng with latitude 10.0 and longitude 20.0 and page 2 gives locationLng
     * 20.0, locationLAT 10.0, pageNum 2, and all four filters null.
     */
    public static RequestActListBean getInstance(LatLng latLng, int pageNum) {
        double lat = latLng.latitude;
        double lan = latLng.longitude;
        return new RequestActListBean(pageNum, Constants.DEFAULT_VALUE, lan, lat, null, null, null, null);
    }

    public String getFee() {
        return fee;
    }

    public String getGender() {
        return gender;
    }

    public String getKeyword() {
        return keyword;
    }

    public double getLocationLAT() {
        return locationLAT;
    }

    public double getLocationLng() {
        return locationLng;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTypes() {
        return types;
    }

    public RequestActListBean setFee(String fee) {
        this.fee = fee;
        return this;
    }

    public RequestActListBean setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLocationLAT(double locationLAT) {
        this.locationLAT = locationLAT;
    }

    public void setLocationLng(double locationLng) {
        this.locationLng = locationLng;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public RequestActListBean setTypes(String types) {
        this.types = types;
        return this;
    }

    /**
     * Splits the coordinates the same way as the two-argument factory, but passes types, fee and
     * sex through as the types, fee and gender filters. keyword stays null and can only be set
     * afterwards with setKeyword.
     */
    public static RequestActListBean getInstance(LatLng latLng, int pageNum, String types, String fee, String sex) {
        double lat = latLng.latitude;
        double lan = latLng.longitude;
        return new RequestActListBean(pageNum, Constants.DEFAULT_VALUE, lan, lat, null, types, fee, sex);
    }
}
