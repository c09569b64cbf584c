/*
 * Builds the paged query for the want-to-play list: page number, fixed page size, gender and a
 * comma-joined category string. It matches RequestSiteBean but has no type or follow fields. The
 * location stays 0.0 unless it is set after construction.
 */
package com.cq.xiangwan.entity.find;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RequestWantToPlayBean extends BaseEntity {

    private int gender;
    private double locationLAT;
    private double locationLng;
    private int pageNum;
    private int pageSize;
    private String types;

    /**
     * Page size is always Constants.DEFAULT_VALUE. The two location fields are left at their
     * defaults.
     */
    public static RequestWantToPlayBean getFilter(int pageNum,
                                            List<String> types, int gender){
        RequestWantToPlayBean requestSiteBean = new RequestWantToPlayBean();
        requestSiteBean.setPageNum(pageNum);
        requestSiteBean.setPageSize(Constants.DEFAULT_VALUE);
        requestSiteBean.setGender(gender);
        requestSiteBean.setTypes(types);
        return requestSiteBean;
    }

    /**
     * Starts at page 0.
     */
    public static RequestWantToPlayBean getNormal(){
        return getNormal(0);
    }

    /**
     * Defaults are gender -1 and no categories, so types becomes the empty string.
     */
    public static RequestWantToPlayBean getNormal(int pageNum){
        return getFilter(pageNum, new ArrayList<>(), -1);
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

    public String getTypes() {
        return types;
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

    /**
     * Stores the list as one string, so ["x", "y"] becomes "x,y". Null or empty input stores "",
     * so after this runs getTypes never returns null.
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
