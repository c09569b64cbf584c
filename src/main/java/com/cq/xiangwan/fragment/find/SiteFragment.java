/*
 * Shows a paged, pull-to-refresh list of event site posts with an optional ad banner header. It
 * plays the video of the row nearest the list centre and routes taps on parts of a row to the
 * detail, media, profile, login, share and review screens. Requests go out through ScenePresenter
 * via requestSites, and the presenter answers through the SceneContract.View callbacks at the end
 * (showSiteList, showBanners, updateSiteState, showReview, showError). The current page number is
 * stored as a tag on the RecyclerView under the key R.id.rvXWEventSite: load-more raises it,
 * refresh and reloads reset it to 0, and showError steps it back. Adapter layout positions include
 * header rows, so every conversion between a data index and a row adds or subtracts
 * getHeaderLayoutCount().
 */
package com.cq.xiangwan.fragment.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.competition.YouthDebateActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteViewMediaActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteAdapter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.cq.xiangwan.entity.find.RequestSiteBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.SceneContract;
import com.cq.xiangwan.mvp.fragment.presenter.ScenePresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.popupwindow.InputReviewPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发现
 */
public class SiteFragment extends MVPBaseFragment<SceneContract.View, ScenePresenter>
        implements SceneContract.View {
    /**
     * Both views are assigned by SiteFragment_ViewBinding from the fragment layout, so they are
     * set only after binding has run.
     */
    RecyclerView rvXWEventSite;
    SwipeRefreshLayout srlXWEventSite;

    XWEventSiteAdapter siteAdapter;
    /**
     * Inflated once in initData and added to the adapter only after banners arrive.
     */
    private View headerView;
    private Banner bannerView;
    /**
     * Holds the last banner list from the presenter. Banner clicks index into it by carousel
     * position and are ignored while it is still null.
     */
    private List<AdBannerBean> adBanners;
    /**
     * Inserted into the page title string resource with String.format for the page analytics
     * calls.
     */
    private String title;

    /**
     * Filter state written by setFilter. A null or empty tag list, type -1 and flag false together
     * select the unfiltered request.
     */
    private List<String> filterTags;
    private int filterType = -1;
    private boolean filterFlag = false;
    /**
     * Read from the POSITION argument and passed as the first argument of every RequestSiteBean,
     * so it decides which list this instance loads.
     */
    private int position = 0;
    /**
     * Banner category read from BANNER_TYPE. -1, which is also the default when the argument is
     * absent, turns off banner requests.
     */
    private int bannerType = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter layout position of the row whose video should play, header rows included. The data
     * index is playPosition minus getHeaderLayoutCount().
     */
    private int playPosition;
    /**
     * True until the first list result arrives; at that point the loading placeholder is swapped
     * for the empty-list view.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_site;
    }

    @Override
    protected void initData() {
        // With no arguments, position stays 0, bannerType stays -1 and title stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("POSITION");
            bannerType = bundle.getInt("BANNER_TYPE", -1);
            title = bundle.getString("TITLE");
        }
        // Kept in a field because the scroll listener uses it to find the centre row.
        layoutManager = new LinearLayoutManager(getHostActivity());
        //下拉颜色
        srlXWEventSite.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        //列表
        siteAdapter = new XWEventSiteAdapter((BaseActivity) getHostActivity());
        rvXWEventSite.setLayoutManager(layoutManager);
        rvXWEventSite.addItemDecoration(new DividerDecoration());
        // Binding comes first because the header, empty and load-more settings below act on the
        // bound RecyclerView.
        siteAdapter.bindToRecyclerView(rvXWEventSite);
        // Keeps the banner header visible above the loading or empty view.
        siteAdapter.setHeaderAndEmpty(true);
        siteAdapter.setEmptyView(R.layout.layout_loading_view);
        siteAdapter.setLoadMoreView(new SpaceLoadMoreView());
        // The page counter starts at 0. Load-more, refresh, reload events and showError all read
        // and write this tag.
        rvXWEventSite.setTag(R.id.rvXWEventSite, 0);
        headerView = AppUtils.inflateView(getHostActivity(), R.layout.item_header_banner);
        bannerView = headerView.findViewById(R.id.bannerView);
        //初始化轮播图
        initBanner();
        //加载数据
        requestSites(0);
    }

    @Override
    protected void initListener() {
        //加载更多
        siteAdapter.setOnLoadMoreListener(() -> {
            // Example: tag 2 means pages 0 to 2 are loaded, so page 3 is requested and stored. If
            // that request fails, showError sets the tag back to 2.
            int page = (int) rvXWEventSite.getTag(R.id.rvXWEventSite) + 1;
            requestSites(page);
            rvXWEventSite.setTag(R.id.rvXWEventSite, page);
        }, rvXWEventSite);
        //列表点击事件
        siteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are dropped while ThrottleUtils.isRecentScroll(500) reports true.
            if (ThrottleUtils.isRecentScroll(500)) {
                return;
            }
            // Here position is the data index given by the adapter, not a layout position.
            // Branches that read bean check it for null first.
            XWEventSiteBean bean = siteAdapter.getItem(position);
            switch (view.getId()) {
                // Both the thumbnail and the video surface open the full-screen media view, and
                // openVideo first saves the current playback time.
                case R.id.ivThumbnail://视频封面
                case R.id.mediaVideo://点击跳转
                    openVideo(position);
                    break;
                case R.id.ivPlay://播放暂停
                    ImageView ivPlay = (ImageView) view;
                    //获得播放器
                    PlayerView vPlay = ((RelativeLayout) ivPlay.getParent()).findViewById(R.id.videoView);
                    if (vPlay != null) {
                        //视频可以播放
                        if (vPlay.getPlayer() == null || !vPlay.getPlayer().isPlaying()) {
                            ivPlay.setImageResource(R.mipmap.public_media_stop2);
                            // Stored as a layout position so it has the same meaning as the value
                            // the scroll listener computes. Example: with one banner header, data
                            // index 3 becomes 4.
                            playPosition = position + siteAdapter.getHeaderLayoutCount();
                            // With no player attached yet, VideoManager sets up playback for the
                            // item. A player that already exists is simply resumed.
                            if (vPlay.getPlayer() == null) {
                                VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), siteAdapter.getItem(playPosition - siteAdapter.getHeaderLayoutCount()), rvXWEventSite, false, isVisible(), playPosition);
                            } else {
                                vPlay.getPlayer().setPlayWhenReady(true);
                            }
                        } else {
                            ivPlay.setImageResource(R.mipmap.public_media_play2);
                            vPlay.getPlayer().setPlayWhenReady(false);
                        }
                    }
                    break;
                case R.id.ivVoice://声音
                    ImageView ivVoice = (ImageView) view;
                    PlayerView vVoice = ((RelativeLayout) ivVoice.getParent()).findViewById(R.id.videoView);
                    // The voice flag is global in VideoManager and flips on every tap. This row's
                    // icon and volume change only while its player is actually playing.
                    if (VideoManager.getInstance().isVoiceOn()) {
                        //关闭声音
                        if (vVoice != null && vVoice.getPlayer() != null && vVoice.getPlayer().isPlaying()) {
                            ivVoice.setImageResource(R.mipmap.public_media_audio_d);
                            ((SimpleExoPlayer) vVoice.getPlayer()).setVolume(0f);
                        }
                        VideoManager.getInstance().setVoiceOn(false);
                    } else {
                        //打开声音
                        if (vVoice != null && vVoice.getPlayer() != null && vVoice.getPlayer().isPlaying()) {
                            ivVoice.setImageResource(R.mipmap.public_media_audio);
                            ((SimpleExoPlayer) vVoice.getPlayer()).setVolume(5f);
                        }
                        VideoManager.getInstance().setVoiceOn(true);
                    }
                    break;
                // Each picture layout has its own ids. The first picture in any layout opens index
                // 0, the second opens index 1 and the third opens index 2.
                case R.id.ivSiteImage1One://图片1
                case R.id.ivSiteImage1Two:
                case R.id.ivSiteImage1Three:
                    openMedia(position, 0);
                    break;
                case R.id.ivSiteImage2Two://图片2
                case R.id.ivSiteImage2Three:
                    openMedia(position, 1);
                    break;
                case R.id.ivSiteImage3Three://图片3
                    openMedia(position, 2);
                    break;
                case R.id.llTitlePanel://头像昵称标题
                    if (bean != null) {
                        UserBean userBean = CacheManager.getInstance().getCurrentUser();
                        String creatorId = bean.getCreator().getId();
                        // Compares the logged-in user's id with the post creator's id. A
                        // logged-out user always goes to the other-user home screen.
                        if (userBean != null && userBean.getId().equals(creatorId)) {
                            //我的主页
                            extras.putInt("HOME_PAGE", 3);
                            navigateWithBundle(MainActivity.class, extras);
                        } else {
                            //对方主页
                            extras.putString("USER_ID", creatorId);
                            navigateWithBundle(UserHomeActivity.class, extras);
                        }
                    }
                    break;
                case R.id.rlActPanel://活动标题点击
                    if (bean != null) {
                        extras.putString("ACTIVITY_ID", bean.getActivityId());
                        // Request code 20 is matched in onActivityResult, which reloads page 0 on
                        // RESULT_OK.
                        navigateForResultWithBundle(XWEventDetailActivity.class, extras, 20);
                    }
                    break;
                case R.id.llSiteLike://喜欢
                    // When needsLogout is true, the login screen opens and the toggle is stored in
                    // AppUtils.pendingTask instead of being sent right away.
                    if (CacheManager.getInstance().needsLogout()) {
                        //去登录
                        navigateTo(LoginActivity.class);
                        //登录后延迟任务
                        AppUtils.pendingTask = () -> {
                            // The task captures bean and position at click time, so it sends the
                            // inverse of the liked state shown then. It checks presenter and bean
                            // for null when it runs.
                            if (presenter != null && bean != null) {
                                // The request carries the target state, and updateSiteState later
                                // applies it locally using this data index.
                                presenter.releaseSceneSite(position, !bean.isLiked(), new RequestReleaseSiteBean(bean.getId()));
                            }
                        };
                    } else {
                        if (bean != null) {
                            presenter.releaseSceneSite(position, !bean.isLiked(), new RequestReleaseSiteBean(bean.getId()));
                        }
                    }
                    break;
                case R.id.llSiteReview://评论
                    if (CacheManager.getInstance().needsLogout()) {
                        //去登录
                        navigateTo(LoginActivity.class);
                        //登录后延迟任务
                        AppUtils.pendingTask = () -> showReviewPopup(position);
                    } else {
                        showReviewPopup(position);
                    }
                    break;
                case R.id.tvSiteReviewContent://评论中的一条
                    if (bean != null) {
                        Bundle bundle = new Bundle();
                        //NO_OPEN_REVIEW = true不需要再次打开评论
                        bundle.putBoolean("NO_OPEN_REVIEW", true);
                        bundle.putParcelable("XWEVENT_SITE_DATA", bean);
                        navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
                    }
                    break;
                case R.id.tvSiteReviewTotal://查看全部评论
                    if (bean != null) {
                        extras.putParcelable("XWEVENT_SITE_DATA", bean);
                        navigateWithBundle(XWEventSiteDetailActivity.class, extras);
                    }
                    break;
                case R.id.llSiteShare://分享
                    if (bean != null) {
                        VideoBean videoBean = bean.getVideo();
                        // The share image is the video cover when the post has a video; otherwise
                        // it is the first picture's filename.
                        String imgPath = videoBean == null ? bean.getPictures().get(0).getFilename() : videoBean.getImage();
                        SharePopupWindow window = SharePopupWindow.createPlatformWindow((BaseActivity) getHostActivity());
                        window.setImageUrl(imgPath);
                        window.setTitle2(bean.getActivityTitle());
                        // The text is cut to its first 30 characters. Example: 45 characters of
                        // content become characters 0 to 29, 20 characters are kept whole, and
                        // null stays null.
                        window.setRightMenu(bean.getContent() != null && bean.getContent().length() > 30 ? bean.getContent().substring(0, 30) : bean.getContent());
                        window.setShareTarget(1, bean.getId());
                        window.setPlatformListener(new ShareCallback(this, bean, position));
                        window.show();
                    }
                    break;
                case R.id.tvUserTag://认证标签
                    // POSITION 2 is always set; KEY_ID is added only when the post has a user tag.
                    extras.putInt("POSITION", 2);
                    if (bean != null) {
                        DebaterTagBean debaterTagBean = bean.getUserTag();
                        if (debaterTagBean != null) {
                            extras.putString("KEY_ID", debaterTagBean.getDebaterId());
                        }
                    }
                    navigateWithBundle(YouthDebateActivity.class, extras);
                    break;
            }
        });
        //列表Item点击事件
        siteAdapter.setOnSiteClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("XWEVENT_SITE_DATA", siteAdapter.getItem(position));
            navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
        });
        //滚动监听
        rvXWEventSite.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Autoplay is decided only when scrolling comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // EmptyStateViews.findCenterItemPosition returns a layout position, header
                    // included, which matches the meaning of playPosition.
                    playPosition = EmptyStateViews.findCenterItemPosition(layoutManager);

                    Logger.logInfo("playPosition == " + playPosition);

                    // Needs at least one data row beyond the headers and a visible fragment. The
                    // item is found at playPosition minus the header count.
                    if (siteAdapter != null && siteAdapter.getItemCount() > siteAdapter.getHeaderLayoutCount() && isVisible()) {
                        VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), siteAdapter.getItem(playPosition - siteAdapter.getHeaderLayoutCount()), rvXWEventSite, true, isVisible(), playPosition);
                    }
                }
            }
        });
        //刷新
        srlXWEventSite.setOnRefreshListener(() -> {
            // Pull-to-refresh resets the page counter so the next load-more asks for page 1.
            rvXWEventSite.setTag(R.id.rvXWEventSite, 0);
            requestSites(0);
        });
    }

    private void initBanner() {
        bannerView.setIndicatorGravity(6);
        bannerView.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // A banner path that parses as an integer is used as a drawable resource id.
                // Anything else falls into the NumberFormatException branch and is loaded as an
                // image URL.
                try {
                    //资源id
                    int id = Integer.parseInt(path.toString());
                    imageView.setImageResource(id);
                } catch (NumberFormatException ex) {
                    //Url
                    ImageLoader.load(path.toString()).into(imageView);
                }
            }
        });
        bannerView.setOnBannerListener(position -> {
            if (ThrottleUtils.isRecentScroll(500)) {
                return;
            }
            // Clicks made before the first showBanners call are ignored.
            if (adBanners == null) {
                return;
            }
            // The carousel position indexes adBanners directly. This works because showBanners
            // builds the image list in the same order as adBanners.
            AdBannerNavigator.openBanner((BaseActivity) getHostActivity(), adBanners.get(position));
        });
        // The carousel starts empty; its images arrive later through showBanners.
        bannerView.setImages(Collections.emptyList());
        bannerView.start();
    }

    /**
     * position is the data index and index is the picture slot 0 to 2. The picture's filename and
     * the whole post are passed to the media screen.
     */
    private void openMedia(int position, int index) {
        Bundle bundle = new Bundle();
        XWEventSiteBean bean = siteAdapter.getItem(position);

        if (bean != null) {
            bundle.putParcelable("XWEVENT_SITE_DATA", bean);
            bundle.putString("XWEVENT_SITE_MEDIA", bean.getPictures().get(index).getFilename());
            bundle.putInt("POSITION", index);
            navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
        }
    }

    private void openVideo(int position) {
        Bundle bundle = new Bundle();
        XWEventSiteBean bean = siteAdapter.getItem(position);

        if (bean != null && bean.getVideo() != null) {
            bundle.putParcelable("XWEVENT_SITE_DATA", bean);
            String key = bean.getVideo().getFilename();
            bundle.putString("XWEVENT_SITE_MEDIA", key);
            //获取播放器，记录播放进度
            BaseViewHolder holder = (BaseViewHolder) rvXWEventSite.findViewHolderForAdapterPosition(position + siteAdapter.getHeaderLayoutCount());
            if (holder != null) {
                PlayerView vPlay = holder.getView(R.id.videoView);
                if (vPlay != null && vPlay.getPlayer() != null) {
                    // The playback time is stored in VideoManager under the same filename key that
                    // is passed to the media screen.
                    VideoManager.getInstance().setKeyAndPosition(key, vPlay.getPlayer().getCurrentPosition());
                }
            }
            navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onStringEvent(String msg) {
        switch (msg) {
            // Deliberate fall-through: after jumping to the top, the refresh case below also runs.
            case "REFRESH_ACT_LOG_LIST_TO_TOP":
                rvXWEventSite.scrollToPosition(0);
                //滚动到顶部后继续刷新
            case "REFRESH_ACT_LOG_LIST":
                // Does nothing when there is no presenter. Otherwise it turns on the refresh
                // spinner, which showSiteList or showError turns off again.
                if (presenter != null) {
                    srlXWEventSite.setRefreshing(true);
                    rvXWEventSite.setTag(R.id.rvXWEventSite, 0);
                    requestSites(0);
                }
                break;
            default:
        }
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_site;
    }

    @Override
    protected void onEntityEvent(EventEntity entity) {
        //点击列表刷新
        if ("REFRESH_SITE_ITEM".equalsIgnoreCase(entity.getKey())) {
            Object object = entity.getValue();
            if (object instanceof XWEventSiteBean) {
                XWEventSiteBean bean = (XWEventSiteBean) object;
                if (siteAdapter != null) {
                    //匹配相同ID
                    List<XWEventSiteBean> dataList = siteAdapter.getData();
                    // Posts are matched by id ignoring case and the first match wins. -1 means the
                    // post is not in this list, and then nothing changes.
                    int clickPosition = -1;
                    if (dataList.size() > 0) {
                        for (XWEventSiteBean b : dataList) {
                            if (b.getId().equalsIgnoreCase(bean.getId())) {
                                clickPosition = dataList.indexOf(b);
                                break;
                            }
                        }
                    }
                    if (clickPosition != -1) {
                        XWEventSiteBean siteByPosition = siteAdapter.getItem(clickPosition);
                        if (siteByPosition != null) {
                            // Only the id, the counters, the liked flag and the latest reviews are
                            // copied. The loaded post's content and media stay as they were.
                            siteByPosition.setId(bean.getId());
                            siteByPosition.setShareCount(bean.getShareCount());
                            siteByPosition.setReviewCount(bean.getReviewCount());
                            siteByPosition.setIsLiked(bean.isLiked());
                            siteByPosition.setLikeCount(bean.getLikeCount());
                            siteByPosition.setLast2Review(bean.getLast2Review());
                            siteAdapter.setData(clickPosition, siteByPosition);
                        }
                        Logger.logInfo("REFRESH_SITE_ITEM == " + clickPosition + siteAdapter.getHeaderLayoutCount());
                        // The data index plus the header count gives the row to redraw.
                        siteAdapter.notifyItemChanged(clickPosition + siteAdapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    private void showReviewPopup(int position) {
        InputReviewPopupWindow window = new InputReviewPopupWindow((BaseActivity) getHostActivity());
        // On submit, loading is shown and the review is sent for the post at the captured data
        // index. showReview, showToast, showNotice or showError later hide the loading state.
        window.setSubmitListener(content -> {
            showLoading();
            XWEventSiteBean sceneSiteBean = siteAdapter.getItem(position);
            if (sceneSiteBean != null) {
                presenter.reviewSite(position, RequestReviewSiteBean.getInstance(sceneSiteBean.getId(), content));
            }
        });
        window.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used for the event detail screen. Only RESULT_OK triggers a
        // reload from page 0.
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                rvXWEventSite.setTag(R.id.rvXWEventSite, 0);
                requestSites(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logInfo("XWEventSiteFragment -- onPause");
        // Passes the current row to VideoManager.autoPlay with the fourth argument false, the same
        // value the play button uses; the scroll-idle and list-load paths pass true.
        if (siteAdapter != null && siteAdapter.getItemCount() > siteAdapter.getHeaderLayoutCount()) {
            VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), siteAdapter.getItem(playPosition - siteAdapter.getHeaderLayoutCount()), rvXWEventSite, false, isVisible(), playPosition);
        }
        //页面统计
        AnalyticsHelper.reportPage(getHostActivity(), false, String.format(AppUtils.getString(getPageTitleRes()), title));
    }

    @Override
    public void onStart() {
        super.onStart();
        //页面统计
        AnalyticsHelper.reportPage(getHostActivity(), true, String.format(AppUtils.getString(getPageTitleRes()), title));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released every time the fragment stops. The next scroll-idle or list load
        // sets it up again.
        VideoManager.getInstance().release();
    }

    /**
     * Sends either the plain or the filtered list request for the given page. Only page 0 also
     * reloads banners, and only when bannerType is above -1, so load-more never fetches them
     * again.
     */
    void requestSites(int page) {
        if (presenter != null) {
            // Example: no tags, type -1 and flag false use getNormal. Any one tag, any type such
            // as 0, or the flag set to true switches to getFilter.
            if (RegexUtils.isListEmpty(filterTags) && filterType == -1 && !filterFlag) {
                presenter.loadSites(RequestSiteBean.getNormal(position, page));
            } else {
                presenter.loadSites(RequestSiteBean.getFilter(position, page, filterTags, filterType, filterFlag));
            }
            if (bannerType > -1 && page == 0) {
                //请求轮播图
                presenter.loadBanners(bannerType);
            }
        }
    }

    /**
     * Only stores the filters and resets the page counter to 0; the caller must then call
     * requestSites to load with them. The tag is skipped when the list view is not bound yet.
     */
    void setFilter(List<String> tags, int type, boolean otherUserReview) {
        filterTags = tags;
        filterType = type;
        filterFlag = otherUserReview;
        if (rvXWEventSite != null) rvXWEventSite.setTag(R.id.rvXWEventSite, 0);
    }

    @Override
    public void showBanners(List<AdBannerBean> banners) {
        // Stored even when null or empty, so banner clicks always index the latest list.
        adBanners = banners;
        //设置轮播
        if (!RegexUtils.isListEmpty(adBanners)) {
            List<String> bannerUrl = new ArrayList<>();
            for (AdBannerBean ad : banners) {
                bannerUrl.add(ad.getPicUrl());
            }
            if (!RegexUtils.isListEmpty(bannerUrl)) {
                bannerView.update(bannerUrl);
                // The header is added at most once and reused by later updates. After an update
                // the list is scrolled back to the top 500 ms later, so the banner header shows.
                if (siteAdapter.getHeaderLayoutCount() <= 0) {
                    siteAdapter.addHeaderView(headerView);
                }
                //列表滑动复位
                AppUtils.postToMainDelayed(() -> rvXWEventSite.scrollToPosition(0), 500);
            } else if (siteAdapter.getHeaderLayoutCount() > 0) {
                //移除Banner轮播
                siteAdapter.removeAllHeaderView();
            }
        } else if (siteAdapter.getHeaderLayoutCount() > 0) {
            //移除Banner轮播
            siteAdapter.removeAllHeaderView();
        }
    }

    @Override
    public void showSiteList(boolean isLastPage, boolean isReloading, List<XWEventSiteBean> sites) {
        // Both of these run for every result, so the loading and load-more indicators end whether
        // the data was replaced or appended.
        hideLoading();
        siteAdapter.loadMoreComplete();
        // When isReloading is false the whole list is replaced and playback restarts. When it is
        // true the page is appended to the end.
        if (!isReloading) {
            srlXWEventSite.setRefreshing(false);
            // Playback is released before setNewData, so the old rows' player is dropped before
            // the rows are rebound.
            VideoManager.getInstance().release();
            siteAdapter.setNewData(sites);
            // Autoplay runs only when there are data rows and the list is on screen. playPosition
            // keeps its last value, so after a reload the same layout position is tried again.
            if (siteAdapter.getItemCount() > siteAdapter.getHeaderLayoutCount() && isVisible() && rvXWEventSite.isShown()) {
                Logger.logInfo("playPosition == " + playPosition);
                VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(), siteAdapter.getItem(playPosition - siteAdapter.getHeaderLayoutCount()), rvXWEventSite, true, isVisible(), playPosition);
            }
            if (firstLoad) {
                firstLoad = false;
                // The first result replaces the loading placeholder set in initData with the
                // empty-list message view.
                siteAdapter.setEmptyView(EmptyStateViews.createEmptyView(2, (BaseActivity) getHostActivity(), R.string.empty_find_site_list));
            }
        } else {
            siteAdapter.addData(sites);
        }
        if (isLastPage) {
            siteAdapter.loadMoreEnd();
        }
    }

    @Override
    public void updateSiteState(boolean isLiked, int layoutPos) {
        hideLoading();
        // Here layoutPos is the data index sent to releaseSceneSite. The header count is added
        // only for notifyItemChanged.
        XWEventSiteBean bean = siteAdapter.getItem(layoutPos);
        if (bean != null) {
            bean.setLiked(isLiked);
            if (isLiked) {
                bean.setLikeCount(bean.getLikeCount() + 1);
            } else {
                // Unliking never takes the count below zero. Example: liking at 4 gives 5, and
                // unliking at 0 leaves 0.
                if (bean.getLikeCount() > 0) {
                    bean.setLikeCount(bean.getLikeCount() - 1);
                }
            }
            siteAdapter.getData().set(layoutPos, bean);
            // The bean is passed as the payload so the row gets a partial rebind.
            siteAdapter.notifyItemChanged(layoutPos + siteAdapter.getHeaderLayoutCount(), bean);
        }
    }

    @Override
    public void showReview(int layoutPos, XWEventSiteReviewBean reviewBean) {
        hideLoading();
        XWEventSiteBean sceneSiteBean = siteAdapter.getItem(layoutPos);
        if (sceneSiteBean != null) {
            // Keeps at most two latest reviews, with the new one first. Example: existing [A, B]
            // plus a new R gives [R, A], and an empty list gives [R].
            List<XWEventSiteReviewBean> reviews = new ArrayList<>();
            List<XWEventSiteReviewBean> reviewList = sceneSiteBean.getLast2Review();
            if (RegexUtils.isListEmpty(reviewList)) {
                reviews.add(reviewBean);
                sceneSiteBean.setLast2Review(reviews);
            } else {
                reviews.add(reviewBean);
                reviews.add(reviewList.get(0));
                sceneSiteBean.setLast2Review(reviews);
            }
            // The review count goes up by one locally, without fetching the post again.
            sceneSiteBean.setReviewCount(sceneSiteBean.getReviewCount() + 1);
            siteAdapter.getData().set(layoutPos, sceneSiteBean);
            siteAdapter.notifyItemChanged(layoutPos + siteAdapter.getHeaderLayoutCount(), sceneSiteBean);
        }
    }

    @Override
    public void showToast(String msg) {
        // Both toast callbacks end the loading state and show the message as a short failure
        // toast.
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showNotice(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // Rolls back the failed load-more page so the next attempt asks for it again. Example: tag
        // 3 becomes 2, and 0 stays 0.
        int page = (int) rvXWEventSite.getTag(R.id.rvXWEventSite);
        if (page > 0) rvXWEventSite.setTag(R.id.rvXWEventSite, page - 1);
        siteAdapter.loadMoreComplete();
        srlXWEventSite.setRefreshing(false);
        // The empty view becomes a network error view. Its retry shows loading and reloads from
        // page 0.
        siteAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvXWEventSite.setTag(R.id.rvXWEventSite, 0);
            requestSites(0);
        }));
    }

    public interface OnResultListener {
        void onResult(boolean isNotEmpty);
    }
}
