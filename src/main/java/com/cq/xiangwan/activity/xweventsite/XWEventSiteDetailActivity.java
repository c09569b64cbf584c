/*
 * Shows one site post with its creator, text, pictures or video, linked activity, like and share
 * counts, and a paged list of reviews. initViews reads the intent and asks the presenter for the
 * detail. showSiteDetail stores the returned bean in the site field and calls showSite, which
 * binds the header and requests review page 0. The presenter callbacks that change reviews, likes
 * or shares update both the adapter and that shared site object, then post a REFRESH_SITE_ITEM
 * event carrying it. The current review page number lives as a tag on rvSiteReviewList. Liking and
 * reviewing while logged out open LoginActivity and park the action in AppUtils.pendingTask
 * instead of running it.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.TimeUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSitePictureAdapter;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteReviewItemAdapter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.sharing.AppBarStateListener;
import com.cq.xiangwan.sharing.ShareCallbackAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xweventsite.LikeToggleBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventSiteDetailContract;
import com.cq.xiangwan.mvp.activity.presenter.XWEventSiteDetailPresenter;
import com.cq.xiangwan.widget.popupwindow.InputReviewPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.recycler.ColumnSpacingDecoration;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 约玩 - 游记详情
 */
public class XWEventSiteDetailActivity
        extends MVPBaseActivity<XWEventSiteDetailContract.View, XWEventSiteDetailPresenter>
        implements XWEventSiteDetailContract.View, View.OnClickListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.srlSiteReviewList)
    SwipeRefreshLayout srlSiteReviewList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvSiteReviewList)
    RecyclerView rvSiteReviewList;
    /**
     * Container shown only when the post has exactly one picture; it is made visible by
     * showPictures.
     */
    @BindView(R.id.mediaPicture1)
    View onePicture;
    @BindView(R.id.ivSiteImage1One)
    ImageView ivSiteImage1One;
    /**
     * Container shown only when the post has exactly two pictures; rvSitePicture's grid is used
     * for three or more.
     */
    @BindView(R.id.mediaPicture2)
    View twoPicture;
    @BindView(R.id.ivSiteImage1Two)
    ImageView ivSiteImage1Two;
    @BindView(R.id.ivSiteImage2Two)
    ImageView ivSiteImage2Two;
    @BindView(R.id.rvSitePicture)
    RecyclerView rvSitePicture;
    @BindView(R.id.clVideoLayout)
    ConstraintLayout clVideoLayout;
    @BindView(R.id.ivThumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.tvReview)
    TextView tvReview;
    @BindView(R.id.ivSiteCreatorHeadIcon)
    RoundImageView ivSiteCreatorHeadIcon;
    @BindView(R.id.ivSiteCreatorGender)
    ImageView ivSiteCreatorGender;
    @BindView(R.id.tvSiteCreatorName)
    TextView tvSiteCreatorName;
    @BindView(R.id.tvSiteReviewContent)
    TextView tvSiteReviewContent;
    @BindView(R.id.llSiteActivity)
    RelativeLayout llSiteActivity;
    @BindView(R.id.ivActType)
    RoundImageView ivActType;
    @BindView(R.id.tvSiteLabel)
    TextView tvSiteLabel;
    @BindView(R.id.tvSiteReviewTotal)
    TextView tvSiteReviewTotal;
    @BindView(R.id.llSiteLike)
    LinearLayout llSiteLike;
    @BindView(R.id.ivSiteLike)
    ImageView ivSiteLike;
    @BindView(R.id.tvSiteLikeTotal)
    TextView tvSiteLikeTotal;
    @BindView(R.id.llSiteShare)
    LinearLayout llSiteShare;
    @BindView(R.id.tvSiteShareTotal)
    TextView tvSiteShareTotal;
    @BindView(R.id.llUserPanel)
    LinearLayout llUserPanel;
    @BindView(R.id.tvSiteTime)
    TextView tvSiteTime;
    @BindView(R.id.tvSiteReviewTotalBottom)
    TextView tvSiteReviewTotalBottom;

    /**
     * Holds the loaded review pages; its data also feeds the last-two-review preview rebuilt in
     * onSiteRemoved.
     */
    private XWEventSiteReviewItemAdapter reviewAdapter;
    /**
     * Set from the intent parcel, then replaced by showSiteDetail. Most click handlers read it
     * without a null check, so they assume one of the two has happened.
     */
    private XWEventSiteBean site;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xwevent_site_detail;
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh starts disabled; the app bar listener set up in initData enables it only
        // while the header is expanded or between states.
        setTitleFromRes(R.string.xw_event_site_title);
        srlSiteReviewList.setEnabled(false);
        srlSiteReviewList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        rvSiteReviewList.setLayoutManager(new LinearLayoutManager(this));
        rvSiteReviewList.addItemDecoration(new DividerDecoration());
        reviewAdapter = new XWEventSiteReviewItemAdapter();
        reviewAdapter.bindToRecyclerView(rvSiteReviewList);
        reviewAdapter.setLoadMoreView(new SpaceLoadMoreView());

        // The site id comes from XWEVENT_SITE_ID, or else from the parcelled bean's id. If neither
        // gives one, no detail request is made and showSite never runs.
        site = getIntent().getParcelableExtra("XWEVENT_SITE_DATA");
        String siteId = getIntent().getStringExtra("XWEVENT_SITE_ID");
        if (null != site && TextUtils.isEmpty(siteId)) {
            siteId = site.getId();
        }
        if (null != siteId) {
            showLoading();
            presenter.loadSiteDetail(siteId);
        }
        // Unless the caller sets NO_OPEN_REVIEW to true, the header starts collapsed with no
        // animation, so the review list is what shows first.
        if (!getIntent().getBooleanExtra("NO_OPEN_REVIEW", false)) {
            appBar.setExpanded(false, false);
        }
    }

    @Override
    protected void initData() {
        // 评论
        tvReview.setOnClickListener(this);
        // 点赞
        llSiteLike.setOnClickListener(this);
        // 分享
        llSiteShare.setOnClickListener(this);
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, final AppBarState state) {
                // Refresh and toolbar visibility follow the header. When it is collapsed, any
                // running refresh is stopped and pull-to-refresh is disabled, and the toolbar is
                // shown in place of the header.
                switch (state) {
                    case EXPANDED:
                    case IDLE:
                        // 展开或中间位置
                        srlSiteReviewList.setEnabled(true);
                        toolbar.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        // 收缩状态
                        srlSiteReviewList.setRefreshing(false);
                        srlSiteReviewList.setEnabled(false);
                        toolbar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        // A refresh resets the page tag to 0 before requesting page 0, so later load-more calls
        // count up from the first page again.
        srlSiteReviewList.setOnRefreshListener(() -> {
            rvSiteReviewList.setTag(R.id.rvSiteReviewList, 0);
            presenter.loadSiteList(RequestSiteBean.getInstance(site.getId(), 0));
        });
        // Reads the stored page, increments it and requests that page, then stores the new value.
        // For example, tag 2 requests page 3 and leaves tag 3; showSiteListError steps it back to
        // 2 if that request fails while loading.
        reviewAdapter.setOnLoadMoreListener(() -> {
            int pageNo = (int) rvSiteReviewList.getTag(R.id.rvSiteReviewList);
            presenter.loadSiteList(RequestSiteBean.getInstance(site.getId(), ++pageNo));
            rvSiteReviewList.setTag(R.id.rvSiteReviewList, pageNo);
        }, rvSiteReviewList);
        llSiteActivity.setOnClickListener(v -> {
            // When this screen was opened from the event detail, finishing avoids stacking another
            // XWEventDetailActivity on top of the one below.
            if (getIntent().getBooleanExtra("FROM_XWEVENT_DATA", false)) {
                finish();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_ID", site.getActivityId());
            openActivityWithBundle(XWEventDetailActivity.class, bundle);
        });
        // The video area only shows when the site has a video (see bindVideo), so getVideo() is
        // expected to be non-null here. The file name is given to VideoManager before the media
        // viewer opens.
        clVideoLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_SITE_DATA", true);
            bundle.putParcelable("XWEVENT_SITE_DATA", site);
            String mediaUrl = site.getVideo().getFilename();
            bundle.putString("XWEVENT_SITE_MEDIA", mediaUrl);
            VideoManager.getInstance().setKeyAndPosition(mediaUrl, -1L);
            openActivityWithBundle(XWEventSiteViewMediaActivity.class, bundle);
        });
        // A long press offers a single delete action. Returning true consumes the long press so no
        // normal item click follows.
        reviewAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final ButtonListPopupWindow buttonListPopupWindow = new ButtonListPopupWindow(this);
            buttonListPopupWindow.setButtons(Collections.singletonList(ButtonBean.getDelete(R.string.delete)));
            // Position and item are taken when the delete button is tapped. The same position is passed
            // back to onSiteRemoved, which removes that row.
            buttonListPopupWindow.setOnButtonClickListener(buttonIndex -> {
                final XWEventSiteReviewBean item = reviewAdapter.getItem(position);
                if (null != item) {
                    presenter.removeSite(position, item.getId());
                }
            });
            buttonListPopupWindow.show();
            return true;
        });
        reviewAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Taps within 500 ms of a scroll are ignored, so a fling that ends on a row does not
            // open a profile.
            if (ThrottleUtils.isRecentScroll(500L)) return;

            XWEventSiteReviewBean item = reviewAdapter.getItem(position);
            if (null != item) {
                Bundle bundle = new Bundle();
                int viewId = view.getId();
                switch (viewId) {
                    // A tap on the reviewer panel opens the app's own home tab when the reviewer
                    // is the logged-in user, and that user's profile page otherwise.
                    case R.id.rlUserPanel:
                        final UserBean currentUser = CacheManager.getInstance().getCurrentUser();
                        if (currentUser != null && currentUser.getId().equals(item.getUserId())) {
                            bundle.putInt("HOME_PAGE", 3);
                            openActivityWithBundle(MainActivity.class, bundle);
                        } else {
                            bundle.putString("USER_ID", item.getUserId());
                            openActivityWithBundle(UserHomeActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Same routing as for a reviewer, but for the post's creator. It reads creator without a
        // null check, while bindSiteInfo tolerates a null creator.
        llUserPanel.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            final UserBaseBean creator = site.getCreator();
            final UserBean currentUser = CacheManager.getInstance().getCurrentUser();
            if (currentUser != null && currentUser.getId().equals(creator.getId())) {
                bundle.putInt("HOME_PAGE", 3);
                openActivityWithBundle(MainActivity.class, bundle);
            } else {
                bundle.putString("USER_ID", creator.getId());
                openActivityWithBundle(UserHomeActivity.class, bundle);
            }
        });
    }

    /**
     * Called only after a detail response is stored in site. It binds the header, shows a loading
     * layout as the list's empty view, and starts review page 0 with the page tag reset to 0.
     * showSiteList or showSiteListError later replaces that empty view.
     */
    private void showSite() {
        bindSiteInfo();
        reviewAdapter.setHeaderFooterEmpty(true, true);
        reviewAdapter.setEmptyView(R.layout.layout_loading_view);
        ivSiteLike.setImageResource(site.isLiked() ? R.mipmap.public_praise_s : R.mipmap.public_praise);
        tvSiteLikeTotal.setText(NumberFormatUtils.formatCount(site.getLikeCount()));
        tvSiteShareTotal.setText(NumberFormatUtils.formatCount(site.getShareCount()));

        showLoading();
        rvSiteReviewList.setTag(R.id.rvSiteReviewList, 0);
        presenter.loadSiteList(RequestSiteBean.getInstance(site.getId(), 0));

        tvSiteTime.setText(TimeUtils.formatRelativeTimeStrict(site.getDate()));

        // OPEN_REVIEW_PANEL opens the review input 500 ms after binding. When logged out, it opens
        // login and parks the same input popup in AppUtils.pendingTask instead.
        if (getIntent().getBooleanExtra("OPEN_REVIEW_PANEL", false)) {
            AppUtils.postToMainDelayed(() -> {
                final CacheManager cacheManager = CacheManager.getInstance();
                if (cacheManager.needsLogout()) {
                    // 要发评论, 没登录
                    openActivity(LoginActivity.class);
                    AppUtils.pendingTask = () -> {
                        final InputReviewPopupWindow inputReviewWindow = new InputReviewPopupWindow(this);
                        inputReviewWindow.setSubmitListener(review -> {
                            showLoading();
                            presenter.loadSiteReview(RequestReviewSiteBean.getInstance(site.getId(), review));
                        });
                        inputReviewWindow.show();
                    };
                } else {
                    final InputReviewPopupWindow inputReviewWindow = new InputReviewPopupWindow(this);
                    inputReviewWindow.setSubmitListener(review -> {
                        showLoading();
                        presenter.loadSiteReview(RequestReviewSiteBean.getInstance(site.getId(), review));
                    });
                    inputReviewWindow.show();
                }
            }, 500L);
        }
    }

    /**
     * Fills the header from site. A null creator leaves the avatar, gender and name unset. Empty
     * content hides the text view, and an empty activity id hides the activity row.
     */
    private void bindSiteInfo() {
        UserBaseBean creator = site.getCreator();
        if (null != creator) {
            ImageLoader.load(creator.getImage())
                    .into(ivSiteCreatorHeadIcon);
            // Gender 1 picks the male icon and any other value the female one, but -1 hides the
            // icon altogether.
            ivSiteCreatorGender.setImageResource(creator.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            ivSiteCreatorGender.setVisibility(creator.getGender() == -1 ? View.GONE : View.VISIBLE);
            tvSiteCreatorName.setText(creator.getName());
        }

        String content = site.getContent();
        tvSiteReviewContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            tvSiteReviewContent.setVisibility(View.GONE);
        }

        showPictures(site.getPictures());
        bindVideo(site.getVideo());
        if (TextUtils.isEmpty(site.getActivityId())) {
            llSiteActivity.setVisibility(View.GONE);
        }
        tvSiteLabel.setText(site.getActivityTitle());
        // The activity type picture value is used as a prefix, and "s.png" is appended to form the
        // image address that is loaded.
        String activityTypePic = site.getActivityTypePic() + "s.png";
        ImageLoader.load(activityTypePic)
                .into(ivActType);
        // Both the header and the bottom bar show the same review total, and showSiteReview and
        // onSiteRemoved keep the two in step.
        tvSiteReviewTotal.setText(String.format(AppUtils.getString(R.string.xw_event_site_review_detail_total), site.getReviewCount()));
        tvSiteReviewTotalBottom.setText(String.format(AppUtils.getString(R.string.xw_event_site_review_detail_total), site.getReviewCount()));
    }

    /**
     * The video block is hidden when there is no video, and the thumbnail is loaded only when
     * there is one.
     */
    private void bindVideo(VideoBean videoBean) {
        clVideoLayout.setVisibility(null != videoBean ? View.VISIBLE : View.GONE);
        if (null != videoBean) {
            ImageLoader.load(videoBean.getImage())
                    .into(ivThumbnail);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showPictures(List<PictureBean> pictureList) {
        // The layout is chosen by picture count: none hides the grid, one uses the single-image
        // view, two uses the side-by-side pair, and three or more use a three-column grid. Every
        // tap passes the picture's list index to openMedia.
        if (RegexUtils.isListEmpty(pictureList)) {
            rvSitePicture.setVisibility(View.GONE);
            return;
        }
        Logger.logInfo(new Gson().toJson(pictureList));
        if (pictureList.size() == 1) {
            onePicture.setVisibility(View.VISIBLE);
            ImageLoader.load(pictureList.get(0).getFilename())
                    .into(ivSiteImage1One);
            ivSiteImage1One.setOnClickListener(v -> openMedia(0));
        } else if (pictureList.size() == 2) {
            twoPicture.setVisibility(View.VISIBLE);
            ImageLoader.load(pictureList.get(0).getFilename())
                    .into(ivSiteImage1Two);
            ImageLoader.load(pictureList.get(1).getFilename())
                    .into(ivSiteImage2Two);
            ivSiteImage1Two.setOnClickListener(v -> openMedia(0));
            ivSiteImage2Two.setOnClickListener(v -> openMedia(1));
        } else {
            rvSitePicture.setVisibility(View.VISIBLE);
            BaseQuickAdapter adapter = new XWEventSitePictureAdapter(pictureList);
            rvSitePicture.setLayoutManager(new GridLayoutManager(this, 3));
            rvSitePicture.addItemDecoration(new ColumnSpacingDecoration(3, 1, 0, 0));
            adapter.bindToRecyclerView(rvSitePicture);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                openMedia(position);
            });
        }
    }

    /**
     * The index is looked up again in site.getPictures(), so it must match the list that
     * showPictures was built from. The viewer receives the whole site together with the chosen
     * file name and its position.
     */
    private void openMedia(int index) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_SITE_DATA", true);
        bundle.putParcelable("XWEVENT_SITE_DATA", site);
        String mediaUrl = site.getPictures().get(index).getFilename();
        bundle.putString("XWEVENT_SITE_MEDIA", mediaUrl);
        bundle.putInt("POSITION", index);
        openActivityWithBundle(XWEventSiteViewMediaActivity.class, bundle);
    }

    @Override
    public void showSiteDetail(XWEventSiteBean site) {
        hideLoading();
        this.site = site;
        showSite();
    }

    @Override
    public void onSiteReleaseError(boolean liked, String error) {
        hideLoading();
        showToast(error, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSiteLike:
                final CacheManager likeManager = CacheManager.getInstance();
                if (likeManager.needsLogout()) {
                    // 点赞, 没登录
                    openActivity(LoginActivity.class);
                    AppUtils.pendingTask = () -> {
                        if (presenter != null) {
                            // The request sends the opposite of the current liked state, and
                            // onSiteReleased applies the result to site and the counts.
                            presenter.releaseSite(!site.isLiked(), new RequestReleaseSiteBean(site.getId()));
                        }
                    };
                    return;
                }
                presenter.releaseSite(!site.isLiked(), new RequestReleaseSiteBean(site.getId()));
                break;
            case R.id.llSiteShare:
                // The share image is the video thumbnail, or else the first picture. Without a
                // video or pictures no image is given.
                final VideoBean video = site.getVideo();
                final String url;
                if (null == video) {
                    url = RegexUtils.isListEmpty(site.getPictures()) ? null : site.getPictures().get(0).getFilename();
                } else {
                    url = video.getImage();
                }
                showSharePanel(url);
                break;
            case R.id.tvReview:
                final CacheManager reviewManager = CacheManager.getInstance();
                if (reviewManager.needsLogout()) {
                    // 要发评论, 没登录
                    openActivity(LoginActivity.class);
                    AppUtils.pendingTask = () -> {
                        final InputReviewPopupWindow inputReviewWindow = new InputReviewPopupWindow(this);
                        inputReviewWindow.setSubmitListener(review -> {
                            showLoading();
                            presenter.loadSiteReview(RequestReviewSiteBean.getInstance(site.getId(), review));
                        });
                        inputReviewWindow.show();
                    };
                    break;
                }
                // Submitting a review shows loading until showSiteReview or showSiteReviewError
                // hides it again.
                final InputReviewPopupWindow inputReviewWindow = new InputReviewPopupWindow(this);
                inputReviewWindow.setSubmitListener(review -> {
                    showLoading();
                    presenter.loadSiteReview(RequestReviewSiteBean.getInstance(site.getId(), review));
                });
                inputReviewWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * The share text is the activity title, plus the content cut to its first 30 characters. For
     * example, 45 characters become the first 30, and content of 30 or fewer characters, or null,
     * is passed unchanged.
     */
    private void showSharePanel(String url) {
        SharePopupWindow sharePlatformPW = SharePopupWindow.createPlatformWindow(this);
        sharePlatformPW.setImageUrl(url);
        sharePlatformPW.setTitle2(site.getActivityTitle());
        sharePlatformPW.setRightMenu(site.getContent() != null
                && site.getContent().length() > 30
                ? site.getContent().substring(0, 30)
                : site.getContent());
        // A completed share adds one to the local share count (for example 7 becomes 8), updates
        // the label and broadcasts the updated site. No server response is awaited.
        sharePlatformPW.setPlatformListener(new ShareCallbackAdapter() {
            @Override
            public void onComplete(final Platform platform, final int i, final HashMap<String, Object> hashMap) {
                site.setShareCount(site.getShareCount() + 1);
                tvSiteShareTotal.setText(NumberFormatUtils.formatCount(site.getShareCount()));
                EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", site));
            }
        });
        sharePlatformPW.setShareTarget(1, site.getId());
        sharePlatformPW.show();
    }

    @Override
    public void showSiteList(boolean isRefresh, boolean hasMore, List<XWEventSiteReviewBean> list) {
        hideLoading();
        // Every page response ends the adapter's loading state before the data is applied.
        reviewAdapter.loadMoreComplete();
        if (!isRefresh) {
            srlSiteReviewList.setRefreshing(false);
            reviewAdapter.setNewData(list);
        } else {
            // The cast selects the Collection overload of addData rather than the setNewData used above.
            reviewAdapter.addData(list);
        }
        if (hasMore) {
            reviewAdapter.loadMoreEnd();
        }
        // The empty view is swapped from the loading layout to an empty-list message, which the
        // adapter shows only while it has no rows.
        reviewAdapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_site_detail_review_list));
    }

    @Override
    public void showSiteListError(String error) {
        hideLoading();
        // When a load-more request fails, the page tag is moved back by one so the next attempt
        // asks for the same page again.
        if (reviewAdapter.isLoading()) rvSiteReviewList.setTag(R.id.rvSiteReviewList, (int) rvSiteReviewList.getTag(R.id.rvSiteReviewList) - 1);
        reviewAdapter.loadMoreComplete();
        srlSiteReviewList.setRefreshing(false);

        // With no rows, the list shows a network error view, and its retry reloads from page 0
        // with the tag reset.
        reviewAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            showLoading();
            rvSiteReviewList.setTag(R.id.rvSiteReviewList, 0);
            presenter.loadSiteList(RequestSiteBean.getInstance(site.getId(), 0));
        }));
    }

    @Override
    public void showSiteReviewError(String error) {
        hideLoading();
        showToast(error, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void onSiteRemoveError(String error) {
        hideLoading();
        showToast(error, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showSiteReview(XWEventSiteReviewBean result) {
        hideLoading();
        rvSiteReviewList.smoothScrollToPosition(0);
        reviewAdapter.addData(0, result);
        List<XWEventSiteReviewBean> last2Review = site.getLast2Review();
        List<XWEventSiteReviewBean> reviewBeans = new ArrayList<>();
        if (RegexUtils.isListEmpty(last2Review)) {
            reviewBeans.add(result);
            site.setLast2Review(reviewBeans);
        } else {
            reviewBeans.add(result);
            reviewBeans.add(last2Review.get(0));
            site.setLast2Review(reviewBeans);
        }
        EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", site));

        // The review count is raised by one (5 becomes 6), and both labels are set from the same
        // value.
        final int total = site.getReviewCount() + 1;
        site.setReviewCount(total);
        tvSiteReviewTotal.setText(String.format(AppUtils.getString(R.string.xw_event_site_review_detail_total), total));
        tvSiteReviewTotalBottom.setText(String.format(AppUtils.getString(R.string.xw_event_site_review_detail_total), total));
    }

    @Override
    public void onSiteReleased(boolean liked) {
        hideLoading();

        // The like count moves by one in the direction of the new state. Removing a like never
        // takes it below 0, so a count of 0 stays 0.
        site.setLiked(liked);
        if (liked) {
            site.setLikeCount(site.getLikeCount() + 1);
        } else {
            if (site.getLikeCount() > 0) {
                site.setLikeCount(site.getLikeCount() - 1);
            }
        }
        ivSiteLike.setImageResource(site.isLiked() ? R.mipmap.public_praise_s : R.mipmap.public_praise);
        tvSiteLikeTotal.setText(NumberFormatUtils.formatCount(site.getLikeCount()));

        // A list position is reported back only when the caller passed POSITION. The default of -1
        // means no list row needs updating.
        int pos = getIntent().getIntExtra("POSITION", -1);
        if (pos != -1) {
            EventBus.getDefault().post(new LikeToggleBean(pos, liked));
        }
        EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", site));
    }

    @Override
    public void onSiteRemoved(final int position) {
        // Called with the position captured at long-press time. The row at that position is
        // removed even if the item was null.
        hideLoading();
        // The item is read before removal because the row is gone after remove(position).
        final XWEventSiteReviewBean item = reviewAdapter.getItem(position);
        reviewAdapter.remove(position);

        if (null != item) {
            // The preview is rebuilt from up to the first two remaining rows. For example,
            // remaining [A, B, C] gives [A, B], and a single row gives [A].
            List<XWEventSiteReviewBean> reviews = reviewAdapter.getData();
            List<XWEventSiteReviewBean> reviewBeans = new ArrayList<>();
            for (int i = 0; i < (reviews.size() > 2 ? 2 : reviews.size()); i++) {
                reviewBeans.add(reviews.get(i));
            }
            site.setLast2Review(reviewBeans);
        }
        // The count is lowered by one but clamped at 0, so 3 becomes 2 and 0 stays 0.
        int reviewCount = site.getReviewCount() - 1;
        if (reviewCount < 0) {
            reviewCount = 0;
        }
        site.setReviewCount(reviewCount);
        tvSiteReviewTotal.setText(String.format(AppUtils.getString(R.string.xw_event_site_review_detail_total), reviewCount));
        tvSiteReviewTotalBottom.setText(String.format(AppUtils.getString(R.string.xw_event_site_review_detail_total), reviewCount));
        EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", site));
    }

    @Override
    public void showSiteDetailError(String error) {
        hideLoading();
        // A failed detail load leaves nothing to show, so confirming the error dialog closes the
        // screen.
        DialogUtils.showWithIconRes(this, error, R.mipmap.public_release_fail, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                XWEventSiteDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void logPageViewTime(long milliseconds) {
        super.logPageViewTime(milliseconds);
        if (null != site) {
            AnalyticsHelper.reportEvent(new BrowseEvent(site.getId(), AppUtils.getString(R.string.xw_event_site_title), AppUtils.getString(R.string.xw_event_site_title), milliseconds));
        }
    }

    @Override
    protected boolean isPageStatisticsEnabled() {
        return true;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_xw_event_site_detail;
    }
}
