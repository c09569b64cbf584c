/*
 * Holds one competing side of a debate and makes it Parcelable so DebateBaseBean can nest two of
 * them. It carries an id, school and team names, a badge image, vote and jury numbers with string
 * counterparts, a debate type, and victory and voted flags. writeToParcel and the protected Parcel
 * constructor share one field order, and CREATOR exposes that constructor to the Parcelable
 * machinery. A public no-argument constructor allows building one through the setters.
 */
package com.cq.xiangwan.entity.debate;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;

public class SchoolBean extends BaseEntity implements Parcelable {

    private String id;
    private String schoolName;
    private String badgeImage;
    private int votesNumber;
    /**
     * juryScore and voteScore are ints with separate String fields, juryScoreValue and
     * voteScoreValue. Each is set and parceled on its own, and nothing here derives one from the
     * other.
     */
    private int juryScore;
    private String juryScoreValue;
    private String voteScoreValue;
    private int voteScore;
    private boolean victory;
    private String debateType;
    private boolean voted;
    private String teamName;

    public String getBadgeImage() {
        return badgeImage;
    }

    public String getDebateType() {
        return debateType;
    }

    public String getId() {
        return id;
    }

    public int getJuryScore() {
        return juryScore;
    }

    public String getJuryScoreValue() {
        return juryScoreValue;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getVoteScore() {
        return voteScore;
    }

    public String getVoteScoreValue() {
        return voteScoreValue;
    }

    public int getVotesNumber() {
        return votesNumber;
    }

    public boolean isVictory() {
        return victory;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public void setDebateType(String debateType) {
        this.debateType = debateType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJuryScore(int juryScore) {
        this.juryScore = juryScore;
    }

    public void setJuryScoreValue(String juryScoreValue) {
        this.juryScoreValue = juryScoreValue;
    }

    /**
     * setSchoolName and setTeamName return this for chaining, while the other setters return void.
     */
    public SchoolBean setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public SchoolBean setTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    public void setVictory(boolean victory) {
        this.victory = victory;
    }

    public void setVoteScore(int voteScore) {
        this.voteScore = voteScore;
    }

    public void setVoteScoreValue(String voteScoreValue) {
        this.voteScoreValue = voteScoreValue;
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
        // The parcel layout follows this order, which interleaves types; for example, the
        // voteScoreValue string comes before the voteScore int. The constructor must repeat the
        // order exactly, because reading voteScore first would misread the stream.
        dest.writeString(this.id);
        dest.writeString(this.schoolName);
        dest.writeString(this.badgeImage);
        dest.writeInt(this.votesNumber);
        dest.writeInt(this.juryScore);
        dest.writeString(this.juryScoreValue);
        dest.writeString(this.voteScoreValue);
        dest.writeInt(this.voteScore);
        // Each boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.victory ? (byte) 1 : (byte) 0);
        dest.writeString(this.debateType);
        dest.writeByte(this.voted ? (byte) 1 : (byte) 0);
        dest.writeString(this.teamName);
    }

    /**
     * Reads the fields back in writeToParcel's order. Strings come back null wherever null was
     * written.
     */
    protected SchoolBean(Parcel in) {
        this.id = in.readString();
        this.schoolName = in.readString();
        this.badgeImage = in.readString();
        this.votesNumber = in.readInt();
        this.juryScore = in.readInt();
        this.juryScoreValue = in.readString();
        this.voteScoreValue = in.readString();
        this.voteScore = in.readInt();
        this.victory = in.readByte() != 0;
        this.debateType = in.readString();
        this.voted = in.readByte() != 0;
        this.teamName = in.readString();
    }

    public SchoolBean() {
    }

    /**
     * Besides direct use, this field is what the readParcelable calls in DebateBaseBean locate to
     * rebuild group1 and group2.
     */
    public static final Parcelable.Creator<SchoolBean> CREATOR = new Parcelable.Creator<SchoolBean>() {
        @Override
        public SchoolBean createFromParcel(Parcel source) {
            return new SchoolBean(source);
        }

        @Override
        public SchoolBean[] newArray(int size) {
            return new SchoolBean[size];
        }
    };
}
