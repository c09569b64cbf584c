/*
 * Binds the current user's snapshot posts to list rows. A full bind fills in the creator, the
 * content, a status line, the like and share counts, the activity label and a media area that
 * shows either one of three picture layouts or a video cover. Partial rebinds that carry a payload
 * touch only the status line or the like and share views, and leave the rest of the row as drawn.
 * The status view tvUpdateState is written by the publish-state, verify-state and block checks.
 * The block check runs last, so it wins. Any video player left on a recycled row is released
 * before a new video is shown or the video area is hidden.
 */
package com.cq.xiangwan.adapter.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.me.UpdateStateBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.user.CacheManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Objects;

/**
 * 随手拍（我的）
 */
public class XWEventSiteMeAdapter extends BaseQuickAdapter<XWEventSiteBean, BaseViewHolder> {

    /**
     * Each row inflates item_xw_event_site_me; no initial list is passed, so data arrives later
     * through the base adapter.
     */
    public XWEventSiteMeAdapter() {
        super(R.layout.item_xw_event_site_me);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list means a partial update: only the first payload is read and
        // convert is skipped. With no payloads, the base class performs the full bind through
        // convert.
        if (!RegexUtils.isListEmpty(payloads)) {
            Object payload = payloads.get(0);
            try {
                // 更新状态
                if (payload instanceof UpdateStateBean) {
                    int state = ((UpdateStateBean) payload).getState();
                    // The payload's state string is written first. Case 1 then replaces it with
                    // the fixed failed text, while cases 0 and 2 keep it.
                    holder.setText(R.id.tvUpdateState, ((UpdateStateBean) payload).getStateString());
                    switch (state) {
                        case 0: // 上传成功
                            XWEventSiteBean site = getItem(position);
                            if (site != null) {
                                // On upload success the item gets public state 0 and state 1, and
                                // its cached local copy is deleted by id. A later full bind then
                                // takes the verify-state branch instead of the failed or uploading
                                // one.
                                site.setPublicState(0);
                                site.setState(1);
                                CacheManager.getInstance().deleteXWEventSite(site.getId());
                            }
                            holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appFailed));
                            break;
                        case 1: // 上传失败
                            // 设置为上传失败状态
                            Objects.requireNonNull(getItem(position)).setPublicState(1);
                            holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appFailed));
                            holder.setText(R.id.tvUpdateState, R.string.me_site_public_failed);
                            break;
                        case 2: // 上传中
                            Objects.requireNonNull(getItem(position)).setPublicState(2);
                            holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appSupplementDark));
                            break;
                    }
                }
                // 更新点赞、分享数
                else if (payload instanceof XWEventSiteBean) {
                    // Like icon and counts are taken from the payload bean itself, not from the
                    // adapter's stored item, and nothing else in the row is redrawn.
                    XWEventSiteBean payloadSite = (XWEventSiteBean) payloads.get(0);
                    if (payloadSite != null) {
                        holder.setImageResource(R.id.ivSiteLike, payloadSite.isLiked() ? R.mipmap.public_praise_s : R.mipmap.public_praise);
                        holder.setText(R.id.tvSiteLikeTotal, NumberFormatUtils.formatCount(payloadSite.getLikeCount()));
                        holder.setText(R.id.tvSiteShareTotal, NumberFormatUtils.formatCount(payloadSite.getShareCount()));
                    }
                }
            } catch (NullPointerException e) {
                // Only NullPointerException is absorbed here; any other exception from a payload
                // update propagates.
                e.printStackTrace();
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, XWEventSiteBean item) {
        // 头像、性别、姓名
        UserBaseBean user = item.getCreator();
        if (user != null) {
            ImageLoader.load(user.getImage()).into(holder.getView(R.id.ivSiteCreatorHeadIcon));
            // Gender 1 shows the male icon; any other value shows the female icon.
            holder.setImageResource(R.id.ivSiteCreatorGender, user.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            holder.setText(R.id.tvSiteCreatorName, user.getName());
        }
        // 随手拍内容
        holder.setText(R.id.tvSiteReviewContent, item.getContent());
        // In this adapter's setGone, true means VISIBLE and false means GONE, so an empty or null
        // content hides the text view entirely.
        holder.setGone(R.id.tvSiteReviewContent, !TextUtils.isEmpty(item.getContent()));
        // 时间、更新为状态字符串
        switch (item.getPublicState()) {
            case 0: // 正常或待审核
                // Verify state 1 counts as approved and shows the relative time in light gray.
                // States 0 and -1 show the waiting or failed text in the failed color. Any other
                // value makes the view visible but leaves its previous text.
                if (item.getVerifyState() != 1) {
                    holder.setVisible(R.id.tvUpdateState, true);
                    switch (item.getVerifyState()) {
                        case 0:
                            holder.setText(R.id.tvUpdateState, AppUtils.getString(R.string.xw_event_wait_verify));
                            holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appFailed));
                            break;
                        case -1:
                            holder.setText(R.id.tvUpdateState, AppUtils.getString(R.string.xw_event_verify_failed));
                            holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appFailed));
                            break;
                    }
                } else {
                    holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appLightGray));
                    holder.setText(R.id.tvUpdateState, TimeUtils.formatRelativeTimeStrict(item.getDate()));
                }
                break;
            case 1: // 发布失败
                holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appFailed));
                holder.setText(R.id.tvUpdateState, R.string.me_site_public_failed);
                break;
            case 2: // 正在发布
                // The uploading template is filled with 0, so a fresh bind shows zero progress
                // until a state-2 payload replaces the text.
                holder.setText(R.id.tvUpdateState, String.format(AppUtils.getString(R.string.me_site_uploading), 0));
                holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appSupplementDark));
                break;
        }
        // 点赞、分享数
        holder.setImageResource(R.id.ivSiteLike, item.getIsLiked() ? R.mipmap.public_praise_s : R.mipmap.public_praise);
        holder.setText(R.id.tvSiteLikeTotal, NumberFormatUtils.formatCount(item.getLikeCount()));
        holder.setText(R.id.tvSiteShareTotal, NumberFormatUtils.formatCount(item.getShareCount()));
        // 活动标签
        holder.setText(R.id.tvSiteLabel, item.getActivityTitle());
        // 是否封禁
        if (item.getState() == -1) {
            holder.setText(R.id.tvUpdateState, R.string.me_site_block);
            holder.setTextColor(R.id.tvUpdateState, AppUtils.getColor(R.color.appFailed));
        }
        // 是否有活动
        holder.setVisible(R.id.rlActPanel, !TextUtils.isEmpty(item.getActivityId()));

        // 设置点击
        holder.addOnClickListener(R.id.tvUpdateState);
        holder.addOnClickListener(R.id.llSiteLike);
        holder.addOnClickListener(R.id.llSiteShare);
        holder.addOnClickListener(R.id.rlActPanel);
        holder.addOnClickListener(R.id.mediaVideo);
        holder.addOnClickListener(R.id.tvSiteReviewContent);
        // 活动类型图标
        ImageLoader.load(item.getActivityTypePic() + "s.png").into(holder.getView(R.id.ivActType));

        // 视频或图片区域
        holder.getView(R.id.mediaVideo).getLayoutParams().height = AppUtils.getScreenWidth();
        List<PictureBean> pictures = item.getPictures();
        // Pictures and video are handled independently. When both exist, bindVideo runs after
        // bindPictures and hides every picture layout, so the video is what shows.
        if (!RegexUtils.isListEmpty(pictures)) {
            bindPictures(holder, pictures);
        } else {
            holder.setGone(R.id.mediaPicture1, false);
            holder.setGone(R.id.mediaPicture2, false);
            holder.setGone(R.id.mediaPicture3, false);
        }
        VideoBean video = item.getVideo();
        if (video != null) {
            bindVideo(holder, video);
        } else {
            holder.setGone(R.id.mediaVideo, false);
            // A row without video still releases any player left over from its previous item.
            releasePlayer(holder);
        }
    }

    /**
     * 释放重用的视频播放器
     */
    private static void releasePlayer(BaseViewHolder holder) {
        // The player is released and detached only when one is attached, so a second call finds
        // null and does nothing.
        PlayerView videoView = holder.getView(R.id.videoView);
        if (videoView != null) {
            Player player = videoView.getPlayer();
            if (player != null) {
                player.release();
                videoView.setPlayer(null);
            }
        }
    }

    /**
     * 加载视频
     *
     * @param holder 控件集合
     * @param video  视频对象
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindVideo(BaseViewHolder holder, VideoBean video) {
        holder.setVisible(R.id.mediaVideo, true);
        holder.setGone(R.id.mediaPicture1, false);
        holder.setGone(R.id.mediaPicture2, false);
        holder.setGone(R.id.mediaPicture3, false);
        // Drops the player belonging to the row's previous item so old playback does not carry
        // over to the new video.
        releasePlayer(holder);
        // 视频封面
        ImageView ivThumbnail = holder.getView(R.id.ivThumbnail);
        if (ivThumbnail != null) {
            ivThumbnail.setVisibility(View.VISIBLE);
        }
        ImageLoader.load(video.getImage()).into(ivThumbnail);
        // 封面、声音、播放按钮的点击
        holder.addOnClickListener(R.id.ivThumbnail);
        holder.addOnClickListener(R.id.ivVoice);
        holder.addOnClickListener(R.id.ivPlay);

    }

    /**
     * 加载图片
     *
     * @param holder   控件集合
     * @param pictures 图片列表
     */
    private void bindPictures(BaseViewHolder holder, List<PictureBean> pictures) {
        // All four media containers are hidden first, so a recycled row shows only the layout that
        // matches the current picture count.
        holder.setGone(R.id.mediaVideo, false);
        holder.setGone(R.id.mediaPicture1, false);
        holder.setGone(R.id.mediaPicture2, false);
        holder.setGone(R.id.mediaPicture3, false);
        if (pictures.size() == 1) {
            holder.setVisible(R.id.mediaPicture1, true);
            ImageLoader.load(pictures.get(0).getFilename()).into(holder.getView(R.id.ivSiteImage1One));
            holder.addOnClickListener(R.id.ivSiteImage1One);
        } else if (pictures.size() == 2) {
            holder.setVisible(R.id.mediaPicture2, true);
            ImageLoader.load(pictures.get(0).getFilename()).into(holder.getView(R.id.ivSiteImage1Two));
            ImageLoader.load(pictures.get(1).getFilename()).into(holder.getView(R.id.ivSiteImage2Two));
            holder.addOnClickListener(R.id.ivSiteImage1Two);
            holder.addOnClickListener(R.id.ivSiteImage2Two);
        } else if (pictures.size() >= 3) {
            holder.setVisible(R.id.mediaPicture3, true);
            ImageLoader.load(pictures.get(0).getFilename()).into(holder.getView(R.id.ivSiteImage1Three));
            ImageLoader.load(pictures.get(1).getFilename()).into(holder.getView(R.id.ivSiteImage2Three));
            ImageLoader.load(pictures.get(2).getFilename()).into(holder.getView(R.id.ivSiteImage3Three));
            holder.addOnClickListener(R.id.ivSiteImage1Three);
            holder.addOnClickListener(R.id.ivSiteImage2Three);
            holder.addOnClickListener(R.id.ivSiteImage3Three);
            int more = pictures.size() - 3;
            if (more > 0) {
                holder.setText(R.id.tvMore, "+" + more);
                // 复用时可能已被隐藏
                holder.setGone(R.id.tvMore, true);
            } else {
                holder.setGone(R.id.tvMore, false);
            }
        }
    }

}
