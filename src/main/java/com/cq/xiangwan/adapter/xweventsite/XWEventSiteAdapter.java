/*
 * Binds the activity-site feed. Each row shows the creator, date and text, an optional
 * linked-activity panel, like, share and review counts, up to two latest reviews in a nested list,
 * and either pictures or a video. A full bind runs convert, while a bind carrying a payload skips
 * convert and refreshes only the counters and review list from the bean in that payload. Many
 * child views route clicks through the child-click mechanism; nested review taps go to
 * ReviewClickListener and whole-row taps to SiteClickListener. Every full bind releases any player
 * left on the row's view.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * 活动站适配器
 */
public class XWEventSiteAdapter extends BaseQuickAdapter<XWEventSiteBean, BaseViewHolder> {

    /**
     * Receives the outer row's data index when a nested review is tapped; while it is null, those
     * taps are ignored.
     */
    private ReviewClickListener reviewClickListener;

    /**
     * Serves only as the context for the nested review lists' layout managers.
     */
    private BaseActivity activity;

    public XWEventSiteAdapter(BaseActivity activity) {
        super(R.layout.item_xw_event_site);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the base class does a full bind, which ends in convert.
        if (RegexUtils.isListEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be an XWEventSiteBean, for example one
            // sent through notifyItemChanged(position, bean); any other type fails the cast.
            XWEventSiteBean result = (XWEventSiteBean) payloads.get(0);
            if (result!=null) {
                // The review total is shown only when the count exceeds 2: a count of 5 shows the
                // formatted total, while 2 hides it, the same rule convert applies.
                holder.setImageResource(R.id.ivSiteLike,result.isLiked() ? R.mipmap.public_praise_s:R.mipmap.public_praise).
                        setText(R.id.tvSiteLikeTotal, NumberFormatUtils.formatCount(result.getLikeCount())).
                        setGone(R.id.tvSiteReviewTotal, result.getReviewCount() > 2).
                        setText(R.id.tvSiteShareTotal, NumberFormatUtils.formatCount(result.getShareCount())).
                        setText(R.id.tvSiteReviewTotal, String.format(AppUtils.getString(R.string.xw_event_site_review_total), result.getReviewCount()));

                RecyclerView rvReviewList = holder.getView(R.id.rvSiteReviewList);
                List<XWEventSiteReviewBean> reviews = result.getLast2Review();
                rvReviewList.setVisibility(RegexUtils.isListEmpty(reviews) ? View.GONE : View.VISIBLE);
                // The nested list is built only when its adapter or layout manager is missing;
                // otherwise the new reviews are swapped into the existing adapter.
                if (rvReviewList.getAdapter() == null || rvReviewList.getLayoutManager() == null) {
                    Logger.logInfo("REFRESH_SITE_ITEM  new");
                    rvReviewList.setLayoutManager(new LinearLayoutManager(activity));
                    XWEventSiteReviewAdapter reviewAdapter = new XWEventSiteReviewAdapter(reviews);
                    rvReviewList.setAdapter(reviewAdapter);
                    reviewAdapter.setOnItemClickListener((adapter, view, reviewPosition) -> {
                        if (reviewClickListener != null) {
                            // The tapped review's own position is ignored. The value passed is the
                            // outer row's adapter position minus header rows, so a row at position
                            // 3 with one header gives 2.
                            reviewClickListener.onReviewClick(getRecyclerView().getChildAdapterPosition(holder.itemView) - getHeaderLayoutCount());
                        }
                    });
                } else {
                    Logger.logInfo("REFRESH_SITE_ITEM  old");
                    ((XWEventSiteReviewAdapter) rvReviewList.getAdapter()).setNewData(reviews);
                }
            }
        }
    }


    public void setReviewClickListener(ReviewClickListener reviewClickListener) {
        this.reviewClickListener = reviewClickListener;
    }

    /**
     * Full bind for one site row. It hides unused media groups and releases old players, because
     * the view may be a recycled one that showed another item.
     */
    @Override
    protected void convert(BaseViewHolder helper, XWEventSiteBean item) {
        UserBaseBean creator = item.getCreator();
        if (creator != null) {
            ImageLoader.load(creator.getImage()).into((ImageView) helper.getView(R.id.ivSiteCreatorHeadIcon));
            helper.setImageResource(R.id.ivSiteCreatorGender, creator.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            // A gender of -1 hides the icon; 1 shows the male icon, and any other value shows the
            // female one.
            helper.setGone(R.id.ivSiteCreatorGender, creator.getGender() != -1);
            helper.setText(R.id.tvSiteCreatorName, creator.getName());
        }
        helper.setText(R.id.tvSiteDate, TimeUtils.formatRelativeTimeStrict(item.getDate()));
        helper.setText(R.id.tvSiteReviewContent, item.getContent());
        // The content view is removed from layout when the content is null or empty.
        helper.setGone(R.id.tvSiteReviewContent, !TextUtils.isEmpty(item.getContent()));

        // The linked-activity panel appears only for a non-empty activity ID, yet its title and
        // type icon are set either way.
        helper.setGone(R.id.rlActPanel, !TextUtils.isEmpty(item.getActivityId()));
        helper.setText(R.id.tvSiteLabel, item.getActivityTitle());

        // The icon address is formed by appending s.png to the type picture value.
        ImageLoader.load(item.getActivityTypePic()+"s.png").into((ImageView) helper.getView(R.id.ivActType));

        helper.setImageResource(R.id.ivSiteLike, item.isLiked() ? R.mipmap.public_praise_s : R.mipmap.public_praise).
                setText(R.id.tvSiteLikeTotal, NumberFormatUtils.formatCount(item.getLikeCount())).
                setText(R.id.tvSiteShareTotal, NumberFormatUtils.formatCount(item.getShareCount())).
                setText(R.id.tvSiteReviewTotal, String.format(AppUtils.getString(R.string.xw_event_site_review_total), item.getReviewCount())).
                setGone(R.id.tvSiteReviewTotal, item.getReviewCount() > 2).
                setGone(R.id.tvUserTag, item.getUserTag() != null);

        // A user tag takes room beside the name, so the name's maximum width drops from the
        // qb_px_160 dimension to qb_px_100.
        if (item.getUserTag() != null) {
            helper.setText(R.id.tvUserTag, item.getUserTag().getTagName());
            ((TextView) helper.getView(R.id.tvSiteCreatorName)).setMaxWidth(AppUtils.getDimensionPixelSize(R.dimen.qb_px_100));
        } else {
            ((TextView) helper.getView(R.id.tvSiteCreatorName)).setMaxWidth(AppUtils.getDimensionPixelSize(R.dimen.qb_px_160));
        }

        // Every row shows the current user's avatar, or a default picture when no user is cached.
        UserBean userBean = CacheManager.getInstance().getCurrentUser();
        if (userBean != null) {
            ImageLoader.load(userBean.getImage()).into((ImageView) helper.getView(R.id.ivUserHeadIcon));
        } else {
            helper.setImageResource(R.id.ivUserHeadIcon, R.mipmap.public_user_pic);
        }

        RecyclerView rvReviewList = helper.getView(R.id.rvSiteReviewList);
        List<XWEventSiteReviewBean> reviews = item.getLast2Review();
        rvReviewList.setVisibility(RegexUtils.isListEmpty(reviews) ? View.GONE : View.VISIBLE);
        // Unlike the payload path, only a missing adapter triggers a new nested list. The click
        // handler keeps this holder, which stays valid because the nested list lives inside the
        // same row view.
        if (rvReviewList.getAdapter() == null) {
            rvReviewList.setLayoutManager(new LinearLayoutManager(activity));
            XWEventSiteReviewAdapter reviewAdapter = new XWEventSiteReviewAdapter(reviews);
            rvReviewList.setAdapter(reviewAdapter);
            reviewAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (reviewClickListener != null) {
                    reviewClickListener.onReviewClick(getRecyclerView().getChildAdapterPosition(helper.itemView) - getHeaderLayoutCount());
                }
            });
        } else {
            ((XWEventSiteReviewAdapter) rvReviewList.getAdapter()).setNewData(reviews);
        }

        // These IDs reach the adapter's child-click listener together with the row; the picture
        // and video helpers register further IDs for their own views.
        helper.addOnClickListener(R.id.llSiteReview);
        helper.addOnClickListener(R.id.llSiteLike);
        helper.addOnClickListener(R.id.rlActPanel);
        helper.addOnClickListener(R.id.tvSiteReviewContent);
        helper.addOnClickListener(R.id.llSiteShare);
        helper.addOnClickListener(R.id.tvSiteReviewTotal);
        helper.addOnClickListener(R.id.llTitlePanel);
        helper.addOnClickListener(R.id.mediaVideo);
        helper.addOnClickListener(R.id.tvUserTag);

        // The video container's height is set to the screen width on every bind, whether or not a
        // video is shown.
        helper.getView(R.id.mediaVideo).getLayoutParams().height= AppUtils.getScreenWidth();

        // Pictures are bound before the video, so when an item has both, bindVideo hides the
        // picture groups and only the video shows.
        List<PictureBean> pictures = item.getPictures();
        if (!RegexUtils.isListEmpty(pictures)) {
            bindPictures(helper, pictures);
        } else {
            helper.setGone(R.id.mediaPicture1,false);
            helper.setGone(R.id.mediaPicture2,false);
            helper.setGone(R.id.mediaPicture3,false);
        }

        VideoBean videoBean = item.getVideo();
        if (videoBean != null) {
            bindVideo(helper, videoBean);
        } else {
            helper.setGone(R.id.mediaVideo,false);
            // Without a video, the container is hidden and any player on this row is released.
            releasePlayer(helper);
        }
        Logger.logInfo((helper.getView(R.id.mediaVideo).getVisibility()==View.VISIBLE)+",convert XWEventSiteBean == "+item.toString());
    }

    /** Releases any player left on a recycled view. */
    private static void releasePlayer(BaseViewHolder helper) {
        PlayerView playerView = helper.getView(R.id.videoView);
        if (playerView != null) {
            Player player = playerView.getPlayer();
            if (player != null) {
                player.release();
                playerView.setPlayer(null);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindVideo(BaseViewHolder helper, VideoBean videoBean) {
        Logger.logInfo("initVideo   " + videoBean.toString());
        helper.setGone(R.id.mediaVideo,true);
        helper.setGone(R.id.mediaPicture1,false);
        helper.setGone(R.id.mediaPicture2,false);
        helper.setGone(R.id.mediaPicture3,false);
        // Releasing first stops a player from an earlier item on this recycled view from carrying
        // over.
        releasePlayer(helper);
        ImageView ivThumbnail = helper.getView(R.id.ivThumbnail);
        if (ivThumbnail !=null){
            ivThumbnail.setVisibility(View.VISIBLE);
        }
        ImageLoader.load(videoBean.getImage()).into(ivThumbnail);

        helper.addOnClickListener(R.id.ivThumbnail);
        helper.addOnClickListener(R.id.ivVoice);
        helper.addOnClickListener(R.id.ivPlay);
    }

    /**
     * Hides every media group, then shows one picture group chosen by count: exactly 1, exactly 2,
     * or 3 and more. The caller never passes an empty list here.
     */
    private void bindPictures(BaseViewHolder helper, List<PictureBean> pictures) {

        helper.setGone(R.id.mediaVideo,false);
        helper.setGone(R.id.mediaPicture1,false);
        helper.setGone(R.id.mediaPicture2,false);
        helper.setGone(R.id.mediaPicture3,false);

        if (pictures.size()==1){
            helper.setVisible(R.id.mediaPicture1,true);
            ImageLoader.load(pictures.get(0).getFilename()).into((ImageView) helper.getView(R.id.ivSiteImage1One));
            helper.addOnClickListener(R.id.ivSiteImage1One);
        } else if (pictures.size()==2){
            helper.setVisible(R.id.mediaPicture2,true);
            ImageLoader.load(pictures.get(0).getFilename()).into((ImageView) helper.getView(R.id.ivSiteImage1Two));
            ImageLoader.load(pictures.get(1).getFilename()).into((ImageView) helper.getView(R.id.ivSiteImage2Two));
            helper.addOnClickListener(R.id.ivSiteImage1Two);
            helper.addOnClickListener(R.id.ivSiteImage2Two);
        } else  if (pictures.size()>=3){
            helper.setVisible(R.id.mediaPicture3,true);
            ImageLoader.load(pictures.get(0).getFilename()).into((ImageView) helper.getView(R.id.ivSiteImage1Three));
            ImageLoader.load(pictures.get(1).getFilename()).into((ImageView) helper.getView(R.id.ivSiteImage2Three));
            ImageLoader.load(pictures.get(2).getFilename()).into((ImageView) helper.getView(R.id.ivSiteImage3Three));
            helper.addOnClickListener(R.id.ivSiteImage1Three);
            helper.addOnClickListener(R.id.ivSiteImage2Three);
            helper.addOnClickListener(R.id.ivSiteImage3Three);

            // Pictures past the third are summed up as a count, so 5 pictures show three images
            // and +2.
            int morePic =pictures.size()-3;
            if (morePic>0){
                helper.setText(R.id.tvMore,"+"+morePic);
            }
        }
    }

    /**
     * A click on a whole row hands the row's data index to the listener.
     */
    public void setOnSiteClickListener(SiteClickListener siteClickListener) {
        setOnItemClickListener((adapter, view, position) -> siteClickListener.onSiteClick(position));
    }

    public interface SiteClickListener {
        void onSiteClick(int position);
    }

    /**
     * Receives the data index of the row whose nested review was tapped.
     */
    public interface ReviewClickListener {
        void onReviewClick(int markerId);
    }

}
