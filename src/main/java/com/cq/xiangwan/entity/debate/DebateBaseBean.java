/*
 * Carries one debate's data and makes it Parcelable so it can be written into and rebuilt from a
 * Parcel: an id, a video list, the two competing SchoolBean groups, state and vote fields, three
 * long timestamps and several display strings. writeToParcel writes the fields in a fixed
 * sequence, and the protected Parcel constructor reads them back in the same sequence. CREATOR
 * ties that constructor to the Parcelable machinery. The nested SchoolBean and VideoBean values go
 * through their own Parcelable implementations, so a change to their layout also changes this
 * parcel.
 */
package com.cq.xiangwan.entity.debate;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.common.VideoBean;

import java.util.List;

public class DebateBaseBean extends BaseEntity implements Parcelable {

    private String id;
    private List<VideoBean> videoList;
    /**
     * group1 and group2 are each written as a nested Parcelable and read back with SchoolBean's
     * class loader, so either one comes back null after a round trip if it was null before.
     */
    private SchoolBean group1;
    private SchoolBean group2;
    private int state;
    private int voteState;
    private String voteString;
    private long voteEndDate;
    private long voteStartDate;
    private long debateStartDate;
    private String matchType;
    private String matchNumber;
    private String debateTitle;
    private String address;
    private String shareBackgroundImage;

    public String getAddress() {
        return address;
    }

    public long getDebateStartDate() {
        return debateStartDate;
    }

    public String getDebateTitle() {
        return debateTitle;
    }

    public SchoolBean getGroup1() {
        return group1;
    }

    public SchoolBean getGroup2() {
        return group2;
    }

    public String getId() {
        return id;
    }

    public String getMatchNumber() {
        return matchNumber;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getShareBackgroundImage() {
        return shareBackgroundImage;
    }

    public int getState() {
        return state;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public long getVoteEndDate() {
        return voteEndDate;
    }

    public long getVoteStartDate() {
        return voteStartDate;
    }

    public int getVoteState() {
        return voteState;
    }

    public String getVoteString() {
        return voteString;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDebateStartDate(long debateStartDate) {
        this.debateStartDate = debateStartDate;
    }

    public void setDebateTitle(String debateTitle) {
        this.debateTitle = debateTitle;
    }

    public void setGroup1(SchoolBean group1) {
        this.group1 = group1;
    }

    public void setGroup2(SchoolBean group2) {
        this.group2 = group2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchNumber(String matchNumber) {
        this.matchNumber = matchNumber;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setShareBackgroundImage(String shareBackgroundImage) {
        this.shareBackgroundImage = shareBackgroundImage;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public void setVoteEndDate(long voteEndDate) {
        this.voteEndDate = voteEndDate;
    }

    public void setVoteStartDate(long voteStartDate) {
        this.voteStartDate = voteStartDate;
    }

    public void setVoteState(int voteState) {
        this.voteState = voteState;
    }

    public void setVoteString(String voteString) {
        this.voteString = voteString;
    }

    @Override
    public int describeContents() {
        // Zero means that no special contents, such as file descriptors, are flagged for this
        // parcel.
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel's layout. A Parcel carries no field names, so the
        // Parcel constructor must read the same types in the same order, or every later value
        // shifts. For example, swapping the writeLong calls for voteEndDate and voteStartDate
        // without swapping the reads would silently exchange the two timestamps.
        dest.writeString(this.id);
        // writeTypedList stores the list size and then each VideoBean's own parcel data, or a -1
        // marker for a null list. createTypedArrayList in the constructor reads it back through
        // VideoBean.CREATOR and returns null for that marker.
        dest.writeTypedList(this.videoList);
        dest.writeParcelable(this.group1, flags);
        dest.writeParcelable(this.group2, flags);
        dest.writeInt(this.state);
        dest.writeInt(this.voteState);
        dest.writeString(this.voteString);
        dest.writeLong(this.voteEndDate);
        dest.writeLong(this.voteStartDate);
        dest.writeLong(this.debateStartDate);
        dest.writeString(this.matchType);
        dest.writeString(this.matchNumber);
        dest.writeString(this.debateTitle);
        dest.writeString(this.address);
        dest.writeString(this.shareBackgroundImage);
    }

    /**
     * Public no-argument constructor that sits alongside the protected Parcel one, so instances
     * can be created and then filled through the setters.
     */
    public DebateBaseBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The two SchoolBean reads
     * pass SchoolBean's class loader so the nested objects can be rebuilt.
     */
    protected DebateBaseBean(Parcel in) {
        this.id = in.readString();
        this.videoList = in.createTypedArrayList(VideoBean.CREATOR);
        this.group1 = in.readParcelable(SchoolBean.class.getClassLoader());
        this.group2 = in.readParcelable(SchoolBean.class.getClassLoader());
        this.state = in.readInt();
        this.voteState = in.readInt();
        this.voteString = in.readString();
        this.voteEndDate = in.readLong();
        this.voteStartDate = in.readLong();
        this.debateStartDate = in.readLong();
        this.matchType = in.readString();
        this.matchNumber = in.readString();
        this.debateTitle = in.readString();
        this.address = in.readString();
        this.shareBackgroundImage = in.readString();
    }

    /**
     * The Parcelable machinery uses this to rebuild instances: createFromParcel delegates to the
     * protected constructor, and newArray returns a typed array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<DebateBaseBean> CREATOR = new Parcelable.Creator<DebateBaseBean>() {
        @Override
        public DebateBaseBean createFromParcel(Parcel source) {
            return new DebateBaseBean(source);
        }

        @Override
        public DebateBaseBean[] newArray(int size) {
            return new DebateBaseBean[size];
        }
    };
}
