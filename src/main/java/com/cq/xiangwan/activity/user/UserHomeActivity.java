/*
 * Shows another user's profile page with a cover banner, header, follow button, an optional
 * featured event card and three tabs of content. initViews starts the profile request with the
 * "USER_ID" extra and builds the tabs and a placeholder banner, and initData wires the listeners.
 * The presenter answers through the view callbacks: showUserProfile stores the user and bindUser
 * fills the page, passes the user to each tab and may request the user's activities, which arrive
 * in showUserEvent. Follow and block go through presenter.updateRelation behind a login check, and
 * results return in showFollowState and showBlockState. Listeners test user for null because it is
 * only set after the first successful load.
 */
package com.cq.xiangwan.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.widget.RoundImageView;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.competition.YouthDebateActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.setting.PreviewCoverActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.user.UserCircleFragment;
import com.cq.xiangwan.fragment.user.UserXWEventFragment;
import com.cq.xiangwan.fragment.user.UserXWSiteFragment;
import com.cq.xiangwan.sharing.AppBarStateListener;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.LocationManager;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.activity.contract.UserHomeContract;
import com.cq.xiangwan.mvp.activity.presenter.UserHomePresenter;
import com.cq.xiangwan.widget.popupwindow.ReportPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户主页
 */
public class UserHomeActivity extends MVPBaseActivity<UserHomeContract.View, UserHomePresenter> implements UserHomeContract.View {

    AppBarLayout appBar;
    Banner bannerCover;
    ImageView ivBackWhite;
    ImageView ivSettingWhite;
    RoundImageView ivCrewHeadIcon;
    ImageView ivGender;
    TextView tvCrewName;
    TextView tvIntroduce;
    Button btFollow;
    TextView tvGotoEvent;

    TextView tvUserGenderHint;
    TextView tvXWEventTitle;
    TextView tvXWEventDate;
    TextView tvEventDistance;
    TextView tvXWEventWeek;
    ImageView ivLatelyEvent;

    RelativeLayout llTitleBar;
    TextView tvTitle;
    ImageView ivSettingBlack;
    TabLayout tlTitleTab;
    ViewPager vpListTab;
    View eventLayout;

    ImageView ivBack;
    LinearLayout llTitleBottom;
    Toolbar toolbar;
    SwipeRefreshLayout srlSiteReviewList;

    ConstraintLayout bannerLayout;

    /**
     * Null until showUserProfile receives a non-null user; every later callback and listener reads
     * relationship, id and name from here.
     */
    private UserOtherBean user;
    /**
     * Snapshot of the relationship taken in bindUser and not changed by follow or block results;
     * updateFollowButton reads it only to choose the friends label.
     */
    private int relationship;
    /**
     * Set once an event arrives and never cleared, so expanding the app bar keeps re-showing the
     * event card after that.
     */
    private boolean hasXWEvent = false;
    /**
     * Created in initViews; bindUser dereferences all three, so it depends on initViews having run
     * first.
     */
    private UserXWEventFragment eventFragment;
    private UserXWSiteFragment siteFragment;
    private UserCircleFragment circleFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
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
    protected int getPageName() {
        return R.string.activity_name_user_home;
    }

    /**
     * Takes a string-resource id chosen in the share popup; ids other than report, shield and
     * unshield do nothing. It dereferences user, which showSharePopup only offers once it is
     * loaded.
     */
    private void handleShareAction(int actionId) {

        switch (actionId) {

            case R.string.share_report:
                new ReportPopupWindow(this, user.getId(), 2).show();
                break;

            case R.string.share_shield:
                showLoading();
                presenter.updateRelation(RequestRelationBean.getBlock(user.getId()));
                break;

            case R.string.share_cancel_shield:
                showLoading();
                presenter.updateRelation(RequestRelationBean.getUnBlock(user.getId()));
                break;
        }
    }

    private void showSharePopup() {

        if (user != null) {

            // A relationship of 0 means blocked, matching the value showBlockState writes, and
            // picks whether the window offers shield or unshield.
            boolean isBlocked = user.getRelationship() == 0;

            SharePopupWindow window = SharePopupWindow.createShieldWindow(this, isBlocked);
            window.setImageUrl(user.getImage());
            window.setTitle2(user.getName());
            window.setRightMenu(user.getIntroduction());
            window.setShareTarget(2, user.getId());
            window.setOperationListener(actionId -> {

                // When a login is needed, the login screen opens and the chosen action is stored
                // in AppUtils.pendingTask for later, instead of being run now.
                if (CacheManager.getInstance().needsLogout()) {
                    openActivity(LoginActivity.class);
                    AppUtils.pendingTask = () -> handleShareAction(actionId);
                } else {
                    handleShareAction(actionId);
                }
            });
            window.show();
        }
    }

    private void toggleFollow() {

        if (user != null) {
            showLoading();
            // Unfollow when the user is followed (1) or a friend (3), as last loaded or set by a
            // follow result. Any other value, including blocked (0) and -1, sends a follow.
            if (user.getRelationship() == 1 || user.getRelationship() == 3) {
                presenter.updateRelation(RequestRelationBean.getUnFollow(user.getId()));
            } else {
                presenter.updateRelation(RequestRelationBean.getFollow(user.getId()));
            }
        }
    }

    /**
     * Wraps each banner entry's toString in a MediaData. Only the banner listener calls it, after
     * checking that the first entry is a String, so the entries are image URLs and not the
     * placeholder resource id.
     */
    private ArrayList<MediaData> getCoverMediaList() {

        List<?> coverImages = bannerCover.getImageUrls();
        ArrayList<MediaData> coverList = new ArrayList<>();

        for (Object cover : coverImages) {
            coverList.add(new MediaData(cover.toString()));
        }

        return coverList;
    }

    /**
     * Example: a user loaded with relationship 2 shows "follow", because bindUser counts only 1
     * and 3 as followed. After a follow result passes true, the snapshot is still 2, so the button
     * reads friends.
     */
    private void updateFollowButton(boolean isFollow) {

        if (isFollow) {

            // 关注
            if (relationship == 3 || relationship == 2) {
                // 好友
                btFollow.setText(R.string.user_home_friends);

            } else {
                // 关注
                btFollow.setText(R.string.user_home_followed);
            }
            btFollow.setBackgroundResource(R.drawable.button_white_small_background);
        } else {
            // 未关注
            btFollow.setText(R.string.user_home_follow);
            btFollow.setBackgroundResource(R.drawable.button_small_background);
        }
    }

    /**
     * A single Bundle carrying the user under "USER_DATA" becomes the arguments of all three tabs.
     * The debater-tag click handler later adds POSITION and KEY_ID to that same Bundle before
     * opening the debate screen.
     */
    private void bindUser(UserOtherBean user) {

        Bundle args = new Bundle();
        args.putParcelable("USER_DATA", user);

        // A gender of 1 selects the boy string; any other value, including unknown, selects girl.
        tvUserGenderHint.setText(String.format(AppUtils.getString(R.string.user_home_hot_event_hint),
                AppUtils.getString(user.getGender() == 1 ? R.string.boy : R.string.girl)));

        eventFragment.setArguments(args);
        siteFragment.setArguments(args);
        circleFragment.setArguments(args);

        // Arguments are set above before these calls because each tab reads its user from them
        // when loading.
        eventFragment.readArgumentsAndLoad();
        siteFragment.loadUserSites();
        circleFragment.readArgumentsAndLoad();

        // One listener is shared by all three tabs, so the first tab to finish loading stops the
        // refresh spinner.
        RefreshStopListener refreshListener = () -> srlSiteReviewList.setRefreshing(false);

        eventFragment.setDataLoadedListener(refreshListener);
        siteFragment.setRefreshCallback(refreshListener);
        circleFragment.setDataLoadedListener(refreshListener);

        relationship = user.getRelationship();
        ImageLoader.forUrl(user.getImage()).into(ivCrewHeadIcon);
        ivGender.setImageResource(user.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
        tvCrewName.setText(user.getName());

        // An empty or null cover list keeps the placeholder image from initViews, and start runs
        // again either way.
        if (!RegexUtils.isListEmpty(user.getCoverImages())) {
            bannerCover.update(user.getCoverImages());
        }

        bannerCover.start();

        tvTitle.setText(user.getName());

        String introduce = user.getIntroduction();

        // A null or empty introduction shows the placeholder introduction string.
        if (!TextUtils.isEmpty(introduce))
            tvIntroduce.setText(introduce);
        else
            tvIntroduce.setText(R.string.me_null_introduce);

        boolean isFollow = user.getRelationship() == 1 || user.getRelationship() == 3;
        updateFollowButton(isFollow);

        // The event section is only requested when the user allows it, and the result comes back
        // in showUserEvent. Otherwise the card stays hidden.
        if (user.isShowActivityAtHome()) {
            presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        } else {
            eventLayout.setVisibility(View.GONE);
        }

        DebaterTagBean debaterTag = user.getUserTag();
        // Only with a tag is a click handler passed to bannerCover.a; it opens YouthDebateActivity
        // with POSITION 2 and the tag's debater id.
        if (debaterTag != null) {

            bannerCover.a(debaterTag.getTagName(), v -> {
                args.putInt("POSITION", 2);
                args.putString("KEY_ID", debaterTag.getDebaterId());
                openActivityWithBundle(YouthDebateActivity.class, args);
            });
        }
    }

    @Override
    protected void initViews() {

        // Pull-to-refresh stays off until the app-bar listener in initData sees the bar expanded
        // or idle.
        srlSiteReviewList.setEnabled(false);
        srlSiteReviewList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        String userId = getIntent().getStringExtra("USER_ID");
        // The spinner is hidden again in showUserProfile or showUserError, whichever the presenter
        // calls.
        showLoading();
        presenter.loadUserInfo(userId);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llTitleBottom.getLayoutParams();
        // 去除顶部边距
        lp.topMargin = 0;

        ViewGroup.MarginLayoutParams bp = (ViewGroup.MarginLayoutParams) bannerCover.getLayoutParams();
        bp.bottomMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_110);

        // Tab order 0, 1, 2 (events, sites, circles) must match the indices that the refresh
        // switch in initData maps to each tab.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        eventFragment = new UserXWEventFragment();
        siteFragment = new UserXWSiteFragment();
        circleFragment = new UserCircleFragment();

        adapter.addFragment(eventFragment, R.string.me_activity);
        adapter.addFragment(siteFragment, R.string.me_site);
        adapter.addFragment(circleFragment, R.string.me_circle);

        vpListTab.setAdapter(adapter);
        // A limit of 5 is above the three tabs, so every tab page stays alive while the user
        // swipes.
        vpListTab.setOffscreenPageLimit(5);

        TabLayoutUtils.setupTabsWithPager(tlTitleTab, vpListTab);

        // An entry whose text parses as an int is used as a drawable resource, such as the
        // placeholder cover_pic id. Any other entry, such as a URL, throws NumberFormatException
        // and is loaded as an image URL instead.
        bannerCover.setIndicatorGravity(6).setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    int defaultImage = Integer.parseInt(path.toString());
                    imageView.setImageResource(defaultImage);

                } catch (NumberFormatException e) {
                    //load the url
                    ImageLoader.forUrl(path.toString()).into(imageView);
                }
            }
        });
        bannerCover.setIndicatorGravity(7);
        bannerCover.setBannerStyle(2);

        bannerCover.setImages(Collections.singletonList(R.mipmap.cover_pic));
        bannerCover.start();

        // The white back and settings icons are pushed down by the status-bar height, and the
        // toolbar's minimum height adds the same amount so the collapsed bar clears it too.
        RelativeLayout.LayoutParams bwlp = (RelativeLayout.LayoutParams) ivBackWhite.getLayoutParams();
        bwlp.topMargin = AppUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams swlp = (RelativeLayout.LayoutParams) ivSettingWhite.getLayoutParams();
        swlp.topMargin = AppUtils.getStatusBarHeight();
        toolbar.setMinimumHeight(AppUtils.getDimensionPixelSize(R.dimen.qb_px_44) + AppUtils.getStatusBarHeight());
    }

    @Override
    protected void initData() {

        ivSettingWhite.setOnClickListener(v -> showSharePopup());
        ivSettingBlack.setOnClickListener(v -> showSharePopup());
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {

                // Expanded or idle enables refresh, brings back the event card only if one was
                // loaded, and hides the compact title bar. Collapsed does the reverse and also
                // cancels any running refresh.
                switch (state) {

                    case IDLE:
                    case EXPANDED:
                        // 展开
                        srlSiteReviewList.setEnabled(true);

                        if (hasXWEvent) {
                            eventLayout.setVisibility(View.VISIBLE);
                        }

                        llTitleBar.setVisibility(View.GONE);

                        break;

                    case COLLAPSED:
                        // 关闭
                        srlSiteReviewList.setRefreshing(false);
                        srlSiteReviewList.setEnabled(false);
                        eventLayout.setVisibility(View.GONE);
                        llTitleBar.setVisibility(View.VISIBLE);

                        int top = vpListTab.getTop();

                        Logger.logInfo("COLLAPSED == " + top);
                        // When the pager's top is still above 500 px after collapsing, the whole
                        // window is invalidated and laid out again.
                        if (top > 500) {
                            getWindow().getDecorView().invalidate();
                            getWindow().getDecorView().requestLayout();
                        }

                        break;
                }
            }
        });

        srlSiteReviewList.setOnRefreshListener(() -> {

            // Refreshes only the visible tab; an index outside 0–2 does nothing.
            switch (vpListTab.getCurrentItem()) {

                case 0:
                    if (eventFragment != null) {
                        eventFragment.reloadEvents();
                    }
                    break;

                case 1:
                    if (siteFragment != null) {
                        siteFragment.refreshSites();
                    }
                    break;

                case 2:
                    if (circleFragment != null) {
                        circleFragment.loadCircles();
                    }
                    break;
            }
        });

        ivBack.setOnClickListener(v -> onBackPressed());
        ivBackWhite.setOnClickListener(v -> onBackPressed());

        btFollow.setOnClickListener(v -> {

            if (CacheManager.getInstance().needsLogout()) {
                openActivity(LoginActivity.class);
                // Same login gate as the share menu: the follow toggle is deferred through
                // AppUtils.pendingTask while logged out.
                AppUtils.pendingTask = this::toggleFollow;
            } else {
                toggleFollow();
            }
        });

        bannerCover.setOnBannerListener(position -> {

            // The placeholder banner holds an Integer resource id, so previews open only after
            // real cover URLs have been loaded.
            if (bannerCover.getImageUrls().get(0) instanceof String) {

                if (user != null) {
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("PICTURE_DATA", getCoverMediaList());
                    args.putInt("POSITION", position);
                    args.putString("KEY_ID", user.getId());
                    args.putString("TITLE", user.getName());
                    openActivityWithBundle(PreviewCoverActivity.class, args);
                }
            }
        });

        ivCrewHeadIcon.setOnClickListener(v -> {

            if (user == null) {
                return;
            }
            Bundle args = new Bundle();
            ArrayList<MediaData> pictureData = new ArrayList<>();
            pictureData.add(new MediaData(user.getImage()));
            args.putParcelableArrayList("PICTURE_DATA", pictureData);
            // The avatar preview is a one-item list, so the start position is 0.
            args.putInt("POSITION", 0);
            openActivityWithBundle(PreviewCoverActivity.class, args);
        });
    }

    @Override
    public void showUserProfile(UserOtherBean user) {

        // A null user only hides the spinner and leaves the page as it was. A non-null one rebinds
        // everything, which reloads all three tabs on each call, including the reloads from
        // onResume.
        hideLoading();

        if (user != null) {
            this.user = user;
            bindUser(user);
        }
    }

    @Override
    public void showUserError(String error) {
        hideLoading();

        // Confirming the error dialog closes the page, since nothing can be shown without a user.
        DialogUtils.showWithIconRes(this, error, R.mipmap.public_release_fail, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @Override
    public void showUserEvent(XWEventBean mainEvent) {

        if (mainEvent != null) {
            hasXWEvent = true;
            eventLayout.setVisibility(View.VISIBLE);
            // The banner layout gets the same qb_px_110 bottom margin that initViews gave the
            // banner.
            ViewGroup.MarginLayoutParams bp = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
            bp.bottomMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_110);

            eventLayout.setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putString("ACTIVITY_ID", mainEvent.getActivityId());
                openActivityWithBundle(XWEventDetailActivity.class, args);
            });

            tvXWEventTitle.setText(mainEvent.getTitle());
            tvXWEventDate.setText(DateUtils.formatMonthDay(mainEvent.getDate()));
            tvXWEventWeek.setText(DateUtils.formatWeekdayRelative(mainEvent.getDate()));

            LocationBean location = mainEvent.getLocation();
            // Straight-line distance from LocationManager.defaultLatLng to the event's
            // coordinates, formatted for display; a null location would fail here.
            float distance = AMapUtils.calculateLineDistance(LocationManager.defaultLatLng,
                    new LatLng(location.getLatitude(), location.getLongitude()));
            tvEventDistance.setText(NumberFormatUtils.formatDistance(distance));
            ImageLoader.forUrl(mainEvent.getCategoryPic() + "l.png").into(ivLatelyEvent);
        } else {
            // Hides the card but leaves hasXWEvent as it was, so a previously loaded event still
            // reappears on expand.
            eventLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBlockState(boolean isBlock) {

        if (user != null) {
            EventBusHelper.postMessage("REFRESH_USER_LIST");
            // Blocking stores 0 and unblocking stores -1, so the check below is always false and
            // the button shows the plain follow state.
            user.setRelationship(isBlock ? 0 : -1);

            updateFollowButton(user.getRelationship() == 1);

            if (isBlock) {
                showToastRes(R.string.user_home_blocked, BaseActivity.ToastType.SHORT_SUCCESS);
            } else {
                showToastRes(R.string.user_home_unblock, BaseActivity.ToastType.SHORT_SUCCESS);
            }
        }
    }

    @Override
    public void showFollowState(boolean isFollow) {

        EventBusHelper.postMessage("REFRESH_USER_LIST");
        // Stores 1 for followed or -1 for not followed. A former friend value of 3 is not kept, so
        // the next toggleFollow sees 1 and sends an unfollow.
        user.setRelationship(isFollow ? 1 : -1);
        updateFollowButton(isFollow);
    }

    @Override
    public void showUserNotice(String notice) {
        showToast(notice, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the profile without the spinner, and only once a user has loaded, since the
        // first load starts in initViews.
        if (user != null) {
            presenter.loadUserInfo(user.getId());
        }
    }

    @Override
    protected void logPageViewTime(long stayTime) {
        super.logPageViewTime(stayTime);

        // The browse event is only reported once a user has loaded, since it needs the user's id
        // and name.
        if (user != null) {
            AnalyticsHelper.reportEvent(new BrowseEvent(user.getId(), user.getName(),
                    AppUtils.getString(R.string.activity_name_user_home), stayTime));
        }
    }


    /**
     * Given to all three tabs in bindUser as one lambda that stops the swipe-refresh spinner.
     */
    public interface RefreshStopListener {
        void stopRefreshing();
    }
}
