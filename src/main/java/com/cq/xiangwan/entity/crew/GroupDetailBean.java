/*
 * Carries the details of one team together with the activity it belongs to. These cover the team's
 * id, name, creator id and image, creation date, state and capacity, the myRole value, and the
 * activity's picture, time, title and LocationBean position. Every field is a plain getter and
 * setter property with no validation, so a reader gets null or 0 for anything left unset.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.common.LocationBean;

public class GroupDetailBean extends BaseEntity {
    private String id; // team id
    private String name;                                   // team name
    private String creatorId;                             // 队长id
    private String activityId;                           // 活动id
    /**
     * date and activityDate are both longs that pass through with no unit conversion, so whatever
     * unit the data uses is kept unchanged.
     */
    private long date;                                    // 创建日期
    private int state;                                     // 状态
    private String creatorImage; //	组标ico
    /**
     * crewMaxNum and crewNowNum are independent ints. Nothing here keeps crewNowNum at or below
     * crewMaxNum, so values such as 5 and 4 are stored as given.
     */
    private int crewMaxNum;// 	成员数限制
    private int crewNowNum;// 	成员数实时
    /**
     * Stored as a raw int; this class defines no meaning for its values.
     */
    private int myRole;// 我的角色
    private String activityCategoryPic; //	活动分类图片
    private long activityDate; // 	活动时间
    private String activityTitle; // 	活动名称
    /**
     * This field is null until set, so callers must check it before reading a position from it.
     */
    private LocationBean activityLocation; //	活动位置

    public String getActivityCategoryPic() {
        return activityCategoryPic;
    }

    public long getActivityDate() {
        return activityDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public LocationBean getActivityLocation() {
        return activityLocation;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorImage() {
        return creatorImage;
    }

    public int getCrewMaxNum() {
        return crewMaxNum;
    }

    public int getCrewNowNum() {
        return crewNowNum;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getMyRole() {
        return myRole;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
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

    public void setActivityLocation(LocationBean activityLocation) {
        this.activityLocation = activityLocation;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorImage(String creatorImage) {
        this.creatorImage = creatorImage;
    }

    public void setCrewMaxNum(int crewMaxNum) {
        this.crewMaxNum = crewMaxNum;
    }

    public void setCrewNowNum(int crewNowNum) {
        this.crewNowNum = crewNowNum;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMyRole(int myRole) {
        this.myRole = myRole;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }
}
