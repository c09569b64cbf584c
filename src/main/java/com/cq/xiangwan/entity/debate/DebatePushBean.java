/*
 * Holds a debate entry and makes it Parcelable: its own id, a debateBaseId string, a video list,
 * state and vote fields, and three int counters. writeToParcel and the protected Parcel
 * constructor share one field order, and CREATOR hands that constructor to the Parcelable
 * machinery. The Parcel constructor is the only constructor declared.
 */
package com.cq.xiangwan.entity.debate;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.common.VideoBean;

import java.util.List;

public class DebatePushBean extends BaseEntity implements Parcelable {

    private String id;
    private String debateBaseId;
    private List<VideoBean> videoList;
    private int state;
    private int voteState;
    private String voteString;
    private int voteNum1;
    private int voteNum2;
    private int vote;

    public String getDebateBaseId() {
        return debateBaseId;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public int getVote() {
        return vote;
    }

    public int getVoteNum1() {
        return voteNum1;
    }

    public int getVoteNum2() {
        return voteNum2;
    }

    public int getVoteState() {
        return voteState;
    }

    public String getVoteString() {
        return voteString;
    }

    public void setDebateBaseId(String debateBaseId) {
        this.debateBaseId = debateBaseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public void setVoteNum1(int voteNum1) {
        this.voteNum1 = voteNum1;
    }

    public void setVoteNum2(int voteNum2) {
        this.voteNum2 = voteNum2;
    }

    public void setVoteState(int voteState) {
        this.voteState = voteState;
    }

    public void setVoteString(String voteString) {
        this.voteString = voteString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: two strings, the typed VideoBean list, two ints, a string, then three
        // ints. The constructor reads the same sequence, so adding, removing or reordering a write
        // here must be mirrored there, or every later field is read from the wrong position.
        dest.writeString(this.id);
        dest.writeString(this.debateBaseId);
        // A null videoList is written as a -1 size marker, and the constructor's
        // createTypedArrayList turns that marker back into null.
        dest.writeTypedList(this.videoList);
        dest.writeInt(this.state);
        dest.writeInt(this.voteState);
        dest.writeString(this.voteString);
        dest.writeInt(this.voteNum1);
        dest.writeInt(this.voteNum2);
        dest.writeInt(this.vote);
    }

    /**
     * Rebuilds an entry from a parcel in writeToParcel's order, using VideoBean.CREATOR to
     * recreate each video in the list.
     */
    protected DebatePushBean(Parcel in) {
        this.id = in.readString();
        this.debateBaseId = in.readString();
        this.videoList = in.createTypedArrayList(VideoBean.CREATOR);
        this.state = in.readInt();
        this.voteState = in.readInt();
        this.voteString = in.readString();
        this.voteNum1 = in.readInt();
        this.voteNum2 = in.readInt();
        this.vote = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size with all slots null.
     */
    public static final Parcelable.Creator<DebatePushBean> CREATOR = new Parcelable.Creator<DebatePushBean>() {
        @Override
        public DebatePushBean createFromParcel(Parcel source) {
            return new DebatePushBean(source);
        }

        @Override
        public DebatePushBean[] newArray(int size) {
            return new DebatePushBean[size];
        }
    };
}
