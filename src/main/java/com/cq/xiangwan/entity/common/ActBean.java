/*
 * Describes one activity as plain data: id, title, type and category, start and end times, place,
 * fee, sign-up limits, state, content blocks, creator and the crews taking part. It has no logic,
 * and each field has a plain getter and setter. Only the default constructor exists, so every
 * field keeps its Java default until it is set. The place is held twice, as a GeoLocationBean and
 * as a LocationBean. The crews are held both as a flat list and as a grouped list, and each is
 * filled on its own.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.crew.CrewGroupBean;

import java.util.List;

public class ActBean extends BaseEntity {

    //    报名人数上限
    private int maxCrew;
    //    地理位置
    private GeoLocationBean geoLocation;

    /**
     * State is an int with no named values in this class.
     */
    private int state;

    private String voiceUrl;

    private String type;

    private int minAge;

    private String id;

    private String category;
    //    活动时间
    private int date;

    //    活动结束时间
    private int endDate;

    //    地址
    private LocationBean location;

    /**
     * Together with minAge and gender, this makes up the sign-up limits; no method here checks
     * that minAge is not above maxAge.
     */
    private int maxAge;

    //    是否需要认证
    private int needVerify;

    private String subCategory;

    private String otherCondition;

    /**
     * The fee is an int, so fractional amounts cannot be stored.
     */
    private int fee;

//    活动参与人数

    private int crewCount;


    //    报名性别
    private int gender;

    private String title;

//    活动内容
    private List<ActContentBean> content;

    /**
     * The grouped and flat crew lists are separate fields, and setting one updates neither the
     * other nor crewCount.
     */
    private List<CrewGroupBean> crewGroupList;

    /**
     * The creator is typed Object, so callers must check its runtime type before they use it.
     */
    private Object creator;

    private List<CrewBean> crewList;

    public String getCategory() {
        return category;
    }

    public List<ActContentBean> getContent() {
        return content;
    }

    public Object getCreator() {
        return creator;
    }

    /**
     * Returns the stored count rather than crewList.size(), so the two can differ when only one of
     * them is set.
     */
    public int getCrewCount() {
        return crewCount;
    }

    public List<CrewGroupBean> getCrewGroupList() {
        return crewGroupList;
    }

    public List<CrewBean> getCrewList() {
        return crewList;
    }

    /**
     * Both times are plain ints, and no method here checks that endDate is not before date.
     */
    public int getDate() {
        return date;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getFee() {
        return fee;
    }

    public int getGender() {
        return gender;
    }

    public GeoLocationBean getGeoLocation() {
        return geoLocation;
    }

    public String getId() {
        return id;
    }

    public LocationBean getLocation() {
        return location;
    }

    public int getMaxAge() {
        return maxAge;
    }

    /**
     * This is the sign-up cap as stored; no method here compares it with crewCount.
     */
    public int getMaxCrew() {
        return maxCrew;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getNeedVerify() {
        return needVerify;
    }

    public String getOtherCondition() {
        return otherCondition;
    }

    public int getState() {
        return state;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(List<ActContentBean> content) {
        this.content = content;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setCrewCount(int crewCount) {
        this.crewCount = crewCount;
    }

    public void setCrewGroupList(List<CrewGroupBean> crewGroupList) {
        this.crewGroupList = crewGroupList;
    }

    public void setCrewList(List<CrewBean> crewList) {
        this.crewList = crewList;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGeoLocation(GeoLocationBean geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxCrew(int maxCrew) {
        this.maxCrew = maxCrew;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setNeedVerify(int needVerify) {
        this.needVerify = needVerify;
    }

    public void setOtherCondition(String otherCondition) {
        this.otherCondition = otherCondition;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
