/*
 * Gathers the fields of an activity being created into one mutable bean. Each private field sits
 * just below its getter and setter, and every setter returns this so calls can be chained. The
 * place and the body come in as nested objects: a LocationBean and a list of ContentBean items. No
 * setter checks or converts its argument.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Function: 创建发起的活动 <br>
 */
public class CreateActivityBean extends BaseEntity {

    public String getTitle() {
        return title;
    }

    public CreateActivityBean setTitle(String title) {
        this.title = title;
        return this;
    }

    private String title;

    public String getCategory() {
        return category;
    }

    public CreateActivityBean setCategory(String category) {
        this.category = category;
        return this;
    }

    private String category;

    public String getSubCategory() {
        return subCategory;
    }

    public CreateActivityBean setSubCategory(String subCategory) {
        this.subCategory = subCategory;
        return this;
    }

    private String subCategory;

    public String getType() {
        return type;
    }

    public CreateActivityBean setType(String type) {
        this.type = type;
        return this;
    }

    private String type;

    public String getActivityId() {
        return activityId;
    }

    public CreateActivityBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    private String activityId;

    /**
     * date and endDate are plain longs; no unit or ordering between them is enforced here, and
     * both start at zero.
     */
    public long getDate() {
        return date;
    }

    public CreateActivityBean setDate(long date) {
        this.date = date;
        return this;
    }

    private long date;

    public LocationBean getLocation() {
        return location;
    }

    public CreateActivityBean setLocation(LocationBean location) {
        this.location = location;
        return this;
    }

    /**
     * location stays null until setLocation is called.
     */
    private LocationBean location;

    public int getMinAge() {
        return minAge;
    }

    public CreateActivityBean setMinAge(int minAge) {
        this.minAge = minAge;
        return this;
    }

    /**
     * The age bounds default to zero and are stored independently; nothing here keeps minAge at or
     * below maxAge.
     */
    private int minAge;

    public int getMaxAge() {
        return maxAge;
    }

    public CreateActivityBean setMaxAge(int maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    private int maxAge;

    public int getMaxCrew() {
        return maxCrew;
    }

    public CreateActivityBean setMaxCrew(int maxCrew) {
        this.maxCrew = maxCrew;
        return this;
    }

    /**
     * maxCrew and gender are ints that default to zero, and no range is applied to either of them.
     */
    private int maxCrew;

    public int getGender() {
        return gender;
    }

    public CreateActivityBean setGender(int gender) {
        this.gender = gender;
        return this;
    }

    private int gender;

    /**
     * fee is a double, so amounts carry binary floating-point rounding; it defaults to 0.0.
     */
    public double getFee() {
        return fee;
    }

    public CreateActivityBean setFee(double fee) {
        this.fee = fee;
        return this;
    }

    private double fee;

    /**
     * needVerify is held as an int rather than a boolean, so any integer value passes through
     * unchanged.
     */
    public int getNeedVerify() {
        return needVerify;
    }

    public CreateActivityBean setNeedVerify(int needVerify) {
        this.needVerify = needVerify;
        return this;
    }

    private int needVerify;

    public String getOtherCondition() {
        return otherCondition;
    }

    public CreateActivityBean setOtherCondition(String otherCondition) {
        this.otherCondition = otherCondition;
        return this;
    }

    private String otherCondition;

    public List<ContentBean> getContent() {
        return content;
    }

    public CreateActivityBean setContent(List<ContentBean> content) {
        this.content = content;
        return this;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getContent.
     */
    private List<ContentBean> content;

    public long getEndDate() {
        return endDate;
    }

    public CreateActivityBean setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    private long endDate;
}
