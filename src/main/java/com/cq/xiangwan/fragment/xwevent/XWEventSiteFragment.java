/*
 * Shows an event creator's list of site posts with paged loading, pull-to-refresh and inline
 * video. The current page index is kept as a tag on the RecyclerView. Load-more raises it, refresh
 * and retry reset it to 0, and showError lowers it again. The presenter answers requests through
 * the View callbacks showSiteList, showError, showReview and updateSiteState, which update the
 * adapter's data in place and refresh one row. When scrolling stops, the centre item's data index
 * is recorded and its video is handed to VideoManager. The same index is used again on pause and
 * resume. initListener dereferences siteAdapter, which is created only in initData, so initData
 * must run first.
 */
package com.cq.xiangwan.fragment.xwevent;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.competition.YouthDebateActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteBindActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteViewMediaActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteAdapter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xwevent.RequestActivitySiteBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.mvp.fragment.contract.XWEventSiteContract;
import com.cq.xiangwan.mvp.fragment.presenter.XWEventSitePresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.popupwindow.InputReviewPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the View side of the site contract; every presenter callback hides the loading indicator
 * before touching the list.
 */
public class XWEventSiteFragment extends MVPBaseFragment<XWEventSiteContract.View, XWEventSitePresenter> implements XWEventSiteContract.View {

    /**
     * These view fields are package-private and unannotated because
     * XWEventSiteFragment_ViewBinding assigns them by id.
     */
    RecyclerView rvXWEventSiteList;
    ImageView ivReleaseXWEvent;
    SwipeRefreshLayout srlXWEventSiteList;

    /**
     * This field is null until initData runs, and SiteShareListener also writes through it.
     */
    XWEventSiteAdapter siteAdapter;
    /**
     * Holds the data index, not the adapter position, of the item nearest the centre when
     * scrolling last stopped; it starts at 0, and the header count is added wherever a view
     * position is needed.
     */
    private int currentPosition;
    /**
     * This stays null until setEventAndLoad; every load path checks it, because the request needs
     * the creator id.
     */
    private XWEventBean event;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xwevent_site;
    }

    /**
     * 加载活动site
     */
    public void loadSiteList() {
        // Both the presenter and the event must exist; the request carries only the creator id,
        // the form used by every reload here, while load-more also passes a page number.
        if (presenter != null && event != null) {
            presenter.loadSites(RequestActivitySiteBean.getInstance(event.getCreator().getId()));
        }
    }

    @Override
    protected void onStringEvent(String message) {
        if ("REFRESH_ACT_LOG_LIST".equals(message) && presenter != null && event != null) {
            // Shows the refresh spinner, and resets the page tag to 0 so that the next load-more
            // asks for page 1.
            srlXWEventSiteList.setRefreshing(true);
            rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
            presenter.loadSites(RequestActivitySiteBean.getInstance(event.getCreator().getId()));
        }
    }

    @Override
    public void showNotice(String message) {
        hideLoading();
        showToast(message, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showSiteList(boolean isLastPage, boolean isLoadMore, List<XWEventSiteBean> itemList) {
        hideLoading();
        // The load-more footer is released on both the first-page and the load-more paths, so it
        // can trigger again.
        siteAdapter.loadMoreComplete();
        // The casts pick different methods: setNewData with the List for a first page and
        // addData with the Collection for a load-more page.
        if (!isLoadMore) {
            // The spinner is stopped only for a first-page result, since load-more never starts
            // it.
            srlXWEventSiteList.setRefreshing(false);
            siteAdapter.setNewData(itemList);
        } else {
            siteAdapter.addData(itemList);
        }
        if (isLastPage) {//如果是最后一页
            siteAdapter.loadMoreEnd();
        }
        // This replaces the loading layout installed in initData, so an empty result shows the
        // empty-list text instead of a spinner.
        siteAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_act_site_list));
    }

    /**
     * This is the entry point that supplies the event; nothing loads before it, except a later
     * onResume or refresh once the event is set.
     */
    public void setEventAndLoad(XWEventBean event) {
        this.event = event;
        loadSiteList();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.app.main.framework.util.Logger.logInfo("XWEventSiteFragment -- onPause");
        // The centre item's video is passed with false, where resume and scroll-idle pass true.
        // The last argument is the adapter position: with one header, data index 2 gives 3.
        if (siteAdapter != null && siteAdapter.getItemCount() > 0 && isVisible()) {
            VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(),
                    siteAdapter.getItem(currentPosition), rvXWEventSiteList, false, isVisible(), currentPosition + siteAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (siteAdapter != null && siteAdapter.getItemCount() > 0 && isVisible()) {
            // isShown also requires every ancestor to be visible, so a list hidden inside its
            // parent does not start playback.
            if (rvXWEventSiteList.isShown()) {
                com.app.main.framework.util.Logger.logInfo("XWEventSiteFragment -- onStart");
                VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(),
                        siteAdapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition + siteAdapter.getHeaderLayoutCount());
            }
        }
        // If the list is still empty when the fragment resumes, for example after a failed first
        // load, it requests the first page again.
        if (siteAdapter != null && siteAdapter.getData().size() == 0) {
            if (event != null) {
                presenter.loadSites(RequestActivitySiteBean.getInstance(event.getCreator().getId()));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Player resources are given up whenever the fragment stops, independent of visibility.
        VideoManager.getInstance().release();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true subscribes the fragment to the bus, which is what delivers onStringEvent
        // and onEntityEvent.
        return true;
    }

    @Override
    protected void initListener() {
        siteAdapter.setOnLoadMoreListener(() -> {
            if (event != null) {
                // The tag holds the last requested page, so a tag of 0 requests page 1 and then
                // stores 1; showError undoes the increment if the request fails.
                int pageIndex = (int) rvXWEventSiteList.getTag(R.id.rvXWEventSiteList);
                presenter.loadSites(RequestActivitySiteBean.getInstance(event.getCreator().getId(), pageIndex + 1));
                rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, pageIndex + 1);
            }
        }, rvXWEventSiteList);
        rvXWEventSiteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The centre item is recomputed only when scrolling settles, not on every
                    // scroll frame.
                    currentPosition = EmptyStateViews.findCenterItemPosition(layoutManager);
                    if (siteAdapter != null && siteAdapter.getItemCount() > 0 && isVisible()) {
                        VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(),
                                siteAdapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition + siteAdapter.getHeaderLayoutCount());
                    }
                }
            }
        });
        srlXWEventSiteList.setOnRefreshListener(() -> {
            //重新请求一次
            if (event != null) {
                presenter.loadSites(RequestActivitySiteBean.getInstance(event.getCreator().getId()));
                // Refresh starts from the first page again, so the page counter goes back to 0.
                rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
            }
        });
        ivReleaseXWEvent.setOnClickListener(view -> {
            // When a login is needed, the action is stored in AppUtils.pendingTask while the
            // login screen opens.
            if (CacheManager.getInstance().needsLogout()) {
                navigateTo(LoginActivity.class);
                AppUtils.pendingTask = () -> navigateTo(XWEventSiteBindActivity.class);
            } else {
                navigateTo(XWEventSiteBindActivity.class);
            }
        });
        siteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns early when ThrottleUtils.isRecentTap(500L) reports a recent tap, so rapid
            // repeated taps on any child view do nothing.
            if (ThrottleUtils.isRecentTap(500L)) {
                return;
            }
            // position is a data index here; getItem may return null, and each case that needs the
            // post checks for that.
            final XWEventSiteBean item = siteAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ivThumbnail:
                case R.id.mediaVideo:
                    // 播放视频
                    openVideoMedia(position);
                    break;
                // The image view ids name which picture slot they show: ids with 1 open picture 0,
                // ids with 2 open picture 1, and the id with 3 opens picture 2.
                case R.id.ivSiteImage1One:
                case R.id.ivSiteImage1Two:
                case R.id.ivSiteImage1Three:
                    openMediaViewer(position, 0);
                    break;
                case R.id.ivSiteImage2Two:
                case R.id.ivSiteImage2Three:
                    openMediaViewer(position, 1);
                    break;
                case R.id.ivSiteImage3Three:
                    openMediaViewer(position, 2);
                    break;
                // The requested like state is the opposite of the current one; updateSiteState is
                // the callback that applies a like state and adjusts the count.
                case R.id.llSiteLike: //点赞
                    if (CacheManager.getInstance().needsLogout()) {
                        navigateTo(LoginActivity.class);
                        // The deferred like uses the item and position captured at this tap, and
                        // returns so that the like is not also sent immediately.
                        AppUtils.pendingTask = () -> {
                            if (presenter != null && item != null) {
                                presenter.releaseSite(position, !item.isLiked(),
                                        new RequestReleaseSiteBean(item.getId()));
                            }
                        };
                        return;
                    }
                    if (item != null) {
                        presenter.releaseSite(position, !item.isLiked(),
                                new RequestReleaseSiteBean(item.getId()));
                    }
                    break;
                case R.id.llSiteShare:
                    if (item != null) {
                        VideoBean video = item.getVideo();
                        String imageUrl;
                        // A post without a video uses its first picture's filename as the share
                        // image; a video post uses the video's cover image.
                        if (video == null) {//图片
                            imageUrl = item.getPictures().get(0).getFilename();
                        } else {//视频
                            imageUrl = video.getImage();
                        }
                        SharePopupWindow popup = SharePopupWindow.createPlatformWindow((BaseActivity) getHostActivity());
                        popup.setImageUrl(imageUrl);
                        popup.setTitle2(item.getActivityTitle());
                        // Text longer than 30 characters is cut to its first 30, so 45 characters
                        // become 30; shorter or null text passes through unchanged.
                        popup.setRightMenu(item.getContent() != null && item.getContent().length() > 30 ? item.getContent().substring(0, 30) : item.getContent());
                        popup.setShareTarget(1, item.getId());
                        // The listener gets the post and its data index so that a completed share
                        // can bump the count in that row.
                        popup.setPlatformListener(new SiteShareListener(XWEventSiteFragment.this, item, position));
                        popup.show();
                    }
                    break;
                case R.id.llSiteReview://评论
                    if (CacheManager.getInstance().needsLogout()) {
                        navigateTo(LoginActivity.class);
                        AppUtils.pendingTask = () -> showReviewInput(position);
                        return;
                    }
                    showReviewInput(position);
                    break;
                case R.id.llTitlePanel://点击头像
                    if (item != null) {
                        String creatorId = item.getCreator().getId();
                        UserBean sessionUser = CacheManager.getInstance().getCurrentUser();//当前用户
                        // With no logged-in user, or a different creator, the creator's user home
                        // opens; tapping one's own post instead opens MainActivity with HOME_PAGE
                        // 3.
                        if (sessionUser != null && sessionUser.getId().equals(creatorId)) {
                            extras.putInt("HOME_PAGE", 3);
                            navigateWithBundle(MainActivity.class, extras);
                            return;
                        }
                        extras.putString("USER_ID", creatorId);
                        navigateWithBundle(UserHomeActivity.class, extras);
                    }
                    break;
                case R.id.tvUserTag:
                    if (item != null) {
                        DebaterTagBean userTag = item.getUserTag();
                        if (userTag != null) {
                            // KEY_ID is added only when the post has a user tag, but POSITION 2 is
                            // always set, and the screen opens even when the item is null.
                            extras.putString("KEY_ID", userTag.getDebaterId());
                        }
                    }
                    extras.putInt("POSITION", 2);
                    navigateWithBundle(YouthDebateActivity.class, extras);
                    break;
                case R.id.rlActPanel:
                    if (item != null) {
                        extras.putString("ACTIVITY_ID", item.getActivityId());
                        // This opens for a result with request code 20.
                        navigateForResultWithBundle(XWEventDetailActivity.class, extras, 20);
                    }
                    break;
                case R.id.ivVoice://声音
                    ImageView ivVoice = (ImageView) view;
                    // The mute button is found next to its player by taking its RelativeLayout
                    // parent and looking up videoView inside it.
                    RelativeLayout rlVideoPanel = (RelativeLayout) ivVoice.getParent();
                    PlayerView videoView = rlVideoPanel.findViewById(R.id.videoView);
                    // The icon and volume change only when that player is actually playing, but
                    // the shared voice flag in VideoManager is flipped in every case; volume 0
                    // mutes and 5 unmutes.
                    if (VideoManager.getInstance().isVoiceOn()) {
                        if (videoView != null && videoView.getPlayer() != null
                                && videoView.getPlayer().isPlaying()) {
                            ivVoice.setImageResource(R.mipmap.public_media_audio_d);
                            ((SimpleExoPlayer) videoView.getPlayer()).setVolume(0);
                        }
                        VideoManager.getInstance().setVoiceOn(false);
                    } else {
                        if (videoView != null && videoView.getPlayer() != null
                                && videoView.getPlayer().isPlaying()) {
                            ivVoice.setImageResource(R.mipmap.public_media_audio);
                            ((SimpleExoPlayer) videoView.getPlayer()).setVolume(5);
                        }
                        VideoManager.getInstance().setVoiceOn(true);
                    }
                    break;
                case R.id.ivPlay://播放
                    ImageView ivPlay = (ImageView) view;
                    RelativeLayout rlVideoPanel2 = (RelativeLayout) ivPlay.getParent();
                    PlayerView videoView2 = rlVideoPanel2.findViewById(R.id.videoView);
                    if (videoView2 != null && videoView2.getPlayer() != null) {
                        // This toggles play and pause through setPlayWhenReady; a paused player
                        // shows the play2 icon and a playing one shows stop2.
                        boolean playerFlag = videoView2.getPlayer().isPlaying();
                        if (playerFlag) {
                            ivPlay.setImageResource(R.mipmap.public_media_play2);
                            videoView2.getPlayer().setPlayWhenReady(false);
                        } else {
                            ivPlay.setImageResource(R.mipmap.public_media_stop2);
                            videoView2.getPlayer().setPlayWhenReady(true);
                        }
                    }
                    break;
                case R.id.tvSiteReviewContent: {//评论
                    if (item != null) {
                        // A fresh bundle with NO_OPEN_REVIEW set is used here; the review-total
                        // case below sends the post in extras without that flag.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("NO_OPEN_REVIEW", true);//不打开自动键盘
                        bundle.putParcelable("XWEVENT_SITE_DATA", item);
                        navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
                    }
                    break;
                }
                case R.id.tvSiteReviewTotal: //全部
                    if (item != null) {
                        extras.putParcelable("XWEVENT_SITE_DATA", item);
                        navigateWithBundle(XWEventSiteDetailActivity.class, extras);
                    }
                    break;
            }
        });
        siteAdapter.setOnSiteClickListener(position -> {
            Bundle bundle = new Bundle();
            // A tap on the post body itself, as opposed to a child view, opens the detail screen,
            // with FROM_XWEVENT_DATA marking that it came from this list.
            bundle.putParcelable("XWEVENT_SITE_DATA", siteAdapter.getItem(position));
            bundle.putBoolean("FROM_XWEVENT_DATA", true);
            navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
        });
    }

    @Override
    public void showReview(int position, XWEventSiteReviewBean review) {
        hideLoading();
        // A new review goes first, followed only by the old first review, so the preview never
        // exceeds two: [A, B] plus R becomes [R, A].
        XWEventSiteBean item = siteAdapter.getItem(position);
        if (item != null) {
            List<XWEventSiteReviewBean> reviewList = new ArrayList<>();
            List<XWEventSiteReviewBean> last2ReplyList = item.getLast2Review();
            if (RegexUtils.isListEmpty(last2ReplyList)) { //没评论
                reviewList.add(review);
                item.setLast2Review(reviewList);
            } else { //有回复
                reviewList.add(review);
                reviewList.add(last2ReplyList.get(0));
                item.setLast2Review(reviewList);
            }
            item.setReviewCount(item.getReviewCount() + 1);
            // The value from getHeaderLayoutCount() is added to turn the data index into the position used to refresh
            // the view.
            int pos = position + siteAdapter.getHeaderLayoutCount();
            //更新内存
            siteAdapter.getData().set(position, item);
            //刷新界面
            siteAdapter.notifyItemChanged(pos, item);
        }
    }

    @Override
    public void updateSiteState(boolean isLiked, int position) {
        hideLoading();
        XWEventSiteBean item = siteAdapter.getItem(position);
        if (item != null) {
            // Liking adds one; unliking subtracts one but never goes below 0, so a count of 0
            // stays 0.
            item.setLiked(isLiked);
            if (isLiked) {
                item.setLikeCount(item.getLikeCount() + 1);
            } else {
                if (item.getLikeCount() > 0) {
                    item.setLikeCount(item.getLikeCount() - 1);
                }
            }
            // The data index is shifted by the header count for notifyItemChanged, while
            // getData().set keeps the unshifted index.
            int pos = position + siteAdapter.getHeaderLayoutCount();
            //更新内存
            siteAdapter.getData().set(position, item);
            //刷新界面
            siteAdapter.notifyItemChanged(pos, item);
        }
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_xw_site;
    }

    private void openMediaViewer(int position, int picPosition) {
        Bundle bundle = new Bundle();
        // If the item is null, the viewer still opens, with only POSITION in the bundle.
        XWEventSiteBean thirdItem = siteAdapter.getItem(position);
        if (thirdItem != null) {
            bundle.putParcelable("XWEVENT_SITE_DATA", thirdItem);
            // The filename of the tapped picture slot is passed along with the whole post.
            bundle.putString("XWEVENT_SITE_MEDIA", thirdItem.getPictures().get(picPosition).getFilename());
        }
        bundle.putInt("POSITION", picPosition);
        navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
    }


    private void showReviewInput(int position) {
        InputReviewPopupWindow inputReviewPopupWindow = new InputReviewPopupWindow((BaseActivity) getHostActivity());
        // The item is looked up again at submit time; the loading indicator shown here is cleared
        // by showReview or an error callback.
        inputReviewPopupWindow.setSubmitListener(content -> {
            showLoading();
            XWEventSiteBean item = siteAdapter.getItem(position);
            if (item != null) {
                presenter.reviewSite(position, RequestReviewSiteBean.getInstance(item.getId(), content));
            }
        });
        inputReviewPopupWindow.show();
    }

    @Override
    public void showToast(String message) {
        // This overload always hides the loading indicator first and always uses the short
        // failed-toast style.
        hideLoading();
        showToast(message, BaseActivity.ToastType.SHORT_FAILED);
    }

    /**
     * 播放视频
     */
    private void openVideoMedia(int position) {
        Bundle bundle = new Bundle();
        XWEventSiteBean xwEventSiteBean = siteAdapter.getItem(position);
        if (xwEventSiteBean != null) {
            bundle.putParcelable("XWEVENT_SITE_DATA", xwEventSiteBean);
            // This path is reached only from video views, so the post's video is dereferenced
            // without a check.
            String videoKey = xwEventSiteBean.getVideo().getFilename();
            bundle.putString("XWEVENT_SITE_MEDIA", videoKey);
            int pos = position + siteAdapter.getHeaderLayoutCount();
            // The playing view holder is found by adapter position; when it is on screen, its
            // playback position is stored in VideoManager under the video's key before the viewer
            // opens.
            BaseViewHolder holder = (BaseViewHolder) rvXWEventSiteList.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                PlayerView playerView = (PlayerView) holder.getView(R.id.videoView);
                if (playerView != null && playerView.getPlayer() != null) {
                    long progress = playerView.getPlayer().getCurrentPosition();
                    VideoManager.getInstance().setKeyAndPosition(videoKey, progress);
                }
            }
            navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
        }
    }

    @Override
    protected void onEntityEvent(EventEntity message) {
        // The key is compared without regard to case, and only a XWEventSiteBean payload is used.
        if ("REFRESH_SITE_ITEM".equalsIgnoreCase(message.getKey())) {
            Object obj = message.getValue();
            if (obj instanceof XWEventSiteBean) {
                XWEventSiteBean itemRefresh = (XWEventSiteBean) obj;
                if (siteAdapter != null) {
                    List<XWEventSiteBean> allData = siteAdapter.getData();
                    int resIndex = -1;
                    if (allData.size() > 0) {
                        // The loop scans the whole list and keeps the last id match, compared
                        // without regard to case; no match leaves -1 and nothing changes.
                        for (XWEventSiteBean itemSucceed : allData) {
                            if (itemSucceed.getId().equalsIgnoreCase(itemRefresh.getId())) {
                                resIndex = allData.indexOf(itemSucceed);
                            }
                        }
                    }
                    if (resIndex != -1) {
                        XWEventSiteBean item = siteAdapter.getItem(resIndex);
                        if (item != null) {
                            // Only the counters, the like flag and the review preview are copied
                            // into the existing item; its other fields are kept.
                            item.setId(itemRefresh.getId());
                            item.setShareCount(itemRefresh.getShareCount());
                            item.setReviewCount(itemRefresh.getReviewCount());
                            item.setIsLiked(itemRefresh.isLiked());
                            item.setLikeCount(itemRefresh.getLikeCount());
                            item.setLast2Review(itemRefresh.getLast2Review());
                            //更新内存
                            siteAdapter.setData(resIndex, item);
                        }
                        //刷新界面
                        com.app.main.framework.util.Logger.logInfo("REFRESH_SITE_ITEM == " + resIndex + siteAdapter.getHeaderLayoutCount());
                        // With the match at index 4 and one header, row 5 is redrawn.
                        siteAdapter.notifyItemChanged(resIndex + siteAdapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    @Override
    public void showError(String message) {
        hideLoading();
        // This undoes the increment made by load-more, so that a failed request for page 3 moves
        // the tag from 3 back to 2 and the next load-more asks for page 3 again.
        int page = (int) rvXWEventSiteList.getTag(R.id.rvXWEventSiteList);
        if (page > 0) rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, page - 1);
        siteAdapter.loadMoreComplete();
        showToast(message, BaseActivity.ToastType.SHORT_FAILED);
        // The empty view becomes a network-error view whose retry reloads the first page and
        // resets the page tag.
        siteAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            if (event != null) {
                showLoading();
                presenter.loadSites(RequestActivitySiteBean.getInstance(event.getCreator().getId()));
                rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
            }
        }));
        srlXWEventSiteList.setRefreshing(false);
    }

    @Override
    protected void initData() {
        // Reports a count event to analytics each time the fragment initialises its data.
        AnalyticsHelper.reportEvent(new CountEvent("XW019"));
        srlXWEventSiteList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        siteAdapter = new XWEventSiteAdapter((BaseActivity) getHostActivity());
        // The adapter is bound before the layout manager and decoration are set, and headers and
        // footers stay visible alongside the empty view.
        siteAdapter.bindToRecyclerView(rvXWEventSiteList);
        rvXWEventSiteList.setLayoutManager(layoutManager);
        rvXWEventSiteList.addItemDecoration(new DividerDecoration());
        siteAdapter.setHeaderFooterEmpty(true, true);
        siteAdapter.setLoadMoreView(new SpaceLoadMoreView());
        // Page tag 0 means nothing has been paged yet; every reader casts this tag to int, so it
        // must be set before any callback runs.
        rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
        // The loading layout stands in as the empty view until the first showSiteList or showError
        // replaces it.
        siteAdapter.setEmptyView(R.layout.layout_loading_view);
    }
}
