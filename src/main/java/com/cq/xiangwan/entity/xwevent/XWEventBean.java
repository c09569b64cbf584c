/*
 * Holds one activity record, its content, place, times, fee, crew limits, creator and circle,
 * together with screen-side state such as audio playback, selection and progress, and can cross
 * between Android components as a Parcelable. Most setters return this so calls can chain, while a
 * few return void. writeToParcel and the Parcel constructor must move every field in the same
 * order, because a Parcel is a flat stream with no field names. The CREATOR field rebuilds beans
 * through that constructor. getItemType lets a multi-item list adapter pick a row layout from
 * whether the circle field is set.
 */
package com.cq.xiangwan.entity.xwevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.user.UserIntroductionBean;

import java.util.List;

/**
 * 活动实体类
 */
public class XWEventBean extends BaseEntity implements Parcelable, MultiItemEntity {

    /**
     * Server-facing data: identity, text, classification, place, times and joining rules, each
     * carried through the parcel in the order they are declared here up to voiceType.
     */
    private String activityId;
    private String title;
    private List<ActContentBean> content;
    private String type, category, subCategory;
    private LocationBean location;
    /**
     * The three times are plain longs with no conversion in this class; they are written and read
     * back as they are.
     */
    private long date, endDate, datePublish;
    private int maxCrew;
    private double fee;
    /**
     * Gender and the age bounds are stored as given; nothing here checks that minAge is not above
     * maxAge.
     */
    private int gender, minAge, maxAge;
    private String otherCondition;
    private int needVerify;
    private String voiceUrl;
    private List<CrewBean> crewList;
    private UserIntroductionBean creator;
    private int crewCount;
    /**
     * Booleans such as this one go into the parcel as a single byte, 1 or 0.
     */
    private boolean isAttend;
    private double distance;
    private String categoryPic;
    private int voiceLength;
    /**
     * Stored as a plain list of strings and rebuilt from the parcel as a new ArrayList of strings.
     */
    private List<String> crewImages;
    private boolean select;
    private boolean isOfficial;
    private boolean open;

    /**
     * Playback and display state lives on the bean so it stays with the item; these values go
     * through the parcel like the server fields.
     */
    private int audioTotalTime, audioCurrentTime;
    private boolean isAudioPlay;
    /**
     * Starts at -1, not the usual int default of 0, so a bean built with the no-arg constructor is
     * told apart from one whose state was set to 0.
     */
    private int state = -1;
    private int myRole;
    private int myState;
    private int crewCountMale, crewCountFemale;
    private int toVerifyNum;
    private int progress;
    private boolean playing;
    /**
     * Also starts at -1 for the same reason: a freshly built bean carries a value no real setter
     * call of 0 would give.
     */
    private int jumpType = -1;//跳转类型
    private CircleActivityBean circle;
    private String circleId;
    private String circleName;
    private String modifyString;
    private int verifyState;
    /**
     * Defaults to VoiceType.PUBLIC_ACTIVITY, 0, when the bean is built with the no-arg
     * constructor; a parcel read replaces it with the written value.
     */
    private int voiceType = VoiceType.PUBLIC_ACTIVITY;//公共活动类型，0是活动，1是活动音声，2是被删除
    /**
     * The only two values getItemType returns, used as view-type keys by the list adapter.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CIRCLE = 1;

    @Override
    public int getItemType() {
        // Only the circle object decides the row type. For example, a bean with circleId "c1" set
        // but circle still null reports TYPE_NORMAL.
        if (circle == null) return TYPE_NORMAL;
        return TYPE_CIRCLE;
    }

    public int getMyRole() {
        return myRole;
    }

    /**
     * Returns void, unlike the chained setters, so it cannot sit in the middle of a setter chain.
     */
    public void setMyRole(int myRole) {
        this.myRole = myRole;
    }

    public int getMyState() {
        return myState;
    }

    public void setMyState(int myState) {
        this.myState = myState;
    }

    public List<String> getCrewImages() {
        return crewImages;
    }

    public CircleActivityBean getCircle() {
        return circle;
    }

    public void setCircle(CircleActivityBean circle) {
        this.circle = circle;
    }

    public String getCircleId() {
        return circleId;
    }

    /**
     * Returns this, so a caller can write new XWEventBean().setCircleId(id).setCircleName(name) in
     * one expression.
     */
    public XWEventBean setCircleId(String circleId) {
        this.circleId = circleId;
        return this;
    }

    public String getCircleName() {
        return circleName;
    }

    public XWEventBean setCircleName(String circleName) {
        this.circleName = circleName;
        return this;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCrewImages.
     */
    public void setCrewImages(List<String> crewImages) {
        this.crewImages = crewImages;
    }

    public int getCrewCountMale() {
        return crewCountMale;
    }

    public XWEventBean setCrewCountMale(int crewCountMale) {
        this.crewCountMale = crewCountMale;
        return this;
    }

    public int getCrewCountFemale() {
        return crewCountFemale;
    }

    public XWEventBean setCrewCountFemale(int crewCountFemale) {
        this.crewCountFemale = crewCountFemale;
        return this;
    }

    public int getToVerifyNum() {
        return toVerifyNum;
    }

    public void setToVerifyNum(int toVerifyNum) {
        this.toVerifyNum = toVerifyNum;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public int getJumpType() {
        return jumpType;
    }

    public XWEventBean setJumpType(int jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public XWEventBean setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
        return this;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    /**
     * Writes the isOfficial field behind the isOfficial() getter, and returns void, so it does not
     * chain.
     */
    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public boolean isOpen() {
        return open;
    }

    public XWEventBean setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public int getAudioTotalTime() {
        return audioTotalTime;
    }

    public XWEventBean setAudioTotalTime(int audioTotalTime) {
        this.audioTotalTime = audioTotalTime;
        return this;
    }

    public int getAudioCurrentTime() {
        return audioCurrentTime;
    }

    public XWEventBean setAudioCurrentTime(int audioCurrentTime) {
        this.audioCurrentTime = audioCurrentTime;
        return this;
    }

    public boolean isAudioPlay() {
        return isAudioPlay;
    }

    public XWEventBean setAudioPlay(boolean audioPlay) {
        isAudioPlay = audioPlay;
        return this;
    }

    public int getState() {
        return state;
    }

    /**
     * Overwrites the -1 default. Once it is set there is no way to tell that the bean was never
     * given a state.
     */
    public XWEventBean setState(int state) {
        this.state = state;
        return this;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public XWEventBean setSubCategory(String subCategory) {
        this.subCategory = subCategory;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public XWEventBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public String getActivityId() {
        return activityId;
    }

    public XWEventBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public UserIntroductionBean getCreator() {
        return creator;
    }

    public XWEventBean setCreator(UserIntroductionBean creator) {
        this.creator = creator;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public XWEventBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<ActContentBean> getContent() {
        return content;
    }

    public XWEventBean setContent(List<ActContentBean> content) {
        this.content = content;
        return this;
    }

    public String getType() {
        return type;
    }

    public XWEventBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public XWEventBean setCategory(String category) {
        this.category = category;
        return this;
    }

    public LocationBean getLocation() {
        return location;
    }

    public XWEventBean setLocation(LocationBean location) {
        this.location = location;
        return this;
    }

    public long getDate() {
        return date;
    }

    public XWEventBean setDate(long date) {
        this.date = date;
        return this;
    }

    public int getMaxCrew() {
        return maxCrew;
    }

    public XWEventBean setMaxCrew(int maxCrew) {
        this.maxCrew = maxCrew;
        return this;
    }

    public double getFee() {
        return fee;
    }

    public XWEventBean setFee(double fee) {
        this.fee = fee;
        return this;
    }

    public int getMinAge() {
        return minAge;
    }

    public XWEventBean setMinAge(int minAge) {
        this.minAge = minAge;
        return this;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public XWEventBean setMaxAge(int maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public int getNeedVerify() {
        return needVerify;
    }

    public XWEventBean setNeedVerify(int needVerify) {
        this.needVerify = needVerify;
        return this;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public XWEventBean setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
        return this;
    }

    public List<CrewBean> getCrewList() {
        return crewList;
    }

    public XWEventBean setCrewList(List<CrewBean> crewList) {
        this.crewList = crewList;
        return this;
    }

    public int getCrewCount() {
        return crewCount;
    }

    public XWEventBean setCrewCount(int crewCount) {
        this.crewCount = crewCount;
        return this;
    }

    public boolean isAttend() {
        return isAttend;
    }

    /**
     * Writes isAttend, which writeToParcel stores as one byte and the Parcel constructor reads
     * back as any non-zero byte meaning true.
     */
    public void setAttend(boolean attend) {
        isAttend = attend;
    }

    public long getEndDate() {
        return endDate;
    }

    public XWEventBean setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    public int getGender() {
        return gender;
    }

    public XWEventBean setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public String getOtherCondition() {
        return otherCondition;
    }

    public XWEventBean setOtherCondition(String otherCondition) {
        this.otherCondition = otherCondition;
        return this;
    }

    public long getDatePublish() {
        return datePublish;
    }

    public void setDatePublish(long datePublish) {
        this.datePublish = datePublish;
    }

    public boolean isPlaying() {
        return playing;
    }

    public XWEventBean setPlaying(boolean playing) {
        this.playing = playing;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public XWEventBean setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public String getModifyString() {
        return modifyString;
    }

    public void setModifyString(String modifyString) {
        this.modifyString = modifyString;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public XWEventBean setVoiceType(int voiceType) {
        this.voiceType = voiceType;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads in exactly
        // this order, so a field added, removed or moved here must change at the same spot there,
        // or every later value is read into the wrong field.
        dest.writeString(this.activityId);
        dest.writeString(this.title);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null, so a missing content list stays null rather than becoming empty.
        dest.writeTypedList(this.content);
        dest.writeString(this.type);
        dest.writeString(this.category);
        dest.writeString(this.subCategory);
        // writeParcelable also writes the class name, which is why the matching read passes a
        // class loader to find LocationBean again.
        dest.writeParcelable(this.location, flags);
        dest.writeLong(this.date);
        dest.writeLong(this.endDate);
        dest.writeLong(this.datePublish);
        dest.writeInt(this.maxCrew);
        dest.writeDouble(this.fee);
        dest.writeInt(this.gender);
        dest.writeInt(this.minAge);
        dest.writeInt(this.maxAge);
        dest.writeString(this.otherCondition);
        dest.writeInt(this.needVerify);
        dest.writeString(this.voiceUrl);
        dest.writeTypedList(this.crewList);
        dest.writeParcelable(this.creator, flags);
        dest.writeInt(this.crewCount);
        // A boolean becomes a byte of 1 or 0 here, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.isAttend ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.distance);
        dest.writeString(this.categoryPic);
        dest.writeInt(this.voiceLength);
        // Pairs with createStringArrayList in the constructor; a null list comes back as null.
        dest.writeStringList(this.crewImages);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOfficial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeInt(this.audioTotalTime);
        dest.writeInt(this.audioCurrentTime);
        dest.writeByte(this.isAudioPlay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
        dest.writeInt(myRole);
        dest.writeInt(myState);
        dest.writeInt(crewCountMale);
        dest.writeInt(crewCountFemale);
        dest.writeInt(toVerifyNum);
        dest.writeInt(progress);
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
        dest.writeInt(jumpType);
        // The circle object is carried across, so the bean keeps the circle field that getItemType
        // tests after a parcel round trip.
        dest.writeParcelable(this.circle, flags);
        dest.writeString(circleId);
        dest.writeString(circleName);
        dest.writeString(modifyString);
        dest.writeInt(verifyState);
        // The last value written; the constructor ends on the matching readInt.
        dest.writeInt(voiceType);
    }

    /**
     * Leaves the field initializers in force: state and jumpType at -1 and voiceType at
     * PUBLIC_ACTIVITY, with every other field at its Java default.
     */
    public XWEventBean() {
    }

    /**
     * Used by CREATOR to rebuild a bean. It reads fields in the same sequence writeToParcel wrote
     * them, so the two methods must change together.
     */
    protected XWEventBean(Parcel in) {
        this.activityId = in.readString();
        this.title = in.readString();
        // Uses the element type's CREATOR to rebuild each entry, or returns null when the writer
        // recorded a null list.
        this.content = in.createTypedArrayList(ActContentBean.CREATOR);
        this.type = in.readString();
        this.category = in.readString();
        this.subCategory = in.readString();
        // readParcelable needs a class loader that can load the written class name, so it borrows
        // the one that loaded LocationBean.
        this.location = in.readParcelable(LocationBean.class.getClassLoader());
        this.date = in.readLong();
        this.endDate = in.readLong();
        this.datePublish = in.readLong();
        this.maxCrew = in.readInt();
        this.fee = in.readDouble();
        this.gender = in.readInt();
        this.minAge = in.readInt();
        this.maxAge = in.readInt();
        this.otherCondition = in.readString();
        this.needVerify = in.readInt();
        this.voiceUrl = in.readString();
        this.crewList = in.createTypedArrayList(CrewBean.CREATOR);
        this.creator = in.readParcelable(UserIntroductionBean.class.getClassLoader());
        this.crewCount = in.readInt();
        // Reads back the one-byte boolean; a stored 1 gives true and 0 gives false.
        this.isAttend = in.readByte() != 0;
        this.distance = in.readDouble();
        this.categoryPic = in.readString();
        this.voiceLength = in.readInt();
        this.crewImages = in.createStringArrayList();
        this.select = in.readByte() != 0;
        this.isOfficial = in.readByte() != 0;
        this.open = in.readByte() != 0;
        this.audioTotalTime = in.readInt();
        this.audioCurrentTime = in.readInt();
        this.isAudioPlay = in.readByte() != 0;
        // Replaces the -1 default with the written state, so a round trip keeps even an unset -1.
        this.state = in.readInt();
        myRole = in.readInt();
        myState = in.readInt();
        crewCountMale = in.readInt();
        crewCountFemale = in.readInt();
        toVerifyNum = in.readInt();
        progress = in.readInt();
        this.playing = in.readByte() != 0;
        jumpType = in.readInt();
        // Restores the circle object with CircleActivityBean's class loader; a null written here
        // comes back null, so the row type is kept.
        this.circle = in.readParcelable(CircleActivityBean.class.getClassLoader());
        circleId = in.readString();
        circleName = in.readString();
        modifyString = in.readString();
        verifyState = in.readInt();
        // Reading ends exactly where writing ended; an extra or missing read would leave the
        // Parcel position out of step for any data that follows.
        voiceType = in.readInt();
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild Parcelable objects.
     * createFromParcel hands straight to the protected constructor.
     */
    public static final Creator<XWEventBean> CREATOR = new Creator<XWEventBean>() {
        @Override
        public XWEventBean createFromParcel(Parcel source) {
            return new XWEventBean(source);
        }

        @Override
        public XWEventBean[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start as null.
            return new XWEventBean[size];
        }
    };

    /**
     * The allowed values for voiceType; fields declared in an interface are implicitly public,
     * static and final constants.
     */
    public interface VoiceType {
        int PUBLIC_ACTIVITY = 0;
        int PUBLIC_VOICE = 1;
        int PUBLIC_DELETE = 2;
    }
}
