/*
 * Holds one circle's data both as a list row and as a Parcelable, so the same object can feed a
 * multi-type adapter and travel between Android components. Fields are filled through setters or
 * through the Parcel constructor, and read back through plain getters. getItemType narrows the
 * stored row type to 1 or 2, which is what the adapter uses to pick a row layout. writeToParcel
 * and the Parcel constructor form one wire format: each field is written and read in the same
 * fixed sequence, and CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.cq.xiangwan.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.user.UserCircleBean;

import java.util.List;

public class CircleBean extends BaseEntity implements MultiItemEntity, Parcelable {
    /**
     * Row type for the adapter. Only the no-argument constructor sets it to 1. The String and
     * two-int constructors leave it at 0 until getItemType turns it into 2.
     */
    private int itemType;
    private String id;
    private String introduction;//简介
    private String image;//头像
    private String name;//名称
    private List<String> categories;
    private long createDate;
    private int gender;
    private int minAge;//最小年龄
    private int maxAge;//最大年龄
    private int needVerify;  // 加入圈子是否需要验证
    private UserBaseBean creator;  // 创始人信息
    private int crewCountMale;
    private int crewCountFemale;
    private int crewCount;//圈子人数
    private int state;   // 当前圈子状态
    private String notification;   // 圈子介绍内容
    private UserBaseBean notificationCreator;   // 编辑介绍的人
    private long notificationEditDate;  //   上次编辑圈子介绍的时间
    private boolean isOfficial;     //  是否官方圈子
    private String cover;           //圈子封面
    private int toVerifyCrewNum;    //待审核成员总数
    private int activeActNum;
    private int activityNum;
    private int vitalityValue;      //圈子活跃值
    private int circleRole;         //用户圈内角色
    private int joinState;          //用户正在加入此圈的状态
    private List<String> crewImages;  //参与用户的默认头像
    private List<String> crewImagesDesc; //参与用户的默认头像文字
    private List<UserCircleBean> crewMember;
    private int maxChatGroupId;    // 大群的id
    private int chatGroupId;       // 小群的id
    private int maxCount;

    /**
     * Marks the bean as row type 1. Every other field starts at its Java default: null, 0 or
     * false.
     */
    public CircleBean() {
        itemType = 1;
    }

    /**
     * Sets only the id. itemType stays 0, so getItemType will report 2 for this instance.
     */
    public CircleBean(String id) {
        this.id = id;
    }

    /**
     * Sets only state and circleRole. Like the id constructor, it leaves itemType at 0, so the row
     * type becomes 2 on the first getItemType call.
     */
    public CircleBean(int state, int circleRole) {
        this.state = state;
        this.circleRole = circleRole;
    }

    public int getActiveActNum() {
        return activeActNum;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public List<String> getCategories() {
        return categories;
    }

    public int getChatGroupId() {
        return chatGroupId;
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

    public UserBaseBean getCreator() {
        return creator;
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

    public List<String> getCrewImagesDesc() {
        return crewImagesDesc;
    }

    public List<UserCircleBean> getCrewMember() {
        return crewMember;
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

    @Override
    public int getItemType() {
        // Any stored value other than 1 is rewritten to 2 and kept, so the result is always 1 or
        // 2. For example, 0 from the id constructor or 7 from setItemType both come back as 2, and
        // later calls keep returning 2 until setItemType changes it again.
        if (itemType != 1)
            itemType = 2;
        return itemType;
    }

    public int getJoinState() {
        return joinState;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMaxChatGroupId() {
        return maxChatGroupId;
    }

    public int getMaxCount() {
        return maxCount;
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

    public String getNotification() {
        return notification;
    }

    public UserBaseBean getNotificationCreator() {
        return notificationCreator;
    }

    public long getNotificationEditDate() {
        return notificationEditDate;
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

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setActiveActNum(int activeActNum) {
        this.activeActNum = activeActNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setChatGroupId(int chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setCircleRole(int circleRole) {
        this.circleRole = circleRole;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreator(UserBaseBean creator) {
        this.creator = creator;
    }

    public void setCrewCount(int crewCount) {
        this.crewCount = crewCount;
    }

    public void setCrewCountFemale(int crewCountFemale) {
        this.crewCountFemale = crewCountFemale;
    }

    public void setCrewCountMale(int crewCountMale) {
        this.crewCountMale = crewCountMale;
    }

    public void setCrewImages(List<String> crewImages) {
        this.crewImages = crewImages;
    }

    public void setCrewImagesDesc(List<String> crewImagesDesc) {
        this.crewImagesDesc = crewImagesDesc;
    }

    public void setCrewMember(List<UserCircleBean> crewMember) {
        this.crewMember = crewMember;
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
     * Stored as given. The 1-or-2 narrowing only happens on the next getItemType call.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxChatGroupId(int maxChatGroupId) {
        this.maxChatGroupId = maxChatGroupId;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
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

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setNotificationCreator(UserBaseBean notificationCreator) {
        this.notificationCreator = notificationCreator;
    }

    public void setNotificationEditDate(long notificationEditDate) {
        this.notificationEditDate = notificationEditDate;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToVerifyCrewNum(int toVerifyCrewNum) {
        this.toVerifyCrewNum = toVerifyCrewNum;
    }

    public void setVitalityValue(int vitalityValue) {
        this.vitalityValue = vitalityValue;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back one for one.
     * Moving, adding or removing a write here without the same change there shifts every later
     * read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // itemType is written raw rather than through getItemType, so a stored 0 travels as 0 and
        // is narrowed only when read on the other side.
        dest.writeInt(this.itemType);
        dest.writeString(this.id);
        dest.writeString(this.introduction);
        dest.writeString(this.image);
        dest.writeString(this.name);
        // A null list is written as a marker and comes back as null from createStringArrayList,
        // not as an empty list.
        dest.writeStringList(this.categories);
        dest.writeLong(this.createDate);
        dest.writeInt(this.gender);
        dest.writeInt(this.minAge);
        dest.writeInt(this.maxAge);
        dest.writeInt(this.needVerify);
        // Nested user beans are written together with their class name so readParcelable can
        // rebuild them. A null creator is allowed and reads back as null.
        dest.writeParcelable(this.creator, flags);
        dest.writeInt(this.crewCountMale);
        dest.writeInt(this.crewCountFemale);
        dest.writeInt(this.crewCount);
        dest.writeInt(this.state);
        dest.writeString(this.notification);
        dest.writeParcelable(this.notificationCreator, flags);
        dest.writeLong(this.notificationEditDate);
        // The flag travels as a single byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isOfficial ? (byte) 1 : (byte) 0);
        dest.writeString(this.cover);
        dest.writeInt(this.toVerifyCrewNum);
        dest.writeInt(this.activeActNum);
        dest.writeInt(this.activityNum);
        dest.writeInt(this.vitalityValue);
        dest.writeInt(this.circleRole);
        dest.writeInt(this.joinState);
        dest.writeStringList(this.crewImages);
        dest.writeStringList(this.crewImagesDesc);
        // Members go out as a typed list, which the reader must rebuild with
        // UserCircleBean.CREATOR rather than with a class loader.
        dest.writeTypedList(this.crewMember);
        dest.writeInt(this.maxChatGroupId);
        dest.writeInt(this.chatGroupId);
        dest.writeInt(this.maxCount);
    }

    /**
     * Rebuilds a bean from a Parcel by reading exactly what writeToParcel wrote, in the same
     * sequence. It is protected and is reached through CREATOR.
     */
    protected CircleBean(Parcel in) {
        // Restores itemType exactly as written, so the no-argument constructor's default of 1 does
        // not apply here.
        this.itemType = in.readInt();
        this.id = in.readString();
        this.introduction = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.categories = in.createStringArrayList();
        this.createDate = in.readLong();
        this.gender = in.readInt();
        this.minAge = in.readInt();
        this.maxAge = in.readInt();
        this.needVerify = in.readInt();
        // UserBaseBean's class loader is passed so the nested bean's class can be resolved when
        // the Parcel is unpacked in another component.
        this.creator = in.readParcelable(UserBaseBean.class.getClassLoader());
        this.crewCountMale = in.readInt();
        this.crewCountFemale = in.readInt();
        this.crewCount = in.readInt();
        this.state = in.readInt();
        this.notification = in.readString();
        this.notificationCreator = in.readParcelable(UserBaseBean.class.getClassLoader());
        this.notificationEditDate = in.readLong();
        this.isOfficial = in.readByte() != 0;
        this.cover = in.readString();
        this.toVerifyCrewNum = in.readInt();
        this.activeActNum = in.readInt();
        this.activityNum = in.readInt();
        this.vitalityValue = in.readInt();
        this.circleRole = in.readInt();
        this.joinState = in.readInt();
        this.crewImages = in.createStringArrayList();
        this.crewImagesDesc = in.createStringArrayList();
        this.crewMember = in.createTypedArrayList(UserCircleBean.CREATOR);
        this.maxChatGroupId = in.readInt();
        this.chatGroupId = in.readInt();
        this.maxCount = in.readInt();
    }

    /**
     * Reports no special contents, since none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to unpack a bean and newArray to size arrays of beans.
     * newArray returns an array of nulls that the caller fills.
     */
    public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
        @Override
        public CircleBean createFromParcel(Parcel source) {
            return new CircleBean(source);
        }

        @Override
        public CircleBean[] newArray(int size) {
            return new CircleBean[size];
        }
    };
}
