/*
 * Builds the paged query for listing sites, either with filters (category list, gender, follow
 * flag) or with defaults. The static factories set every field except the two location values,
 * which stay 0.0 until setLocationLAT and setLocationLng are called. The category list is kept as
 * one comma-joined string, not as a list.
 */
package com.cq.xiangwan.entity.find;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RequestSiteBean extends BaseEntity{

    private boolean follow;
    private int gender;
    private double locationLAT;
    private double locationLng;
    private int pageNum;
    private int pageSize;
    private int type;
    private String types;

    /**
     * Page size always comes from Constants.DEFAULT_VALUE, whatever page number the caller asks
     * for.
     */
    public static RequestSiteBean getFilter(int type, int pageNum,
                                            List<String> types, int gender, boolean follow){
        RequestSiteBean requestSiteBean = new RequestSiteBean();
        requestSiteBean.setPageNum(pageNum);
        requestSiteBean.setPageSize(Constants.DEFAULT_VALUE);
        requestSiteBean.setGender(gender);
        requestSiteBean.setTypes(types);
        requestSiteBean.setType(type);
        requestSiteBean.setFollow(follow);
        return requestSiteBean;
    }

    /**
     * Shortcut for page 0.
     */
    public static RequestSiteBean getNormal(int type){
        return getNormal(type, 0);
    }

    /**
     * Defaults are no categories (types becomes an empty string), gender -1 and follow false.
     */
    public static RequestSiteBean getNormal(int type, int pageNum){
        return getFilter(type, pageNum, new ArrayList<>(), -1, false);
    }

    public int getGender() {
        return gender;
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

    public int getType() {
        return type;
    }

    public String getTypes() {
        return types;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Joins the items with commas and no spaces, so ["a", "b", "c"] becomes "a,b,c" and a single
     * item gets no comma. A null or empty list stores "" rather than null. getTypes returns this
     * joined String, not the list.
     */
    public void setTypes(List<String> types) {
        StringBuilder typeUtils = new StringBuilder();
        if(types != null){
            for(int i = 0; i  < types.size(); i++){
                typeUtils.append(types.get(i));
                if(i < types.size() - 1){
                    typeUtils.append(",");
                }
            }
        }
        this.types = typeUtils.toString();
    }
}
