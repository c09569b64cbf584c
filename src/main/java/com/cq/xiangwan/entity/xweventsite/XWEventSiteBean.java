/*
 * Model of one live entry posted under an activity. It holds the entry's text, pictures or video,
 * counters, author, visibility and latest reviews, plus the local fields position and cacheUserId
 * used when the entry is cached. It can be built through the no-argument constructor and setters
 * or through the full constructor, and duplicated with copy. It travels between Android components
 * as a Parcelable, and writeToParcel and the Parcel constructor together fix the order of its
 * fields.
 */
package com.cq.xiangwan.entity.xweventsite;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.cq.xiangwan.entity.user.UserBaseBean;

import java.util.ArrayList;
import java.util.List;

//电竞现场 , live
public class XWEventSiteBean extends BaseEntity implements Parcelable{
    private String id;                  //_id
    private String activityId;          //相玩现场id
    private String content;              //现场内容
    private List<PictureBean> pictures; //多张照片
    private VideoBean video;            //一个视频
    private int state;                   //1 --正常    2--删除   3--举报   4--封号
    private UserBaseBean creator;        //活动发起人
    private long date;                  //创建日期
    private int likeCount;               //点赞数
    private int shareCount;             //分享数
    private int reviewCount;            //评论数
    private String activityTitle;       //活动名称标题
    private long activityDate;         //活动时间
    private String activityTypePic;     //活动标识
    private List<XWEventSiteReviewBean> last2Review;    //回复两条外部评论
    private int position;               //存储位置，作为缓存时候的位置
    private int publicState;            //1--仅自己可见  2--关注可见  3--所有人可见
    /**
     * Read by both isLiked and getIsLiked and written by both setLiked and setIsLiked, so either
     * pair works; copy uses isLiked and setLiked.
     */
    private boolean isLiked;//是否赞过现场   true--赞过   false--没有赞过

    private String cacheUserId;//保存的是否是自己发布的数据 ，作为缓存使用，网络数据会覆盖
    private DebaterTagBean userTag;         //辩论标签
    private int verifyState;        //是否认证  0：未认证  1：已认证
    /**
     * Leaves every field at its Java default: strings, lists and objects null, numbers 0 and
     * isLiked false.
     */
    public XWEventSiteBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: id, activityId, content, pictures, video,
     * state, creator, date, the three counts, activityTitle, activityDate, activityTypePic,
     * position, publicState, isLiked, cacheUserId, userTag and verifyState. last2Review is not in
     * the stream, so an entry rebuilt from a parcel has it null.
     */
    protected XWEventSiteBean(Parcel in) {
        id = in.readString();
        activityId = in.readString();
        content = in.readString();
        // createTypedArrayList pairs with writeTypedList, and a list written as null comes back as
        // null.
        pictures = in.createTypedArrayList(PictureBean.CREATOR);
        video = in.readParcelable(VideoBean.class.getClassLoader());
        state = in.readInt();
        creator = in.readParcelable(UserBaseBean.class.getClassLoader());
        date = in.readLong();
        likeCount = in.readInt();
        shareCount = in.readInt();
        reviewCount = in.readInt();
        activityTitle = in.readString();
        activityDate = in.readLong();
        activityTypePic = in.readString();
        position = in.readInt();
        publicState = in.readInt();
        // The liked flag arrives as one byte, and any nonzero byte reads as true.
        isLiked = in.readByte() != 0;
        cacheUserId = in.readString();
        userTag = in.readParcelable(DebaterTagBean.class.getClassLoader());
        verifyState = in.readInt();
    }

    /**
     * Parcel looks up this public static field to rebuild entries; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<XWEventSiteBean> CREATOR = new Creator<XWEventSiteBean>() {
        @Override
        public XWEventSiteBean createFromParcel(Parcel in) {
            return new XWEventSiteBean(in);
        }

        @Override
        public XWEventSiteBean[] newArray(int size) {
            return new XWEventSiteBean[size];
        }
    };

    /**
     * Copies the listed fields one by one. pictures, video and cacheUserId stay null in the
     * result, and position and verifyState stay 0. creator, userTag and the last2Review list are
     * shared with the source rather than duplicated. A null argument throws a NullPointerException
     * at the first getter.
     */
    public static XWEventSiteBean copy(XWEventSiteBean bean){
        XWEventSiteBean out = new XWEventSiteBean();
        out.setId(bean.getId());
        out.setActivityId(bean.getActivityId());
        out.setContent(bean.getContent());
        out.setState(bean.getState());
        out.setCreator(bean.getCreator());
        out.setDate(bean.getDate());
        out.setLikeCount(bean.getLikeCount());
        out.setShareCount(bean.getShareCount());
        out.setReviewCount(bean.getReviewCount());
        out.setActivityTitle(bean.getActivityTitle());
        out.setActivityDate(bean.getActivityDate());
        out.setActivityTypePic(bean.getActivityTypePic());
        out.setLast2Review(bean.getLast2Review());
        out.setPublicState(bean.getPublicState());
        out.setLiked(bean.isLiked());
        out.setUserTag(bean.getUserTag());
        return out;
    }

    /**
     * Sets all 21 fields directly, storing lists and objects by reference. The parameters follow
     * the field declaration order, so swapping adjacent ints such as likeCount, shareCount and
     * reviewCount still compiles but stores wrong counts.
     */
    public XWEventSiteBean(String id, String activityId, String content, List<PictureBean> pictures, VideoBean video, int state, UserBaseBean creator, long date, int likeCount, int shareCount, int reviewCount, String activityTitle, long activityDate, String activityTypePic, List<XWEventSiteReviewBean> last2Review, int position, int publicState, boolean isLiked, String cacheUserId, DebaterTagBean userTag, int verifyState) {
        this.id = id;
        this.activityId = activityId;
        this.content = content;
        this.pictures = pictures;
        this.video = video;
        this.state = state;
        this.creator = creator;
        this.date = date;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.reviewCount = reviewCount;
        this.activityTitle = activityTitle;
        this.activityDate = activityDate;
        this.activityTypePic = activityTypePic;
        this.last2Review = last2Review;
        this.position = position;
        this.publicState = publicState;
        this.isLiked = isLiked;
        this.cacheUserId = cacheUserId;
        this.userTag = userTag;
        this.verifyState = verifyState;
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

    public String getActivityTypePic() {
        return activityTypePic;
    }

    public String getCacheUserId() {
        return cacheUserId;
    }

    public String getContent() {
        return content;
    }

    public UserBaseBean getCreator() {
        return creator;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public List<XWEventSiteReviewBean> getLast2Review() {
        return last2Review;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<PictureBean> getPictures() {
        return pictures;
    }

    public int getPosition() {
        return position;
    }

    public int getPublicState() {
        return publicState;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getState() {
        return state;
    }

    public DebaterTagBean getUserTag() {
        return userTag;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public VideoBean getVideo() {
        return video;
    }

    public boolean isLiked() {
        return isLiked;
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

    public void setActivityTypePic(String activityTypePic) {
        this.activityTypePic = activityTypePic;
    }

    public void setCacheUserId(String cacheUserId) {
        this.cacheUserId = cacheUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreator(UserBaseBean creator) {
        this.creator = creator;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLast2Review(List<XWEventSiteReviewBean> last2Review) {
        this.last2Review = last2Review;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /**
     * Overload for ArrayList arguments; it stores the same reference as the List version below.
     */
    public void setPictures(ArrayList<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPublicState(int publicState) {
        this.publicState = publicState;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserTag(DebaterTagBean userTag) {
        this.userTag = userTag;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(activityId);
        dest.writeString(content);
        // writeTypedList writes the element count, or -1 for a null list, and then each
        // PictureBean through its own writeToParcel.
        dest.writeTypedList(pictures);
        dest.writeParcelable(video, flags);
        dest.writeInt(state);
        dest.writeParcelable(creator, flags);
        dest.writeLong(date);
        dest.writeInt(likeCount);
        dest.writeInt(shareCount);
        dest.writeInt(reviewCount);
        dest.writeString(activityTitle);
        dest.writeLong(activityDate);
        dest.writeString(activityTypePic);
        dest.writeInt(position);
        dest.writeInt(publicState);
        // Stores the flag as a single byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean.
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeString(cacheUserId);
        dest.writeParcelable(userTag, flags);
        dest.writeInt(verifyState);
    }
}
