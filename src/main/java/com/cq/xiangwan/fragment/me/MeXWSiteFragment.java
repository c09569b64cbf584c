/*
 * Shows the current user's own event sites in a paged list, plays the centred video and moves each
 * row through zip, upload, publish, like, share and delete. Requests go to MeXWSitePresenter, and
 * results come back through contract callbacks such as showSiteList, showWarning and
 * showSiteStatus. The page number is stored as a tag on the RecyclerView: it is set to 0 before
 * every first-page request and incremented by load-more. Sticky event-bus events report zip and
 * upload progress by site id. Sites still held in CacheManager are merged into the top of the list
 * after each first-page load.
 */
package com.cq.xiangwan.fragment.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.upload.UploadProgressBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.user.XWEventSiteMeAdapter;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteViewMediaActivity;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.manager.event.EventReporter;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.common.ZipVideoProgressBean;
import com.cq.xiangwan.entity.me.UpdateStateBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.fragment.main.MeFragment;
import com.cq.xiangwan.mvp.fragment.contract.MeXWSiteContract;
import com.cq.xiangwan.mvp.fragment.presenter.MeXWSitePresenter;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeXWSiteFragment
        extends MVPBaseFragment<MeXWSiteContract.View, MeXWSitePresenter>
        implements MeXWSiteContract.View {
    /**
     * Assigned by MeXWSiteFragment_ViewBinding. Swipe refresh is disabled in initData, although
     * its refresh listener is still attached in initListener.
     */
    SwipeRefreshLayout srlXWEventSiteList;
    RecyclerView rvXWEventSiteList;

    /**
     * Told when a page load finishes or fails, so the owning MeFragment can end its own refresh
     * indicator.
     */
    private MeFragment.RefreshCallback refreshCallback;
    /**
     * Adapter index of the row nearest the list centre. It is updated when scrolling stops and is
     * used by every autoPlay call here, including those in pause, resume and cache loading.
     */
    private int currentPosition;
    XWEventSiteMeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_xwsite;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_me_site;
    }

    @Override
    protected void initData() {
        srlXWEventSiteList.setEnabled(false);
        srlXWEventSiteList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        adapter = new XWEventSiteMeAdapter();
        rvXWEventSiteList.setLayoutManager(layoutManager);
        rvXWEventSiteList.addItemDecoration(new DividerDecoration());
        adapter.bindToRecyclerView(rvXWEventSiteList);
        // Keeps the header and footer visible even while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        // The loading layout stays as the empty view until showSiteList or showWarning replaces
        // it.
        adapter.setEmptyView(R.layout.layout_loading_view);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // The page index starts at 0. The first page is requested here only when a current user
        // exists and HttpManager reports debug mode.
        rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
        if (CacheManager.getInstance().getCurrentUser() != null && HttpManager.getInstance().isDebug()) {
            presenter.loadMySites(PaginationRequestVo.getInstance(0));
        }
    }

    public void setRefreshCallback(MeFragment.RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    @Override
    protected void initListener() {
        rvXWEventSiteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The centred row is found, and its video started, only once the list settles, so
                // autoplay does not run on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = EmptyStateViews.findCenterItemPosition(layoutManager);
                    if (adapter != null && adapter.getItemCount() > 0 && isVisible() && HttpManager.getInstance().isDebug()) {
                        VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), adapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition);
                    }
                }
            }
        });
        srlXWEventSiteList.setOnRefreshListener(() -> {
            rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
            presenter.loadMySites(PaginationRequestVo.getInstance(0));
        });
        // the current page index is kept as a tag on the list
        adapter.setOnLoadMoreListener(() -> {
            // Example: a stored tag of 2 requests page 3 and stores 3. If that request fails,
            // showWarning steps the tag back to 2.
            int page = (int) rvXWEventSiteList.getTag(R.id.rvXWEventSiteList);
            presenter.loadMySites(PaginationRequestVo.getInstance(++page));
            rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, page);
        }, rvXWEventSiteList);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            XWEventSiteBean site = adapter.getItem(position);
            ImageView ivSwitch;
            PlayerView playerView;
            switch (view.getId()) {
                case R.id.llSiteLike:
                    // Like, share, the activity panel, the review text and the picture viewer act
                    // only on sites with state 1; other states are ignored silently.
                    if (site != null && site.getState() == 1) {
                        // The second argument is the new like state, the opposite of the current
                        // one. updateSiteState later applies it to the row.
                        presenter.releaseSite(position, !site.isLiked(), new RequestReleaseSiteBean(site.getId()));
                    }
                    break;
                case R.id.llSiteShare:
                    if (site != null && site.getState() == 1) {
                        String imageUrl;
                        VideoBean video = site.getVideo();
                        // A video site shares its cover image; otherwise the first picture's
                        // filename is used.
                        if (video == null) {
                            imageUrl = site.getPictures().get(0).getFilename();
                        } else {
                            imageUrl = video.getImage();
                        }
                        SharePopupWindow window = SharePopupWindow.createPlatformWindow((BaseActivity) getHostActivity());
                        window.setImageUrl(imageUrl);
                        window.setTitle2(site.getActivityTitle());
                        String siteShortContent;
                        // Content longer than 30 characters is cut to its first 30, so 45
                        // characters become 30. Null content passes through as null.
                        if (site.getContent() != null && site.getContent().length() > 30) {
                            siteShortContent = site.getContent().substring(0, 30);
                        } else {
                            siteShortContent = site.getContent();
                        }
                        window.setRightMenu(siteShortContent);
                        window.setShareTarget(1, site.getId());
                        // The callback adds one to this row's share count when sharing completes.
                        window.setPlatformListener(new SiteShareCallback(MeXWSiteFragment.this, site, position));
                        window.show();
                    }
                    break;
                case R.id.rlActPanel:
                    if (site != null && site.getState() == 1) {
                        extras.putString("ACTIVITY_ID", site.getActivityId());
                        // Request code 21 marks the return from the event detail screen.
                        navigateForResultWithBundle(XWEventDetailActivity.class, extras, 21);
                    }
                    break;
                case R.id.mediaVideo:
                case R.id.ivThumbnail:
                    openVideo(position);
                    break;
                case R.id.ivPlay:
                    ivSwitch = (ImageView) view;
                    // The play and voice buttons sit in the same RelativeLayout as the PlayerView,
                    // so the player is found through the button's parent.
                    playerView = ((RelativeLayout) ivSwitch.getParent()).findViewById(R.id.videoView);
                    if (playerView != null && playerView.getPlayer() != null) {
                        // Toggles playback and swaps the button icon to match the new state.
                        // Nothing happens if the row has no player attached.
                        if (playerView.getPlayer().isPlaying()) {
                            ivSwitch.setImageResource(R.mipmap.public_media_play2);
                            playerView.getPlayer().setPlayWhenReady(false);
                        } else {
                            ivSwitch.setImageResource(R.mipmap.public_media_stop2);
                            playerView.getPlayer().setPlayWhenReady(true);
                        }
                    }
                    break;
                case R.id.ivVoice:
                    ivSwitch = (ImageView) view;
                    playerView = ((RelativeLayout) ivSwitch.getParent()).findViewById(R.id.videoView);
                    // The global voice flag flips on every tap. The volume (0 or 5) is applied
                    // only to a player that is currently playing, so a paused player is left as it
                    // is.
                    if (VideoManager.getInstance().isVoiceOn()) {
                        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().isPlaying()) {
                            ivSwitch.setImageResource(R.mipmap.public_media_audio_d);
                            ((SimpleExoPlayer) playerView.getPlayer()).setVolume(0f);
                        }
                        VideoManager.getInstance().setVoiceOn(false);
                    } else {
                        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().isPlaying()) {
                            ivSwitch.setImageResource(R.mipmap.public_media_audio);
                            ((SimpleExoPlayer) playerView.getPlayer()).setVolume(5f);
                        }
                        VideoManager.getInstance().setVoiceOn(true);
                    }
                    break;
                // All three of these ids open picture index 0; the next cases open index 1 and
                // index 2.
                case R.id.ivSiteImage1One:
                case R.id.ivSiteImage1Two:
                case R.id.ivSiteImage1Three:
                    openPictureViewer(position, 0);
                    break;
                case R.id.ivSiteImage2Two:
                case R.id.ivSiteImage2Three:
                    openPictureViewer(position, 1);
                    break;
                case R.id.ivSiteImage3Three:
                    openPictureViewer(position, 2);
                    break;
                case R.id.tvUpdateState:
                    if (site != null) {
                        List<ButtonBean> buttons = new ArrayList<>();
                        // Re-publishing is offered only when publicState is 1; delete is always
                        // offered.
                        if (site.getPublicState() == 1) {
                            buttons.add(ButtonBean.getBlue(R.string.me_site_re_public));
                        }
                        buttons.add(ButtonBean.getDelete(R.string.me_site_delete));
                        ButtonListPopupWindow window = new ButtonListPopupWindow((BaseActivity) getHostActivity());
                        window.setButtons(buttons);
                        window.setOnButtonClickListener(buttonText -> {
                            if (buttonText == R.string.me_site_delete) {
                                // Playback is stopped before the delete request, whose result may
                                // remove this row.
                                VideoManager.getInstance().release();
                                showLoading();
                                presenter.deleteSite(position, site.getId());
                            } else if (buttonText == R.string.me_site_re_public) {
                                VideoManager.getInstance().release();
                                // a locally cached site still has its media to upload again
                                XWEventSiteBean uploadingSite = CacheManager.getInstance().getXWEventSite(site.getId());
                                // A cached copy re-uploads its video if it has one, and its
                                // pictures otherwise. Without a cached copy, the site is simply
                                // published again.
                                if (uploadingSite != null) {
                                    if (uploadingSite.getVideo() != null) {
                                        presenter.uploadSiteVideo(position, site.getId(), uploadingSite.getVideo());
                                    } else {
                                        presenter.uploadSitePictures(position, site.getId(), uploadingSite.getPictures());
                                    }
                                } else {
                                    presenter.publishSite(position, site.getId());
                                }
                            }
                        });
                        window.show();
                    }
                    break;
                case R.id.tvSiteReviewContent:
                    if (site != null && site.getState() == 1) {
                        Bundle bundle = new Bundle();
                        // Opens the site detail screen with NO_OPEN_REVIEW set, passing the whole
                        // site as a parcelable.
                        bundle.putBoolean("NO_OPEN_REVIEW", true);
                        bundle.putParcelable("XWEVENT_SITE_DATA", site);
                        navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
                    }
                    break;
            }
        });
    }

    @Override
    protected void onStringEvent(String event) {
        // Reloads from page 0 when the REFRESH_MY_ACT_LOG_LIST string event arrives, under the
        // same debug check as initData.
        if ("REFRESH_MY_ACT_LOG_LIST".equals(event) && presenter != null && HttpManager.getInstance().isDebug()) {
            rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
            presenter.loadMySites(PaginationRequestVo.getInstance(0));
        }
    }

    /**
     * Handles sticky upload progress for one site id, so the last posted value is delivered again
     * when the fragment registers. An empty list is first filled from the cache so that the
     * uploading row exists. When progress reaches 100 or is marked completed, the row goes to
     * state 0 and publishSite is called two seconds later.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateVideo(UploadProgressBean vbProgress) {
        Logger.logInfo("onUpdateVideo == " + vbProgress.toString());
        if (adapter.getData().size() == 0) {
            loadCachedSites();
        }
        List<XWEventSiteBean> sites = adapter.getData();
        if (!RegexUtils.isListEmpty(sites)) {
            for (XWEventSiteBean site : sites) {
                // Every row whose id matches gets the update, with its position found by indexOf.
                if (site.getId().equals(vbProgress.getBindId())) {
                    final int position = sites.indexOf(site);
                    AppUtils.postToMain(() -> {
                        // uploading is shown as the second half of the progress, after zipping
                        int state = vbProgress.getProgress() == 100 || vbProgress.isCompleted() ? 0 : 2, per = 50;
                        String content = String.format(AppUtils.getString(R.string.me_site_uploading), (vbProgress.getProgress() / 2 + per) + "%");
                        // notifyItemChanged throws IllegalStateException while RecyclerView is
                        // computing layout. The update is therefore skipped during layout or
                        // scrolling, and the next progress event redraws the row.
                        if (!rvXWEventSiteList.isComputingLayout() && rvXWEventSiteList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.notifyItemChanged(position, new UpdateStateBean(state, content));
                        }
                        if (state == 0)
                            AppUtils.postToMainDelayed(() -> presenter.publishSite(position, vbProgress.getBindId()), 2000L);
                    });
                }
            }
        }
    }

    /**
     * Handles sticky zip progress, which fills the first half of the displayed percentage. For
     * example, zip progress 60 shows 30%, always with state 2. As with uploads, an empty list is
     * first filled from the cache.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onZipVideo(ZipVideoProgressBean zipVideoBean) {
        Logger.logInfo("onZipVideo == " + zipVideoBean.toString());
        if (adapter.getData().size() == 0) {
            loadCachedSites();
        }
        List<XWEventSiteBean> sites = adapter.getData();
        if (!RegexUtils.isListEmpty(sites)) {
            for (XWEventSiteBean site : sites) {
                if (site.getId().equals(zipVideoBean.getBindId())) {
                    final int position = sites.indexOf(site);
                    AppUtils.postToMain(() -> {
                        int state = 2;
                        String content = String.format(AppUtils.getString(R.string.me_site_uploading), (zipVideoBean.getProgress() / 2) + "%");
                        if (!rvXWEventSiteList.isComputingLayout() && rvXWEventSiteList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.notifyItemChanged(position, new UpdateStateBean(state, content));
                        }
                    });
                }
            }
        }
    }

    /**
     * Before opening the media screen, stores the inline player's current position under the video
     * filename. If the row is off-screen its holder is null, and no position is stored.
     */
    private void openVideo(int position) {
        Bundle bundle = new Bundle();
        XWEventSiteBean site = adapter.getItem(position);
        if (site != null && site.getVideo() != null) {
            bundle.putParcelable("XWEVENT_SITE_DATA", site);
            String fileName = site.getVideo().getFilename();
            bundle.putString("XWEVENT_SITE_MEDIA", fileName);
            BaseViewHolder holder = (BaseViewHolder) rvXWEventSiteList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                PlayerView playerView = holder.getView(R.id.videoView);
                if (playerView != null && playerView.getPlayer() != null) {
                    // remember the playback position so the media screen can continue from it
                    VideoManager.getInstance().setKeyAndPosition(fileName, playerView.getPlayer().getCurrentPosition());
                }
            }
            navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
        }
    }

    /**
     * Opens the media viewer at the given picture index, only for sites with state 1.
     * imagePosition must be within the site's picture list.
     */
    private void openPictureViewer(int position, int imagePosition) {
        Bundle bundle = new Bundle();
        XWEventSiteBean site = adapter.getItem(position);
        if (site != null && site.getState() == 1) {
            bundle.putParcelable("XWEVENT_SITE_DATA", site);
            String originFileName = site.getPictures().get(imagePosition).getFilename();
            bundle.putString("XWEVENT_SITE_MEDIA", originFileName);
            bundle.putInt("POSITION", imagePosition);
            navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
        }
    }

    /**
     * Prepends every site stored in CacheManager to the adapter, then tries autoplay at
     * currentPosition. Each site is inserted at index 0, so cached [A, B, C] ends up as C, B, A
     * above the server rows.
     */
    private void loadCachedSites() {
        if (adapter == null) {
            return;
        }
        List<XWEventSiteBean> sites = CacheManager.getInstance().getXWEventSiteList();
        if (!RegexUtils.isListEmpty(sites)) {
            for (XWEventSiteBean site : sites) {
                adapter.addData(0, site);
            }
            BaseQuickAdapter quickAdapter = adapter;
            if (quickAdapter != null && quickAdapter.getItemCount() > 0 && isVisible() && HttpManager.getInstance().isDebug()) {
                VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), adapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing calls autoPlay with false to stop the centred video; onResume calls it with true
        // to restart it.
        if (adapter != null && adapter.getItemCount() > 0 && isVisible() && HttpManager.getInstance().isDebug()) {
            VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), adapter.getItem(currentPosition), rvXWEventSiteList, false, isVisible(), currentPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getItemCount() > 0 && isVisible() && HttpManager.getInstance().isDebug()) {
            VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), adapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released whenever the fragment stops, not only when it is destroyed.
        VideoManager.getInstance().release();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showToast(String tips) {
        // Hides any loading dialog started by delete or retry before showing the failure-style
        // toast.
        hideLoading();
        showToast(tips, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showError(String tips) {
        hideLoading();
        showFailToast(tips);
    }

    @Override
    public void showWarning(String tips) {
        hideLoading();
        showFailToast(tips);
        int page = (int) rvXWEventSiteList.getTag(R.id.rvXWEventSiteList);
        if (page > 0) rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, page - 1);
        adapter.loadMoreComplete();
        srlXWEventSiteList.setRefreshing(false);
        if (refreshCallback != null) {
            refreshCallback.onRefreshDone();
        }
        View emptyView = EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvXWEventSiteList.setTag(R.id.rvXWEventSiteList, 0);
            presenter.loadMySites(PaginationRequestVo.getInstance(0));
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showSiteCount(int position) {
        hideLoading();
        EventReporter.reportCountEvent(new CountEvent("XW010"));
        String str = AppUtils.getString(R.string.xw_event_wait_verify);
        if (!rvXWEventSiteList.isComputingLayout() && rvXWEventSiteList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.notifyItemChanged(position, new UpdateStateBean(0, str));
        } else {
            AppUtils.postToMainDelayed(() -> adapter.notifyItemChanged(position, new UpdateStateBean(0, str)), 500L);
        }
    }

    @Override
    public void showNotice(String content) {
        hideLoading();
        showToast(content, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showSiteStatus(int position, String siteId) {
        hideLoading();
        adapter.remove(position);
        CacheManager.getInstance().deleteXWEventSite(siteId);
        VideoManager.getInstance().release();
    }

    @Override
    public void updateSiteState(boolean isAdded, int position) {
        hideLoading();
        XWEventSiteBean site = adapter.getItem(position);
        if (site != null) {
            site.setLiked(isAdded);
            if (isAdded) {
                site.setLikeCount(site.getLikeCount() + 1);
            } else {
                if (site.getLikeCount() > 0) {
                    site.setLikeCount(site.getLikeCount() - 1);
                }
            }
            int adapterPos = position + adapter.getHeaderLayoutCount();
            adapter.getData().set(adapterPos, site);
            if (!rvXWEventSiteList.isComputingLayout() && rvXWEventSiteList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                adapter.notifyItemChanged(adapterPos, site);
            }
        }
    }

    @Override
    public void showSiteDetail(int position, String siteId) {
        presenter.publishSite(position, siteId);
    }

    @Override
    public void showSiteReview(int position, String content) {
        hideLoading();
        EventReporter.reportCountEvent(new CountEvent("XW011"));
        if (!rvXWEventSiteList.isComputingLayout() && rvXWEventSiteList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.notifyItemChanged(position, new UpdateStateBean(1, content));
        }
        EventBusHelper.postMessage("ME_NOTIFICATION");
    }

    @Override
    public void showSiteList(boolean isLoadMore, boolean isLastPage, List<XWEventSiteBean> list) {
        adapter.loadMoreComplete();
        hideLoading();
        if (refreshCallback != null) {
            refreshCallback.onRefreshDone();
        }
        if (!isLoadMore) {
            srlXWEventSiteList.setRefreshing(false);
            // An empty first page clears the old rows explicitly before setNewData runs.
            if (RegexUtils.isListEmpty(list)) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                Logger.logInfo("loadMySiteSuccess");
            }
            VideoManager.getInstance().release();
            adapter.setNewData(list);
            if (!RegexUtils.isListEmpty(list)) {
                // a site still cached locally is shown from the cache unless the server has it public or verified
                Iterator<XWEventSiteBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    XWEventSiteBean site = iterator.next();
                    // The filtering works on the same list object just passed to setNewData. A
                    // cached site with publicState 1 and verifyState 0 is dropped here, and its
                    // cached copy is shown instead. With verifyState 1, the cache entry is deleted
                    // and the server row is kept.
                    if (CacheManager.getInstance().hasXWEventSite(site.getId())) {
                        if (!(site.getPublicState() == 0 || site.getVerifyState() == 1)) {
                            iterator.remove();
                        } else {
                            CacheManager.getInstance().deleteXWEventSite(site.getId());
                        }
                    }
                }
            }
            // Runs after filtering, so the cached copies end up above the server rows.
            loadCachedSites();
        } else {
            adapter.addData(list);
        }
        if (isLastPage) {
            // Marks the end of the data, so the load-more listener stops firing.
            adapter.loadMoreEnd();
        }
        View emptyView = EmptyStateViews.createEmptyView(5,
                (BaseActivity) getHostActivity(), R.string.empty_me_site_list);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onEntityEvent(EventEntity entity) {
        if ("REFRESH_SITE_ITEM".equalsIgnoreCase(entity.getKey())) {
            Object value = entity.getValue();
            if (value instanceof XWEventSiteBean) {
                XWEventSiteBean refreshSite = (XWEventSiteBean) value;
                if (adapter != null) {
                    List<XWEventSiteBean> siteList = adapter.getData();
                    int position = -1;
                    if (siteList.size() > 0) {
                        for (XWEventSiteBean site : siteList) {
                            if (site.getId().equalsIgnoreCase(refreshSite.getId())) {
                                position = siteList.indexOf(site);
                            }
                        }
                    }
                    if (position != -1) {
                        XWEventSiteBean site = adapter.getItem(position);
                        if (site != null) {
                            site.setId(refreshSite.getId());
                            site.setShareCount(refreshSite.getShareCount());
                            site.setReviewCount(refreshSite.getReviewCount());
                            site.setIsLiked(refreshSite.isLiked());
                            site.setLikeCount(refreshSite.getLikeCount());
                            site.setLast2Review(refreshSite.getLast2Review());
                            adapter.setData(position, site);
                        }
                        Logger.logInfo("REFRESH_SITE_ITEM == " + position + adapter.getHeaderLayoutCount());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }
}
