/*
 * Collects the fields of a circle to create or edit: id, cover, name, introduction, image, two
 * category lists, age and gender limits and a verification flag. It can be filled through the
 * no-argument constructor plus setters. It can also be built with one of two constructors that
 * each set only part of the fields. Whatever a constructor skips keeps its Java default, which is
 * null for strings and lists and 0 for ints.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class RequestCreateCircleBean extends BaseEntity {
    /**
     * The id has no constructor parameter and only setId fills it, so instances built with either
     * field constructor leave it null.
     */
    private String id;
    //    封面图
    private String cover;

    //		需要验证标识
    private int needVerify;

    //		最小报名年龄限制
//		最大报名年龄限制
    private int maxAge;
    /**
     * No method here compares minAge with maxAge, so the two limits are kept exactly as the caller
     * sets them.
     */
    private int minAge;

    //		报名性别限制
    private int gender;
    //		圈子缩略图
//		圈子介绍
//		圈子名称
    private String image;
    private String introduction;
    private String name;

    //		分类数组
    private List<String> categories;

    /**
     * This second category list is set only by the seven-argument constructor or
     * setMainCategories; the five-argument constructor leaves it null.
     */
    private List<String> mainCategories;

    public RequestCreateCircleBean() {

    }



    public List<String> getCategories() {
        return categories;
    }

    public String getCover() {
        return cover;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getMainCategories() {
        return mainCategories;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public String getName() {
        return name;
    }

    public int getNeedVerify() {
        return needVerify;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Unlike the other setters it returns this, so it can be chained straight after construction,
     * as in new RequestCreateCircleBean(cover, image, intro, name, cats).setMainCategories(list).
     */
    public RequestCreateCircleBean setMainCategories(List<String> mainCategories) {
        this.mainCategories = mainCategories;
        return this;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedVerify(int needVerify) {
        this.needVerify = needVerify;
    }

    /**
     * Leaves gender, maxAge, minAge and needVerify at 0, and id and mainCategories null.
     */
    public RequestCreateCircleBean(String cover, String image, String introduction, String name, List<String> categories) {
        this.cover = cover;
        this.image = image;
        this.introduction = introduction;
        this.name = name;
        this.categories = categories;
    }

    /**
     * Adds gender and mainCategories to what the five-argument form sets, but id, needVerify,
     * maxAge and minAge still keep their defaults.
     */
    public RequestCreateCircleBean(String cover, int gender, String image, String introduction, String name, List<String> categories, List<String> mainCategories) {
        this.cover = cover;
        this.gender = gender;
        this.image = image;
        this.introduction = introduction;
        this.name = name;
        this.categories = categories;
        this.mainCategories = mainCategories;
    }
}
