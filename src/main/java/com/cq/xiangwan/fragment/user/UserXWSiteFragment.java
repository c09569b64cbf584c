/*
 * Shows one user's published event-site posts in a paged list that auto-plays video, and handles
 * the actions on each row. loadUserSites reads the user from the fragment arguments and asks the
 * presenter for page 0. The presenter answers through showSiteList, showError, showReview or
 * updateSiteState, and each of these hides the loading state and updates the adapter. The current
 * page number is stored as a tag on the RecyclerView: refresh paths reset it to 0, load-more
 * raises it, and a failed load-more lowers it again. Lifecycle callbacks and scroll-idle events
 * start or stop playback of the centred row through VideoManager.
 */
package com.cq.xiangwan.fragment.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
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
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteViewMediaActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteAdapter;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.fragment.contract.UserXWSiteContract;
import com.cq.xiangwan.mvp.fragment.presenter.UserXWSitePresenter;
import com.cq.xiangwan.widget.popupwindow.InputReviewPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

public class UserXWSiteFragment extends MVPBaseFragment<UserXWSiteContract.View, UserXWSitePresenter> implements UserXWSiteContract.View {
    /**
     * Assigned by the view-binding class. Besides holding the rows, it carries the current page
     * number as a tag under R.id.rvXWEventSite, which the refresh, load-more and error paths read
     * and write.
     */
    RecyclerView rvXWEventSiteList;
    SwipeRefreshLayout srlXWEventSiteList;

    /**
     * Package-private so that ShareListener can write an updated item back into it. It is created
     * in initData, and initListener dereferences it, so initData has to have run first.
     */
    XWEventSiteAdapter siteAdapter;
    private UserOtherBean userBean;
    /**
     * The index of the row nearest the centre after the last idle scroll. onPause and onResume
     * reuse it to choose which row's video to stop or start.
     */
    private int currentPosition;
    /**
     * Set by the host through setRefreshCallback. It is told to stop its own refresh indicator
     * whenever a list result or an error arrives.
     */
    private UserHomeActivity.RefreshStopListener refreshCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_xwsite;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_user_site;
    }

    @Override
    protected void initListener() {
        // Autoplay is re-evaluated only when scrolling settles, not on every scroll step. It then
        // targets the centred row, and only if the list has items and the fragment is visible.
        rvXWEventSiteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = EmptyStateViews.findCenterItemPosition(layoutManager);
                    if (siteAdapter != null && siteAdapter.getItemCount() > 0 && isVisible()) {
                        VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(),
                                siteAdapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition);
                    }
                }
            }
        });

        // Requests the page after the one stored in the tag, then stores that new number. For
        // example, tag 0 requests page 1 and leaves the tag at 1. This relies on userBean having
        // been set by loadUserSites. If the request fails, showError lowers the tag again.
        siteAdapter.setOnLoadMoreListener(() -> {
            int currentPage = (int) rvXWEventSiteList.getTag(R.id.rvXWEventSite);
            presenter.loadSites(RequestMyActivitysBean.getInstance(userBean.getId(), currentPage + 1));
            rvXWEventSiteList.setTag(R.id.rvXWEventSite, currentPage + 1);
        }, rvXWEventSiteList);

        // A pull-to-refresh reloads from the first page and resets the tag to 0. Without a user,
        // it only hides the spinner. The spinner is hidden again in showSiteList or showError.
        srlXWEventSiteList.setOnRefreshListener(() -> {
            if (userBean != null) {
                presenter.loadSites(RequestMyActivitysBean.getInstance(userBean.getId()));
            } else srlXWEventSiteList.setRefreshing(false);
            rvXWEventSiteList.setTag(R.id.rvXWEventSite, 0);
        });

        // Dispatches taps on a row's child views by view id, using the item at the tapped
        // position. It can be null, so most branches check it.
        siteAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Ignore clicks repeated within 500 ms
            if (!ThrottleUtils.isRecentScroll(500L)) {
                XWEventSiteBean item = siteAdapter.getItem(position);
                switch (view.getId()) {
                    // If the post's creator is the logged-in user, this opens MainActivity with
                    // HOME_PAGE 3 and returns. Otherwise, or when no one is logged in, it opens
                    // that creator's user home with USER_ID.
                    case R.id.llTitlePanel:
                        if (item != null) {
                            UserBean localUser = CacheManager
                                    .getInstance().getCurrentUser();
                            String userId = item.getCreator().getId();
                            if (localUser != null) {
                                if (localUser.getId().equals(userId)) {
                                    extras.putInt("HOME_PAGE", 3);
                                    navigateWithBundle(MainActivity.class, extras);
                                    return;
                                }
                            }

                            extras.putString("USER_ID",
                                    userId);
                            navigateWithBundle(UserHomeActivity.class, extras);
                        }
                        break;
                    case R.id.rlActPanel:
                        if (item != null) {
                            extras.putString("ACTIVITY_ID", item.getActivityId());
                            navigateWithBundle(XWEventDetailActivity.class, extras);
                        }
                        break;
                    // Toggles the like state by sending the opposite of the item's current
                    // isLiked. The presenter reports the result back through updateSiteState with
                    // the same position.
                    case R.id.llSiteLike: {
                        if (CacheManager.getInstance().needsLogout()) {
                            navigateTo(LoginActivity.class);
                            // Runs once the login has finished
                            AppUtils.pendingTask = () -> {
                                if (presenter != null && item != null) {
                                    presenter.releaseSite(position, !item.isLiked(), new RequestReleaseSiteBean(item.getId()));
                                }
                            };
                            return;
                        }
                        if (item != null) {
                            presenter.releaseSite(position, !item.isLiked(), new RequestReleaseSiteBean(item.getId()));
                        }
                    }
                    break;
                    // Commenting also requires a login. If the user is not logged in, the review
                    // popup is deferred as a pending task for the same position.
                    case R.id.llSiteReview: {
                        if (CacheManager.getInstance().needsLogout()) {
                            navigateTo(LoginActivity.class);
                            AppUtils.pendingTask = () -> showReviewInput(position);
                            return;
                        }
                        showReviewInput(position);
                    }
                    break;
                    // Builds a platform share popup from the post. The preview image is the
                    // video's cover when a video exists, otherwise the first picture's file name.
                    // The popup's ShareListener raises the share count once the share completes.
                    case R.id.llSiteShare: {
                        if (item != null) {
                            String uri;
                            VideoBean video = item.getVideo();

                            if (video == null) {
                                // With no video, this assumes there is at least one picture, since
                                // it reads index 0 directly.
                                uri = item.getPictures().get(0).getFilename();
                            } else {
                                uri = video.getImage();
                            }

                            SharePopupWindow window = SharePopupWindow.createPlatformWindow((BaseActivity) getHostActivity());
                            window.setImageUrl(uri);
                            window.setTitle2(item.getActivityTitle());
                            // Content longer than 30 characters is cut to its first 30; for
                            // example, a 45-character text keeps characters 0 to 29. Null or
                            // shorter content passes through unchanged.
                            window.setRightMenu(item.getContent() != null && item.getContent().length() > 30 ?
                                    item.getContent().substring(0, 30) : item.getContent());
                            window.setShareTarget(1, item.getId());
                            window.setPlatformListener(new ShareListener(this, item, position));
                            window.show();
                        }
                    }
                    break;
                    case R.id.ivThumbnail:
                    case R.id.mediaVideo: {
                        openVideo(position);
                    }
                    break;
                    // Toggles playback of the row's inline player, which is found as a sibling
                    // view named videoView. A playing video is paused and shows the play icon; a
                    // paused one resumes and shows the stop icon. Nothing happens if no player is
                    // attached.
                    case R.id.ivPlay: {
                        ImageView playView = (ImageView) view;
                        PlayerView playerView = (PlayerView) ((RelativeLayout) playView.getParent())
                                .findViewById(R.id.videoView);
                        if (playerView != null && playerView.getPlayer() != null) {
                            if (playerView.getPlayer().isPlaying()) {
                                playView.setImageResource(R.mipmap.public_media_play2);
                                playerView.getPlayer().setPlayWhenReady(false);
                                break;
                            }
                            playView.setImageResource(R.mipmap.public_media_stop2);
                            playerView.getPlayer().setPlayWhenReady(true);
                        }
                    }
                    break;
                    // Toggles the sound setting in VideoManager, which is shared by every row. The
                    // flag always flips, but the icon and volume of this row's player change only
                    // while it is playing.
                    case R.id.ivVoice: {
                        ImageView voiceView = (ImageView) view;
                        PlayerView playerView = (PlayerView) ((RelativeLayout) voiceView.getParent())
                                .findViewById(R.id.videoView);
                        if (VideoManager.getInstance().isVoiceOn()) {
                            if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().isPlaying()) {
                                voiceView.setImageResource(R.mipmap.public_media_audio_d);
                                ((SimpleExoPlayer) playerView.getPlayer()).setVolume(0.0F);
                            }
                            VideoManager.getInstance().setVoiceOn(false);
                            break;
                        }
                        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().isPlaying()) {
                            voiceView.setImageResource(R.mipmap.public_media_audio);
                            ((SimpleExoPlayer) playerView.getPlayer()).setVolume(5.0F);
                        }
                        VideoManager.getInstance().setVoiceOn(true);
                    }
                    break;
                    // Each image view maps to an index in the post's picture list: the first slot
                    // of each layout is 0, the second is 1, and the third is 2.
                    case R.id.ivSiteImage1One:
                    case R.id.ivSiteImage1Three:
                    case R.id.ivSiteImage1Two:
                        openMedia(position, 0);
                        break;
                    case R.id.ivSiteImage2Three:
                    case R.id.ivSiteImage2Two:
                        openMedia(position, 1);
                        break;
                    case R.id.ivSiteImage3Three:
                        openMedia(position, 2);
                        break;
                    // The review text and the review total both open the detail screen. The text
                    // path uses a fresh bundle with NO_OPEN_REVIEW set to true. The total path
                    // reuses the inherited extras bundle.
                    case R.id.tvSiteReviewContent:
                        if (item != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("NO_OPEN_REVIEW", true);
                            bundle.putParcelable("XWEVENT_SITE_DATA", item);
                            navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
                        }
                        break;
                    case R.id.tvSiteReviewTotal:
                        if (item != null) {
                            extras.putParcelable("XWEVENT_SITE_DATA", item);
                            navigateWithBundle(XWEventSiteDetailActivity.class, extras);
                        }
                        break;
                    // POSITION 2 is always sent to YouthDebateActivity. KEY_ID is added only when
                    // the post carries a debater tag.
                    case R.id.tvUserTag:
                        extras.putInt("POSITION", 2);
                        if (item != null) {
                            DebaterTagBean userTag = item.getUserTag();
                            if (userTag != null) {
                                extras.putString("KEY_ID", userTag.getDebaterId());
                            }
                        }
                        navigateWithBundle(YouthDebateActivity.class, extras);
                        break;
                    default:
                        break;
                }
            }
        });

        // A tap on the row itself, rather than on a child view, opens the site detail screen with
        // the item passed as a parcelable.
        siteAdapter.setOnSiteClickListener(position -> {
            XWEventSiteBean site = siteAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("XWEVENT_SITE_DATA", site);
            navigateWithBundle(XWEventSiteDetailActivity.class, bundle);
        });
    }

    /**
     * Opens the comment input. On submit it shows loading and posts the text for the item at this
     * position. The row is updated later in showReview, and any of the result callbacks clears the
     * loading state.
     */
    private void showReviewInput(int position) {
        InputReviewPopupWindow window = new InputReviewPopupWindow((BaseActivity) getHostActivity());
        window.setSubmitListener(content -> {
            showLoading();
            XWEventSiteBean siteBean = siteAdapter.getItem(position);
            if (siteBean != null) {
                presenter.reviewSite(position, RequestReviewSiteBean.getInstance(siteBean.getId(), content));
            }
        });
        window.show();
    }

    /**
     * Opens the full-screen media view for a post's video. Nothing happens when the item or its
     * video is missing.
     */
    private void openVideo(int position) {
        Bundle bundle = new Bundle();
        XWEventSiteBean siteBean = siteAdapter.getItem(position);
        if (siteBean != null) {
            VideoBean videoBean = siteBean.getVideo();
            if (videoBean != null) {
                String localPath = videoBean.getFilename();
                bundle.putParcelable("XWEVENT_SITE_DATA", siteBean);
                bundle.putString("XWEVENT_SITE_MEDIA", localPath);

                BaseViewHolder baseViewHolder = (BaseViewHolder) rvXWEventSiteList.findViewHolderForAdapterPosition(position);
                if (baseViewHolder != null) {
                    PlayerView view = baseViewHolder.getView(R.id.videoView);

                    if (view != null && view.getPlayer() != null) {
                        // Stores the inline player's playback position in VideoManager under the
                        // video's file name before leaving the list. This happens only when the
                        // row is on screen and has a player.
                        VideoManager.getInstance().setKeyAndPosition(localPath, view.getPlayer().getCurrentPosition());
                    }
                }

                // 跳转
                navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
            }
        }
    }

    /**
     * Opens the media viewer at picture index which. If the item is null, it still navigates, but
     * the bundle carries only POSITION.
     */
    private void openMedia(int position, int which) {
        Bundle bundle = new Bundle();
        XWEventSiteBean site = siteAdapter.getItem(position);
        if (site != null) {
            bundle.putParcelable("XWEVENT_SITE_DATA", site);
            bundle.putString("XWEVENT_SITE_MEDIA", site.getPictures().get(which).getFilename());
        }
        bundle.putInt("POSITION", which);
        navigateWithBundle(XWEventSiteViewMediaActivity.class, bundle);
    }

    /**
     * A public reload from page 0, matching the swipe-refresh handler, for callers outside this
     * fragment.
     */
    public void refreshSites() {
        if (userBean != null) {
            presenter.loadSites(RequestMyActivitysBean.getInstance(userBean.getId()));
        } else {
            srlXWEventSiteList.setRefreshing(false);
        }
        rvXWEventSiteList.setTag(R.id.rvXWEventSite, 0);
    }

    /**
     * Reads the user from the USER_DATA argument and requests that user's first page. This is what
     * sets userBean, which the refresh, load-more and retry paths depend on.
     */
    public void loadUserSites() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userBean = arguments.getParcelable("USER_DATA");
            if (userBean != null) {
                // 请求用户发布的活动列表
                presenter.loadSites(RequestMyActivitysBean.getInstance(userBean.getId()));
            }
        }
    }

    @Override
    public void showNotice(String notice) {
        hideLoading();
        showToast(notice, BaseActivity.ToastType.SHORT_FAILED);
    }

    /**
     * Handles one page of results. It finishes the load-more state and the host's refresh
     * indicator, then either replaces or appends the list. When last is true, it stops further
     * load-more requests.
     */
    @Override
    public void showSiteList(boolean isRefresh, boolean last, List<XWEventSiteBean> list) {
        hideLoading();
        siteAdapter.loadMoreComplete();
        if (refreshCallback != null) {
            refreshCallback.stopRefreshing();
        }
        // When isRefresh is false, the list replaces the adapter data, and the shared video player
        // is released first. When isRefresh is true, the page is appended.
        if (!isRefresh) {
            srlXWEventSiteList.setRefreshing(false);
            VideoManager.getInstance().release();
            siteAdapter.setNewData(list);
        } else {
            siteAdapter.addData(list);
        }
        if (last)
            siteAdapter.loadMoreEnd();
        // The loading placeholder set in initData is swapped for a text view saying this user has
        // no sites.
        siteAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_user_site_list));
    }

    /**
     * Calls autoPlay with false for the current row, so the video is not left playing while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        Logger.logInfo("UserXWSiteFragment -- onPause");
        if (siteAdapter != null && siteAdapter.getItemCount() > 0 && isVisible()) {
            VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(),
                    siteAdapter.getItem(currentPosition), rvXWEventSiteList, false, isVisible(), currentPosition);
        }
    }

    /**
     * Restarts autoplay for the last centred row, but only if the list is actually shown on
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (siteAdapter != null && siteAdapter.getItemCount() > 0 && isVisible() && rvXWEventSiteList.isShown()) {
            Logger.logInfo("UserXWSiteFragment -- onStart");
            VideoManager.getInstance().autoPlay((BaseActivity) getHostActivity(),
                    siteAdapter.getItem(currentPosition), rvXWEventSiteList, true, isVisible(), currentPosition);
        }
    }

    /**
     * Releases the shared player once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        VideoManager.getInstance().release();
    }

    /**
     * Sets up the list before any data arrives. Pull-to-refresh is disabled here, and the adapter
     * starts with a loading placeholder as its empty view.
     */
    @Override
    protected void initData() {
        srlXWEventSiteList.setEnabled(false);
        siteAdapter = new XWEventSiteAdapter((BaseActivity) getHostActivity());
        rvXWEventSiteList.setLayoutManager(layoutManager);
        siteAdapter.bindToRecyclerView(rvXWEventSiteList);
        siteAdapter.setEmptyView(R.layout.layout_loading_view);
        siteAdapter.setLoadMoreView(new SpaceLoadMoreView());
        // Page numbering starts at 0. The load-more handler reads this tag and casts it to int.
        rvXWEventSiteList.setTag(R.id.rvXWEventSite, 0);
        rvXWEventSiteList.addItemDecoration(new DividerDecoration());
    }

    @Override
    public void showToast(String toast) {
        hideLoading();
        showToast(toast, BaseActivity.ToastType.SHORT_FAILED);
    }

    /**
     * Applies an update broadcast for a single post, for example after it was changed on the
     * detail screen. The post is matched by id, ignoring case, and its share, review and like
     * fields are copied onto the list item in place.
     */
    @Override
    protected void onEntityEvent(EventEntity event) {
        if ("REFRESH_SITE_ITEM".equalsIgnoreCase(event.getKey())) {
            Object object = event.getValue();
            if (object instanceof XWEventSiteBean) {
                XWEventSiteBean siteBean = (XWEventSiteBean) object;
                if (siteAdapter != null) {
                    int pos = -1;
                    List<XWEventSiteBean> datas = siteAdapter.getData();
                    if (datas.size() > 0) {
                        // The loop does not stop at the first match, so pos ends up as indexOf of
                        // the last item whose id matches. For example, with ids a, b, c and an
                        // event for b, pos is 1. With no match it stays -1 and nothing is changed.
                        for (XWEventSiteBean item : datas) {
                            if (item.getId().equalsIgnoreCase(siteBean.getId())) {
                                pos = datas.indexOf(item);
                            }
                        }
                    }


                    if (pos != -1) {
                        XWEventSiteBean item = siteAdapter.getItem(pos);
                        if (item != null) {
                            item.setId(siteBean.getId());
                            item.setShareCount(siteBean.getShareCount());
                            item.setReviewCount(siteBean.getReviewCount());
                            item.setIsLiked(siteBean.isLiked());
                            item.setLikeCount(siteBean.getLikeCount());
                            item.setLast2Review(siteBean.getLast2Review());
                            siteAdapter.setData(pos, item);
                        }
                        Logger.logInfo("REFRESH_SITE_ITEM == " + pos + siteAdapter.getHeaderLayoutCount());
                        // The row is notified at pos plus siteAdapter.getHeaderLayoutCount(), while setData() receives pos
                        // itself.
                        siteAdapter.notifyItemChanged(pos + siteAdapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    /**
     * Returning true subscribes the fragment to the event bus, which is how onEntityEvent receives
     * REFRESH_SITE_ITEM.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Handles a failed request. It undoes a pending page increment, ends every loading indicator,
     * and replaces the empty view with a network error view whose retry reloads from page 0.
     */
    @Override
    public void showError(String err) {
        hideLoading();
        // Only a load-more in progress has advanced the tag. For example, a failed request for
        // page 2 puts the tag back to 1, so the next load-more asks for page 2 again.
        if (siteAdapter.isLoading()) rvXWEventSiteList.setTag(R.id.rvXWEventSite, (int) rvXWEventSiteList.getTag(R.id.rvXWEventSite) - 1);
        siteAdapter.loadMoreComplete();

        if (refreshCallback != null) {
            refreshCallback.stopRefreshing();
        }
        srlXWEventSiteList.setRefreshing(false);
        siteAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            if (userBean != null) {
                presenter.loadSites(RequestMyActivitysBean.getInstance(userBean.getId()));
            } else {
                srlXWEventSiteList.setRefreshing(false);
            }
            rvXWEventSiteList.setTag(R.id.rvXWEventSite, 0);
        }));
    }

    /**
     * The listener is kept until it is replaced, and it is notified from both showSiteList and
     * showError.
     */
    public void setRefreshCallback(UserHomeActivity.RefreshStopListener listener) {
        refreshCallback = listener;
    }

    /**
     * Adds a newly posted review to the row's preview and raises its review count by one.
     */
    @Override
    public void showReview(int position, XWEventSiteReviewBean reviewBean) {
        hideLoading();
        XWEventSiteBean val = siteAdapter.getItem(position);
        if (val != null) {
            List<XWEventSiteReviewBean> reviews = new ArrayList<>();
            List<XWEventSiteReviewBean> origin = val.getLast2Review();

            // At most two reviews are kept, with the new one first. For example, an old preview of
            // r1 and r2 becomes the new review and r1, while an empty preview becomes just the new
            // review.
            if (RegexUtils.isListEmpty(origin)) {
                reviews.add(reviewBean);
                val.setLast2Review(reviews);
            } else {
                reviews.add(reviewBean);
                reviews.add(origin.get(0));
                val.setLast2Review(reviews);
            }
            val.setReviewCount(val.getReviewCount() + 1);
            // The list index and the notify position both use position plus siteAdapter.getHeaderLayoutCount().
            int pos = position + siteAdapter.getHeaderLayoutCount();
            siteAdapter.getData().set(pos, val);
            siteAdapter.notifyItemChanged(pos, val);
        }
    }

    @Override
    public void updateSiteState(boolean isLike, int position) {
        hideLoading();
        XWEventSiteBean val = siteAdapter.getItem(position);

        if (val != null) {
            val.setLiked(isLike);
            if (isLike) {
                val.setLikeCount(val.getLikeCount() + 1);
            } else {
                // The count never drops below zero; unliking at 0 leaves it at 0.
                if (val.getLikeCount() > 0) {
                    val.setLikeCount(val.getLikeCount() - 1);
                }
            }
            int pos = position + siteAdapter.getHeaderLayoutCount();
            siteAdapter.getData().set(pos, val);
            siteAdapter.notifyItemChanged(pos, val);
        }
    }
}
