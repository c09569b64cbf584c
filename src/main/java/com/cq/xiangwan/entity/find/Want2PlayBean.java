/*
 * Carries one entry of the want-to-play list: a person (id, name, image, gender, relationship) and
 * an activity (id, title, category picture, date). It has no logic and is only filled and read
 * through its accessors. Lists of it arrive inside the pages held by Want2PlayResultBean.
 */
package com.cq.xiangwan.entity.find;

import com.app.main.framework.entity.BaseEntity;

public class Want2PlayBean extends BaseEntity {

    private String activityCategoryPic;
    /**
     * Held as a long, so the date is a numeric value rather than formatted text, and readers must
     * format it themselves.
     */
    private long activityDate;
    private String activityId;
    private String activityTitle;
    private int gender;
    private String id;
    private String image;
    /**
     * Typed as Object, so readers must check its runtime type before treating it as text.
     */
    private Object introduction;
    private String name;
    /**
     * An int code. Its values are not defined in this class.
     */
    private int relationship;

    public String getActivityCategoryPic() {
        return activityCategoryPic;
    }

    public long getActivityDate() {
        return activityDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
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

    public Object getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setActivityCategoryPic(String activityCategoryPic) {
        this.activityCategoryPic = activityCategoryPic;
    }

    public void setActivityDate(long activityDate) {
        this.activityDate = activityDate;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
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

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }
}
