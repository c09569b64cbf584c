/*
 * Holds one debater's profile and voting data and makes it Parcelable: ids, name and nickname,
 * vote count, ranking, a tag, a voted flag, an image, an introduction, and school and team names.
 * writeToParcel and the protected Parcel constructor share one field order, and CREATOR connects
 * that constructor to the Parcelable machinery. The nested XWEventSiteBean and DebaterTagBean
 * values are parceled through their own implementations.
 */
package com.cq.xiangwan.entity.debate;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

public class DebaterBean extends BaseEntity implements Parcelable {

    private String id;
    private String no;
    private String name;
    private String groupId;
    private int votesNumber;
    private XWEventSiteBean logVedio;
    private int ranking;
    private String mobile;
    private String nickname;
    private String userId;
    private DebaterTagBean tag;
    private boolean voted;
    private String image;
    /**
     * This initializer runs before the Parcel constructor body, which then replaces the value with
     * the parceled string. An instance rebuilt from a parcel therefore carries the sender's value,
     * null included, and not this default.
     */
    private String introduction = "我是最帅最帅的人！";//大辩手简介
    private String schoolName;
    private String teamName;

    public String getGroupId() {
        return groupId;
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

    public XWEventSiteBean getLogVedio() {
        return logVedio;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNo() {
        return no;
    }

    public int getRanking() {
        return ranking;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public DebaterTagBean getTag() {
        return tag;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getUserId() {
        return userId;
    }

    public int getVotesNumber() {
        return votesNumber;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setImage, setIntroduction, setSchoolName and setTeamName return this so they can be chained,
     * e.g. bean.setSchoolName(s).setTeamName(t). The other setters return void.
     */
    public DebaterBean setImage(String image) {
        this.image = image;
        return this;
    }
    public DebaterBean setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public void setLogVedio(XWEventSiteBean logVedio) {
        this.logVedio = logVedio;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public DebaterBean setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public void setTag(DebaterTagBean tag) {
        this.tag = tag;
    }

    public DebaterBean setTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public void setVotesNumber(int votesNumber) {
        this.votesNumber = votesNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout and must match the constructor's reads one for
        // one, because the string and int reads carry no type tags that would catch a mismatch.
        dest.writeString(this.id);
        dest.writeString(this.no);
        dest.writeString(this.name);
        dest.writeString(this.groupId);
        dest.writeInt(this.votesNumber);
        // writeParcelable records the nested object's class name before its data, which is why the
        // constructor passes a class loader to readParcelable to rebuild it. A null logVedio or
        // tag is written as null and comes back as null.
        dest.writeParcelable(this.logVedio, flags);
        dest.writeInt(this.ranking);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeString(this.userId);
        dest.writeParcelable(this.tag, flags);
        // voted is stored as a single byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.voted ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
        dest.writeString(this.introduction);
        dest.writeString(this.schoolName);
        dest.writeString(this.teamName);
    }

    /**
     * Rebuilds a debater from a parcel in writeToParcel's order. The tag read passes
     * DebaterTagBean's class loader so its nested parcel can be recreated.
     */
    protected DebaterBean(Parcel in) {
        this.id = in.readString();
        this.no = in.readString();
        this.name = in.readString();
        this.groupId = in.readString();
        this.votesNumber = in.readInt();
        this.logVedio = in.readParcelable(XWEventSiteBean.class.getClassLoader());
        this.ranking = in.readInt();
        this.mobile = in.readString();
        this.nickname = in.readString();
        this.userId = in.readString();
        this.tag = in.readParcelable(DebaterTagBean.class.getClassLoader());
        this.voted = in.readByte() != 0;
        this.image = in.readString();
        this.introduction = in.readString();
        this.schoolName = in.readString();
        this.teamName = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * of the requested size with all slots null.
     */
    public static final Parcelable.Creator<DebaterBean> CREATOR = new Parcelable.Creator<DebaterBean>() {
        @Override
        public DebaterBean createFromParcel(Parcel source) {
            return new DebaterBean(source);
        }

        @Override
        public DebaterBean[] newArray(int size) {
            return new DebaterBean[size];
        }
    };
}
