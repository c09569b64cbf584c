/*
 * Holds one record of counts, an age range, a gender, join and verify states, images and category
 * lists, and lets Android carry it between components through a Parcel. It also feeds a multi-type
 * list adapter, which picks a row layout from getItemType. Fields are written to a Parcel in
 * writeToParcel and read back in the Parcel constructor in one fixed sequence, and the two
 * sequences must stay identical. Setters replace fields directly; most return this so calls can be
 * chained, while a few return nothing.
 */
package com.cq.xiangwan.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 圈子活动
 */
public class CircleActivityBean extends BaseEntity implements Parcelable, MultiItemEntity {

    /**
     * activeActNum : 0
     * activityNum : 0
     * categories : ["string"]
     * circleRole : 0
     * cover : string
     * createDate : 0
     * crewCount : 0
     * crewCountFemale : 0
     * crewCountMale : 0
     * crewImages : ["string"]
     * gender : 0
     * id : string
     * image : string
     * introduction : string
     * joinState : 0
     * maxAge : 0
     * minAge : 0
     * name : string
     * needVerify : 0
     * state : 0
     * toVerifyCrewNum : 0
     * vitalityValue : 0
     */

    private int itemType;
    /**
     * Plain counters and codes that the shown code never range-checks; they default to 0 until set
     * or read from a Parcel.
     */
    private int activeActNum;
    private int activityNum;
    private int circleRole;
    private String cover;
    /**
     * The only field of long width, so it is the one written with writeLong and read with
     * readLong.
     */
    private long createDate;
    private int crewCount;
    private int crewCountFemale;
    private int crewCountMale;
    private int gender;
    private String id;
    private String image;
    private String introduction;
    private int joinState;
    private int maxAge;
    private int minAge;
    private String name;
    private int needVerify;
    private int state;
    private int toVerifyCrewNum;
    private int vitalityValue;
    /**
     * Either list may be null; Parcel.writeStringList records null and createStringArrayList gives
     * null back, so null survives a round trip.
     */
    private List<String> categories;
    private List<String> crewImages;

    /**
     * The row type comes from whether id is set, not from the itemType field, so a value restored
     * from a Parcel into itemType has no effect here.
     */
    @Override
    public int getItemType() {
        // Example: a bean from the no-argument constructor returns 1; after setId("x") it returns
        // 2, and an empty but non-null id also gives 2.
        if (id == null)
            return 1;
        else
            return 2;
    }

    public int getActiveActNum() {
        return activeActNum;
    }

    public int getActivityNum() {
        return activityNum;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<String> getCategories() {
        return categories;
    }


    public int getCircleRole() {
        return circleRole;
    }


    public String getCover() {
        return cover;
    }


    public long getCreateDate() {
        return createDate;
    }

    public int getCrewCount() {
        return crewCount;
    }

    public int getCrewCountFemale() {
        return crewCountFemale;
    }

    public int getCrewCountMale() {
        return crewCountMale;
    }

    public List<String> getCrewImages() {
        return crewImages;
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

    public int getJoinState() {
        return joinState;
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

    public int getState() {
        return state;
    }

    public int getToVerifyCrewNum() {
        return toVerifyCrewNum;
    }

    public int getVitalityValue() {
        return vitalityValue;
    }


    /**
     * Returning this lets calls chain, for example new
     * CircleActivityBean().setCover(c).setGender(g).
     */
    public CircleActivityBean setActiveActNum(int activeActNum) {
        this.activeActNum = activeActNum;
        return this;
    }

    public CircleActivityBean setActivityNum(int activityNum) {
        this.activityNum = activityNum;
        return this;
    }

    public CircleActivityBean setCategories(List<String> categories) {
        this.categories = categories;
        return this;
    }

    public CircleActivityBean setCircleRole(int circleRole) {
        this.circleRole = circleRole;
        return this;
    }

    public CircleActivityBean setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public CircleActivityBean setCreateDate(long createDate) {
        this.createDate = createDate;
        return this;
    }

    public CircleActivityBean setCrewCount(int crewCount) {
        this.crewCount = crewCount;
        return this;
    }

    /**
     * This setter returns void, unlike its neighbours, so a chain cannot continue past it;
     * setCrewCountMale, setCrewImages, setId, setJoinState, setName and setState behave the same
     * way.
     */
    public void setCrewCountFemale(int crewCountFemale) {
        this.crewCountFemale = crewCountFemale;
    }

    public void setCrewCountMale(int crewCountMale) {
        this.crewCountMale = crewCountMale;
    }

    public void setCrewImages(List<String> crewImages) {
        this.crewImages = crewImages;
    }

    public CircleActivityBean setGender(int gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Setting id moves this bean from row type 1 to type 2 in getItemType, and setting it back to
     * null reverses that.
     */
    public void setId(String id) {
        this.id = id;
    }

    public CircleActivityBean setImage(String image) {
        this.image = image;
        return this;
    }

    public CircleActivityBean setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public CircleActivityBean setMaxAge(int maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public CircleActivityBean setMinAge(int minAge) {
        this.minAge = minAge;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CircleActivityBean setNeedVerify(int needVerify) {
        this.needVerify = needVerify;
        return this;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CircleActivityBean setToVerifyCrewNum(int toVerifyCrewNum) {
        this.toVerifyCrewNum = toVerifyCrewNum;
        return this;
    }

    public CircleActivityBean setVitalityValue(int vitalityValue) {
        this.vitalityValue = vitalityValue;
        return this;
    }

    /**
     * Leaves numbers at 0 and strings and lists null, so getItemType reports 1 until an id is set.
     */
    public CircleActivityBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only strings, lists and numbers and no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below must match the Parcel constructor line for line; adding, removing or
        // swapping one write without the matching read shifts every later value into the wrong
        // field or type.
        dest.writeInt(this.itemType);
        dest.writeString(this.id);
        dest.writeString(this.introduction);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeStringList(this.categories);
        dest.writeLong(this.createDate);
        dest.writeInt(this.vitalityValue);
        dest.writeInt(this.crewCount);
        dest.writeInt(this.circleRole);
        dest.writeInt(this.activeActNum);
        dest.writeInt(this.activityNum);
        dest.writeInt(this.toVerifyCrewNum);
        dest.writeInt(this.joinState);
        dest.writeString(this.cover);
        dest.writeInt(this.gender);
        dest.writeInt(this.maxAge);
        dest.writeInt(this.minAge);
        dest.writeInt(this.state);
        dest.writeInt(this.needVerify);
        dest.writeStringList(this.crewImages);
        dest.writeInt(this.crewCountMale);
        dest.writeInt(this.crewCountFemale);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, including itemType first
     * and the two crew counts last.
     */
    protected CircleActivityBean(Parcel in) {
        this.itemType = in.readInt();
        this.id = in.readString();
        this.introduction = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.categories = in.createStringArrayList();
        this.createDate = in.readLong();
        this.vitalityValue = in.readInt();
        this.crewCount = in.readInt();
        this.circleRole = in.readInt();
        this.activeActNum = in.readInt();
        this.activityNum = in.readInt();
        this.toVerifyCrewNum = in.readInt();
        this.joinState = in.readInt();
        this.cover = in.readString();
        this.gender = in.readInt();
        this.maxAge = in.readInt();
        this.minAge = in.readInt();
        this.state = in.readInt();
        this.needVerify = in.readInt();
        this.crewImages = in.createStringArrayList();
        this.crewCountMale = in.readInt();
        this.crewCountFemale = in.readInt();
    }

    /**
     * Android finds this public static field by name when it rebuilds a bean from a Parcel;
     * createFromParcel delegates to the protected constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<CircleActivityBean> CREATOR = new Creator<CircleActivityBean>() {
        @Override
        public CircleActivityBean createFromParcel(Parcel source) {
            return new CircleActivityBean(source);
        }

        @Override
        public CircleActivityBean[] newArray(int size) {
            return new CircleActivityBean[size];
        }
    };
}
