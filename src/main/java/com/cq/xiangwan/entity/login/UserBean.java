/*
 * Holds a user's profile and session data: identity, tokens, contact handles, cover images, social
 * flags, bound third-party nicknames and a debater tag. As a Parcelable, a whole user can be
 * passed between Android components, and UserConvert turns it to and from a JSON string for
 * storage. The Parcel constructor and writeToParcel share one fixed field order, so a change in
 * one must be made in the other. There is no public constructor, so instances come from CREATOR or
 * from Gson in UserConvert.
 */
package com.cq.xiangwan.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.debate.DebaterTagBean;

import java.util.List;

public class UserBean extends BaseEntity implements Parcelable {

    private int level;        //等级
    private int point;        //辣条
    private String id;           //普通会员编号
    private String number;
    /**
     * Written to the Parcel and to the JSON form alike, so every copy of the user carries it.
     */
    private String token;
    private String name;       //昵称
    private String image;     //头像
    private String mobile;     //手机号
    private String imToken;  // Im_token
    private String joinDate;   // 注册时间

    private int gender;        //性别
    private long birthday;    //出生年月日
    private String wechat;    //微信号
    private String qq;        //   qq 号
    private String coverImage;    // 封面
    /**
     * Sits beside the single coverImage. The list is parcelled with writeStringList, and a null
     * list reads back as null.
     */
    private List<String> coverImages;
    /**
     * isBlock, isFollow, isFriend and showActivityAtHome are each parcelled as one byte, 1 for
     * true and 0 for false. On reading, any non-zero byte means true.
     */
    private boolean isBlock;       //是否被拉黑
    private boolean isFollow;      //是否关注
    private boolean isFriend;
    private String introduction;
    private int playmateNum;  // 玩伴数量
    private String openQQNickname;  // QQbangding
    private String openWXNickname;
    private boolean showActivityAtHome;  // 主页活动是否显示
    /**
     * A nested Parcelable that may be null. It is written with writeParcelable and read back with
     * DebaterTagBean's class loader.
     */
    private DebaterTagBean userTag; // 辩手标签

    /**
     * Reads in writeToParcel's order, not in the order the fields are declared. For example, id
     * comes first and introduction is read right after gender. When adding a field, follow
     * writeToParcel, not the field list.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        number = in.readString();
        name = in.readString();
        mobile = in.readString();
        image = in.readString();
        level = in.readInt();
        point = in.readInt();
        token = in.readString();
        imToken = in.readString();
        joinDate = in.readString();
        gender = in.readInt();
        introduction = in.readString();
        birthday = in.readLong();
        wechat = in.readString();
        qq = in.readString();
        coverImage = in.readString();
        // Gives a new ArrayList, or null if a null list was written.
        coverImages = in.createStringArrayList();
        isBlock = in.readByte() != 0;
        isFollow = in.readByte() != 0;
        isFriend = in.readByte() != 0;
        // showActivityAtHome is read right after the other three flags, even though it is declared
        // later, to match writeToParcel.
        showActivityAtHome = in.readByte() != 0;
        playmateNum = in.readInt();
        openQQNickname = in.readString();
        openWXNickname = in.readString();
        // The class loader lets the Parcel find DebaterTagBean's CREATOR. The result is null if
        // null was written.
        userTag = in.readParcelable(DebaterTagBean.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild a UserBean, or an array of them, from a Parcel.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public long getBirthday() {
        return birthday;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImToken() {
        return imToken;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public int getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOpenQQNickname() {
        return openQQNickname;
    }

    public String getOpenWXNickname() {
        return openWXNickname;
    }

    public int getPlaymateNum() {
        return playmateNum;
    }

    public int getPoint() {
        return point;
    }

    public String getQq() {
        return qq;
    }

    public String getToken() {
        return token;
    }

    public DebaterTagBean getUserTag() {
        return userTag;
    }

    public String getWechat() {
        return wechat;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isShowActivityAtHome() {
        return showActivityAtHome;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCoverImages(List<String> coverImages) {
        this.coverImages = coverImages;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpenQQNickname(String openQQNickname) {
        this.openQQNickname = openQQNickname;
    }

    public void setOpenWXNickname(String openWXNickname) {
        this.openWXNickname = openWXNickname;
    }

    public void setPlaymateNum(int playmateNum) {
        this.playmateNum = playmateNum;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setShowActivityAtHome(boolean showActivityAtHome) {
        this.showActivityAtHome = showActivityAtHome;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserTag(DebaterTagBean userTag) {
        this.userTag = userTag;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(image);
        dest.writeInt(level);
        dest.writeInt(point);
        dest.writeString(token);
        dest.writeString(imToken);
        dest.writeString(joinDate);
        dest.writeInt(gender);
        dest.writeString(introduction);
        dest.writeLong(birthday);
        dest.writeString(wechat);
        dest.writeString(qq);
        dest.writeString(coverImage);
        // A null list is written as a marker, so it reads back as null rather than as an empty
        // list.
        dest.writeStringList(coverImages);
        dest.writeByte((byte) (isBlock ? 1 : 0));
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeByte((byte) (isFriend ? 1 : 0));
        dest.writeByte((byte) (showActivityAtHome ? 1 : 0));
        dest.writeInt(playmateNum);
        dest.writeString(openQQNickname);
        dest.writeString(openWXNickname);
        // flags are handed on to the nested object's own writeToParcel.
        dest.writeParcelable(userTag, flags);
    }
}
