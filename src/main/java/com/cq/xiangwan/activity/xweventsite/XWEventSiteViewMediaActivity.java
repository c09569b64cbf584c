/*
 * Shows a site's media (its video and pictures, or media pages loaded from the server) in a
 * full-screen ViewPager2, with creator info, like, share and review counts, and a review popup,
 * all driven by an MVP presenter. initData reads the site parcel from the intent, builds the
 * adapter and starts the first paged media load. The presenter's callbacks (showMediaList,
 * showReviews, onLikeChanged, addReview, removeReview, onRequestFailed) update the adapter and the
 * shared currentMedia. The paging cursor and the allLoaded and loading flags decide whether a page
 * change starts another load. When the server returns no media, or a load fails while the adapter
 * is empty, pages are built locally from the site's own video and pictures. Like and share changes
 * are broadcast as a REFRESH_SITE_ITEM event carrying a summary site object.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.sharesdk.framework.Platform;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteMediaPagerAdapter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xweventsite.LikeToggleBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultActLogMediaListBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteMediaBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.mvp.activity.contract.XWEventSiteViewMediaContract;
import com.cq.xiangwan.mvp.activity.presenter.XWEventSiteViewMediaPresenter;
import com.cq.xiangwan.sharing.ShareCallbackAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.popupwindow.InputReviewPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.popupwindow.SiteReviewPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XWEventSiteViewMediaActivity
        extends MVPBaseActivity<XWEventSiteViewMediaContract.View, XWEventSiteViewMediaPresenter>
        implements XWEventSiteViewMediaContract.View {

    ViewPager2 vpMediaList;
    ImageView ivBack;
    RoundImageView ivSiteCreatorHeadIcon;
    TextView tvSiteCreatorName, tvSiteContent,
            tvSiteLikeTotal, tvSiteShareTotal, tvPageNum, tvReviewTotal;
    LinearLayout llSiteContent;
    LinearLayout rlSiteDetail;
    ImageView ivSiteLike, ivSiteShare, ivReview;
    /**
     * Created in initData; initListener dereferences it, together with site and mediaAdapter, so
     * initData has to run before initListener.
     */
    private SiteReviewPopupWindow reviewPopup;

    private XWEventSiteMediaPagerAdapter mediaAdapter;
    /**
     * Parcel from the "XWEVENT_SITE_DATA" intent extra, used without null checks throughout.
     */
    private XWEventSiteBean site;
    /**
     * Media whose data is on screen; only showMedia assigns it, and it stays null until the first
     * page is shown, which the click handlers guard against.
     */
    private XWEventSiteMediaBean currentMedia;
    /**
     * Last review list received in showReviews; buildSiteFromMedia copies at most its first two
     * entries into broadcast events.
     */
    private List<XWEventSiteReviewBean> reviews;
    /**
     * Paging cursor: both values start at 0 and 1, are replaced from each showMediaList result,
     * and are sent with the next loadMediaList request.
     */
    private int nextPage = 0,
            nextType = 1;
    /**
     * allLoaded stops paging, loading blocks overlapping page requests, and firstLoad makes the
     * jump to the intent's POSITION happen only once.
     */
    private boolean allLoaded = false, loading = false, firstLoad = true;
    /**
     * Index of the page that was selected before the latest selection; used to stop the page being
     * left and to restart the current page after a load.
     */
    private int currentPosition = 0;
    RelativeLayout rlTitleBar;

    /**
     * Builds pages from the site itself: a video page first if the site has a video, then one page
     * per picture. Each picture page wraps a copy of the site whose picture list holds only that
     * picture, and passes the picture count and that picture's index. For example, a video plus 3
     * pictures gives 4 pages, with the pictures passed (3,0), (3,1) and (3,2). The pager is then
     * refreshed and the current item is shown.
     */
    private void populateMediaPages() {
        if (site.getVideo() != null) {
            mediaAdapter.addItems(Collections.singletonList(XWEventSiteMediaBean.cloneMediaBean(1, 0, site)));
        }

        List<PictureBean> pictureList = site.getPictures();
        if (pictureList != null) {
            for (PictureBean pictureBean : pictureList) {
                XWEventSiteBean pictureSite = XWEventSiteBean.copy(site);
                pictureSite.setPictures(new ArrayList<>(Collections.singleton(pictureBean)));
                mediaAdapter.addItems(Collections.singletonList(
                        XWEventSiteMediaBean.cloneMediaBean(pictureList.size(),
                                pictureList.indexOf(pictureBean), pictureSite)));
            }
        }
        mediaAdapter.notifyDataSetChanged();
        showMedia(mediaAdapter.getMediaBean(vpMediaList.getCurrentItem()));
    }

    /**
     * Opens the share popup for the given image. The right-menu text is the log title cut to its
     * first 30 characters (a 45-character title shows 30), and a null title is passed through as
     * null.
     */
    private void shareMediaPicture(String url) {
        SharePopupWindow popupWindow = SharePopupWindow.createPlatformWindow(this);
        popupWindow.setImageUrl(url);
        popupWindow.setTitle2(site.getActivityTitle());
        popupWindow.setRightMenu(currentMedia.getLogTitle() != null && currentMedia.getLogTitle().length() > 30
                ? currentMedia.getLogTitle().substring(0, 30) : currentMedia.getLogTitle());
        popupWindow.setShareTarget(1, currentMedia.getActLogId());
        popupWindow.setPlatformListener(new ShareCallbackAdapter() {
            // On a successful share, only the local count changes: it is incremented, the label is
            // refreshed, and the summary is broadcast so other screens can update the item.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                currentMedia.setShareCount(currentMedia.getShareCount() + 1);
                tvSiteShareTotal.setText(NumberFormatUtils.formatCount(currentMedia.getShareCount()));
                EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", buildSiteFromMedia(currentMedia)));
            }
        });
        popupWindow.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xwevent_site_view_media;
    }

    @Override
    protected boolean isStatusBarDark() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isPageStatisticsEnabled() {
        return true;
    }

    @Override
    protected boolean hasStatesBar() {
        return false;
    }

    @Override
    protected boolean isNavigationBarTinted() {
        return false;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_xw_event_site_view_media;
    }

    @Override
    protected void initListener() {
        // On each selection, in this order: pause the fragment at the new item, update the page
        // counter, start the next page load if allowed, show the new media, then stop the page
        // being left and record the new position.
        vpMediaList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPageSelected(int position) {
                mediaAdapter.createFragment(vpMediaList.getCurrentItem()).onPause();

                // The counter is 1-based: item 0 of 5 items shows "1/5".
                tvPageNum.setText(String.format("%d/%d", vpMediaList.getCurrentItem() + 1, mediaAdapter.getItemCount()));

                // The gate checks that the site has an activity id, but the request itself uses
                // the site id. loading is set before the request and cleared in showMediaList or
                // onRequestFailed, so swipes during a request do not send duplicates.
                if (!TextUtils.isEmpty(site.getActivityId()) && !allLoaded && !loading) {
                    loading = true;
                    presenter.loadMediaList(true, RequestSiteBean.getInstance(site.getId(), nextPage, nextType));
                }
                showMedia(mediaAdapter.getItem(vpMediaList.getCurrentItem()));

                // currentPosition still holds the previous page at this point, so it has to be
                // overwritten only after the old fragment is stopped.
                Fragment oldFragment = mediaAdapter.getFragment(currentPosition);
                if (oldFragment != null) {
                    oldFragment.onStop();
                }
                currentPosition = position;
            }
        });

        // Tapping the creator avatar is ignored within 500 ms of a scroll, so a swipe does not
        // open a profile. The current user's own media opens MainActivity with HOME_PAGE 3; any
        // other creator opens UserHomeActivity with USER_ID.
        View.OnClickListener clickListener = v -> {
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }

            XWEventSiteMediaBean mediaBean = mediaAdapter.getItem(vpMediaList.getCurrentItem());
            if (mediaBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            UserBean userBean = CacheManager.getInstance().getCurrentUser();
            if (userBean != null && mediaBean.getUserId().equals(userBean.getId())) {
                bundle.putInt("HOME_PAGE", 3);
                openActivityWithBundle(MainActivity.class, bundle);
            } else {
                bundle.putString("USER_ID", mediaBean.getUserId());
                openActivityWithBundle(UserHomeActivity.class, bundle);
            }
        };
        ivSiteCreatorHeadIcon.setOnClickListener(clickListener);


        ivBack.setOnClickListener(view -> onBackPressed());

        ivSiteShare.setOnClickListener(v -> {
            if (currentMedia != null) {
                shareMediaPicture(currentMedia.getPicUrl());
            }
        });

        // Requests the opposite of the current liked state. If login is needed, the same request
        // is stored in AppUtils.pendingTask and reads the current item and currentMedia only when
        // the task runs. The UI changes only when onLikeChanged arrives.
        ivSiteLike.setOnClickListener(v -> {
            if (CacheManager.getInstance().needsLogout()) {
                openActivity(LoginActivity.class);
                AppUtils.pendingTask = () -> {
                    if (presenter != null && currentMedia != null) {
                        presenter.releaseMedia(vpMediaList.getCurrentItem(), !currentMedia.isLiked(), new RequestReleaseSiteBean(currentMedia.getActLogId()));
                    }
                };
            } else {
                if (currentMedia != null) {
                    presenter.releaseMedia(vpMediaList.getCurrentItem(), !currentMedia.isLiked(), new RequestReleaseSiteBean(currentMedia.getActLogId()));
                }
            }
        });

        // With zero reviews the input popup opens directly, after login if one is needed;
        // otherwise the review list popup is shown. A submitted review shows the loading indicator
        // before the request is sent.
        ivReview.setOnClickListener(v -> {
            if (currentMedia == null) {
                return;
            }
            if (currentMedia.getReviewCount() == 0) {
                if (CacheManager.getInstance().needsLogout()) {
                    openActivity(LoginActivity.class);
                    AppUtils.pendingTask = () -> {
                        InputReviewPopupWindow reviewPopupWindow = new InputReviewPopupWindow(this);
                        reviewPopupWindow.setSubmitListener(c -> {
                            showLoading();
                            presenter.loadMediaReview(RequestReviewSiteBean.getInstance(currentMedia.getActLogId(), c));
                        });
                        reviewPopupWindow.show();
                    };
                } else {
                    InputReviewPopupWindow reviewPopupWindow = new InputReviewPopupWindow(this);
                    reviewPopupWindow.setSubmitListener(c -> {
                        showLoading();
                        presenter.loadMediaReview(RequestReviewSiteBean.getInstance(currentMedia.getActLogId(), c));
                    });
                    reviewPopupWindow.show();
                }
            } else {
                reviewPopup.show();
            }
        });

        // Forwards the popup's review paging, submit and delete actions to the presenter. Submit
        // and delete show the loading indicator, and each result callback in this class starts
        // with hideLoading.
        SiteReviewPopupWindow.SiteReviewListener reviewListener = new SiteReviewPopupWindow.SiteReviewListener() {
            @Override
            public void onReviewRequest(RequestSiteBean requestSiteBean) {
                presenter.loadMediaPage(requestSiteBean);
            }

            @Override
            public void onReviewSubmit(RequestReviewSiteBean reviewSiteBean) {
                showLoading();
                presenter.loadMediaReview(reviewSiteBean);
            }

            @Override
            public void onReviewDelete(int position, String reviewId) {
                showLoading();
                presenter.removeMedia(position, reviewId);
            }

        };

        reviewPopup.setSiteReviewListener(reviewListener);


    }

    /**
     * The review popup must exist before site and adapter work, because showMedia and initListener
     * use it. The first media request uses the initial cursor, page 0 and type 1.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void initData() {
        reviewPopup = new SiteReviewPopupWindow(this);

        site = getIntent().getParcelableExtra("XWEVENT_SITE_DATA");

        mediaAdapter = new XWEventSiteMediaPagerAdapter(this);
        vpMediaList.setAdapter(mediaAdapter);
        // For sites without a video, ViewPager2 keeps up to 5 pages alive on each side of the
        // current one.
        if (site.getVideo() == null) {
            vpMediaList.setOffscreenPageLimit(5);
        }

        tvPageNum.setText(String.format("%d/%d", vpMediaList.getCurrentItem() + 1, mediaAdapter.getItemCount()));

        showLoading();
        presenter.loadMediaList(true, RequestSiteBean.getInstance(site.getId(), nextPage, nextType));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height, because this screen declares no
        // status bar area (hasStatesBar returns false).
        params.topMargin = AppUtils.getStatusBarHeight();
    }

    /**
     * Wraps the base context so that only AUDIO_SERVICE lookups resolve through the application
     * context. Every other service goes through the normal chain.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {//只处理音频服务，避免影响其他服务
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        // A failed load stops further paging and, when nothing was loaded, shows the site's own media instead.
        loading = false;
        allLoaded = true;
        // Pages that are already loaded are kept; the local fallback is built only when the pager
        // is still empty.
        if (mediaAdapter.getItemCount() == 0) {
            populateMediaPages();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * When the device is offline while the review popup is showing, the popup's background dimming
     * is turned off on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!SystemUtils.isNetworkAvailable(this)) {
            if (reviewPopup != null && reviewPopup.isShowing()) {
                reviewPopup.setDimBackground(false);
            }
        }
    }

    /**
     * Releases the shared VideoManager player whenever the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        VideoManager.getInstance().release();
    }

    /**
     * EventBus delivers this on the main thread, since isEventBusEnabled returns true; it applies
     * a like change made elsewhere through the same path as a direct like result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleLike(LikeToggleBean bean) {
        onLikeChanged(bean.getPosition(), bean.isLike());
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showShortFailedToast(msg);
    }

    /**
     * Builds a summary site keyed by the media's actLogId, with its counts, liked flag and up to
     * the first two loaded reviews. For example, 5 reviews give 2, 1 review gives 1, and a null or
     * empty list gives an empty list.
     */
    private XWEventSiteBean buildSiteFromMedia(XWEventSiteMediaBean mediaBean) {
        XWEventSiteBean site = new XWEventSiteBean();
        site.setId(mediaBean.getActLogId());
        site.setShareCount(mediaBean.getShareCount());
        site.setReviewCount(mediaBean.getReviewCount());
        site.setIsLiked(mediaBean.isLiked());
        site.setLikeCount(mediaBean.getLikeCount());

        List<XWEventSiteReviewBean> last2Review = new ArrayList<>();
        if (!RegexUtils.isListEmpty(reviews)) {
            for (int i = 0; i < (reviews.size() > 2 ? 2 : reviews.size()); i++) {
                last2Review.add(reviews.get(i));
            }
            site.setLast2Review(last2Review);
        } else {
            site.setLast2Review(new ArrayList<>());
        }

        return site;
    }

    /**
     * Reports a browse event for the site id from the page start timestamp, using the same string
     * resource for both label fields; nothing is reported if site is null.
     */
    @Override
    protected void onBrowseEnd(long pageStartTimestamp) {
        super.onBrowseEnd(pageStartTimestamp);
        if (site != null) {
            AnalyticsHelper.reportEvent(new BrowseEvent(site.getId(),
                    AppUtils.getString(R.string.xw_event_site_full),
                    AppUtils.getString(R.string.xw_event_site_full),
                    pageStartTimestamp));
        }
    }

    /**
     * Null is ignored. Otherwise the media becomes current, the review popup is pointed at its
     * actLogId, the first review page (page 0) is requested, and the creator, title, like icon and
     * counts are filled in. Gender 1 shows the male icon; any other value shows the female icon.
     */
    public void showMedia(XWEventSiteMediaBean mediaBean) {
        if (mediaBean == null) {
            return;
        }

        this.currentMedia = mediaBean;
        reviewPopup.setSiteId(currentMedia.getActLogId());
        reviewPopup.setMediaBean(currentMedia);
        presenter.loadMediaPage(RequestSiteBean.getInstance(currentMedia.getActLogId(), 0));

        ImageLoader.load(mediaBean.getCreatorImage())
                .into(ivSiteCreatorHeadIcon);

        tvSiteCreatorName.setText(mediaBean.getCreatorName());
        Drawable drawable = AppUtils.getDrawable(currentMedia.getGender() == 1
                ? R.mipmap.public_male : R.mipmap.public_female);
        tvSiteCreatorName.setCompoundDrawables(null, null, drawable, null);
        tvSiteContent.setText(mediaBean.getLogTitle());


        ivSiteLike.setImageResource(currentMedia.isLiked() ? R.mipmap.public_l_praise_w_s : R.mipmap.public_l_praise_w);
        tvSiteLikeTotal.setText(NumberFormatUtils.formatCount(currentMedia.getLikeCount()));
        tvSiteShareTotal.setText(NumberFormatUtils.formatCount(currentMedia.getShareCount()));
        tvReviewTotal.setText(NumberFormatUtils.formatCount(currentMedia.getReviewCount()));


    }

    /**
     * Replaces the stored list rather than appending to it, so reviews always holds the latest
     * list delivered.
     */
    @Override
    public void showReviews(boolean scrollToTop, boolean hasMore, List<XWEventSiteReviewBean> reviews) {
        hideLoading();

        reviewPopup.loadReviews(scrollToTop, hasMore, reviews);

        this.reviews = reviews;
    }

    /**
     * Decrements both currentMedia and the adapter item at the current page, so the count survives
     * swiping away and back, then removes the row from the popup.
     */
    @Override
    public void removeReview(int position) {
        hideLoading();

        currentMedia.setReviewCount(currentMedia.getReviewCount() - 1);
        XWEventSiteMediaBean mediaBean = mediaAdapter.getItem(vpMediaList.getCurrentItem());
        if (mediaBean != null) {
            mediaBean.setReviewCount(currentMedia.getReviewCount());
        }
        tvReviewTotal.setText(NumberFormatUtils.formatCount(currentMedia.getReviewCount()));

        reviewPopup.onReviewDeleted(position);
    }


    /**
     * scrollToTop true appends the results at the end; false inserts them at the front. An empty
     * list adds the site's own pages, and a null result only marks paging finished.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void showMediaList(boolean scrollToTop, ResultActLogMediaListBean resultData) {
        loading = false;

        if (resultData != null) {
            nextPage = resultData.getNextPage();
            nextType = resultData.getNextType();
            allLoaded = !resultData.getHasMore();

            if (scrollToTop) {
                mediaAdapter.addItems(resultData.getList());
            } else {
                mediaAdapter.insertItems(0, resultData.getList());
            }

            if (RegexUtils.isListEmpty(resultData.getList())) {
                populateMediaPages();
            }

            tvPageNum.setText(String.format("%d/%d", vpMediaList.getCurrentItem() + 1, mediaAdapter.getItemCount()));
        } else {
            allLoaded = true;
        }

        mediaAdapter.notifyDataSetChanged();

        // On the first load only, jumps without animation to the intent's POSITION extra,
        // defaulting to 0.
        if (firstLoad) {
            firstLoad = false;
            vpMediaList.setCurrentItem(getIntent().getIntExtra("POSITION", 0), false);

        }

        // The delayed restart runs after 1000 ms and only if that fragment is still visible by
        // then.
        Fragment oldFragment = mediaAdapter.getFragment(currentPosition);

        // 延时后让当前页面重新可见
        if (oldFragment != null) {
            AppUtils.postToMainDelayed(() -> {
                if (oldFragment.isVisible()) {
                    oldFragment.onStart();
                    oldFragment.setUserVisibleHint(true);
                }
            }, 1000L);
        }
    }

    @Override
    public void onLikeChanged(int position, boolean like) {
        hideLoading();

        XWEventSiteMediaBean mediaBean = mediaAdapter.getItem(position);
        // mediaBean.getPosition() is this page's index within its log's group, so subtracting it
        // gives the group's first adapter index. For example, position 7 with getPosition 2 and
        // getMaxCount 3 walks indices 5, 6 and 7.
        int previousPosition = position - mediaBean.getPosition();

        Logger.logInfo(("startPosition == " + previousPosition + ",mediaPosition == " + mediaBean.getPosition() + ",MaxCount == " + mediaBean.getMaxCount()));
        int likeCount = mediaBean.getLikeCount();
        // A like adds one (10 becomes 11); an unlike subtracts one, floored at zero, so 0 stays 0.
        if (like) {
            likeCount++;
        } else {
            likeCount--;
            if (likeCount < 0) {
                likeCount = 0;
            }
        }
        // Walks getMaxCount() adapter indices starting at previousPosition. It updates only
        // items whose actLogId matches the liked item, so pages of other logs keep their state.
        // Indices with no item are skipped.
        for (int i = previousPosition; i < previousPosition + mediaBean.getMaxCount(); i++) {
            XWEventSiteMediaBean currMediaBean = mediaAdapter.getItem(i);
            if (currMediaBean != null && currMediaBean.getActLogId().equals(mediaBean.getActLogId())) {
                mediaAdapter.getItem(i).setLiked(like);
                mediaAdapter.getItem(i).setLikeCount(likeCount);
            }
        }

        mediaBean.setLiked(like);
        mediaBean.setLikeCount(likeCount);
        ivSiteLike.setImageResource(mediaAdapter.getItem(position).isLiked() ? R.mipmap.public_l_praise_w_s : R.mipmap.public_l_praise_w);
        tvSiteLikeTotal.setText(NumberFormatUtils.formatCount(likeCount));

        // Broadcasts the new like state so other screens showing this log can update.
        EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", buildSiteFromMedia(mediaBean)));
    }

    /**
     * Only a toast is shown: the click handlers change no like state before the request, so there
     * is nothing to roll back.
     */
    @Override
    public void onLikeFailed(int position, boolean like, String errorMsg) {
        hideLoading();

        showToast(errorMsg, BaseActivity.ToastType.SHORT_FAILED);
    }

    /**
     * Increments both currentMedia and the adapter item at the current page, refreshes the label,
     * then adds the row to the popup.
     */
    @Override
    public void addReview(XWEventSiteReviewBean review) {
        hideLoading();

        currentMedia.setReviewCount(currentMedia.getReviewCount() + 1);
        XWEventSiteMediaBean mediaBean = mediaAdapter.getItem(vpMediaList.getCurrentItem());
        if (mediaBean != null) {
            mediaBean.setReviewCount(currentMedia.getReviewCount());
        }
        tvReviewTotal.setText(NumberFormatUtils.formatCount(currentMedia.getReviewCount()));

        reviewPopup.addReview(review);
    }

}
