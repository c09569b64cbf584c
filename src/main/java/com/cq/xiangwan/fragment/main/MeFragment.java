/*
 * Shows the signed-in user's profile page: avatar, gender, name, introduction, friend count and a
 * cover-image banner above a three-page tab pager (events, sites, circles) inside a collapsing app
 * bar. initData builds the pager and banner once and fills the header from the CacheManager user.
 * Each onResume asks the presenter for a fresh profile, and showUserInfo copies the returned
 * covers into the cached user, rebinds the header and broadcasts refresh messages to the lists.
 * The swipe-refresh layout and the list fragments talk only through EventBus strings and one
 * shared RefreshCallback that stops the spinner. siteFragment is started and paused by hand as its
 * tab is selected or left.
 */
package com.cq.xiangwan.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.AppConstants;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.widget.RoundImageView;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.activity.circle.CircleCreateActivity;
import com.cq.xiangwan.activity.friends.MyFriendsActivity;
import com.cq.xiangwan.activity.setting.SettingActivity;
import com.cq.xiangwan.activity.setting.UploadCoverActivity;
import com.cq.xiangwan.activity.setting.UserIntroduceActivity;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.application.XWApplication;
import com.cq.xiangwan.sharing.AppBarStateListener;
import com.cq.xiangwan.sharing.PageChangeAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.setting.UploadCoverBean;
import com.cq.xiangwan.fragment.me.MeCircleFragment;
import com.cq.xiangwan.fragment.me.MeXWEventFragment;
import com.cq.xiangwan.fragment.me.MeXWSiteFragment;
import com.cq.xiangwan.mvp.fragment.contract.MeContract;
import com.cq.xiangwan.mvp.fragment.presenter.MePresenter;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

/**
 * Acts as the view half of MeContract: the presenter reports back through showUserInfo, showError,
 * showWarning, openCircleCreate and showToast. The package-visible view fields below are assigned
 * by MeFragment_ViewBinding.
 */
public class MeFragment extends MVPBaseFragment<MeContract.View, MePresenter> implements MeContract.View {
    AppBarLayout appBar;
    Banner bannerCover;
    ImageView ivSettingWhite;
    ImageView ivSettingBlack;
    ImageView ivShareWhite;
    ImageView ivShareBlack;
    RoundImageView ivCrewHeadIcon;
    ImageView ivGender;
    TextView tvCrewName;
    TextView tvIntroduce;
    TextView tvFriendTotal;
    TabLayout tlTitleTab;
    ViewPager vpListTab;
    RelativeLayout llTitleBar;
    TextView tvTitle;
    LinearLayout llFriends;
    TextView tvCreateCircle;
    Toolbar toolbar;
    SwipeRefreshLayout srlSiteReviewList;
    /**
     * Also serves as the one-time setup flag in initData: once non-null, later initData calls skip
     * building the pager.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Kept so the fragment can call onStart and onPause on the site list itself when its tab
     * becomes visible or hidden.
     */
    private MeXWSiteFragment siteFragment;

    /**
     * Returns early when the banner is not yet bound or no user is cached, so a call that comes
     * before the view exists or before login changes nothing. With no cover images, the banner
     * falls back to the single bundled placeholder. A gender of 1 shows the male icon, and any
     * other value shows the female one. The name goes to both the header and the collapsed title
     * bar.
     */
    private void bindUserInfo() {
        UserBean bean = CacheManager.getInstance().getCurrentUser();
        if (bannerCover == null || bean == null) {
            return;
        }
        ImageLoader.load(bean.getImage()).into(ivCrewHeadIcon);
        if (!RegexUtils.isListEmpty(bean.getCoverImages())) {
            bannerCover.update(bean.getCoverImages());
        } else {
            bannerCover.update(Collections.singletonList(R.mipmap.cover_pic));
        }
        ivGender.setImageResource(bean.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
        tvCrewName.setText(bean.getName());
        tvTitle.setText(bean.getName());
        String introduction = bean.getIntroduction();
        if (!TextUtils.isEmpty(introduction)) {
            tvIntroduce.setText(introduction);
        } else {
            tvIntroduce.setText(R.string.me_no_introduce);
        }
    }

    /**
     * Posts all three list refresh messages, the same strings the swipe-refresh handler sends one
     * at a time for the current tab.
     */
    public void refreshAllLists() {
        EventBusHelper.postMessage("REFRESH_MY_ACT_LOG_LIST");
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
    }

    /**
     * Only LOGIN_SUCCESS is handled; it rebinds the header from the newly cached user. Every other
     * message is ignored.
     */
    @Override
    protected void onStringEvent(String message) {
        if ("LOGIN_SUCCESS".equals(message)) {
            bindUserInfo();
        }
    }

    /**
     * A non-empty path replaces the banner with that one image. The path is then stored as the
     * cached user's cover and saved, even when it is empty.
     */
    @Override
    public void showError(String coverPath) {
        if (!TextUtils.isEmpty(coverPath)) {
            List<String> imageUrl = new ArrayList<>();
            imageUrl.add(coverPath);
            bannerCover.update(imageUrl);
        }
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        currentUser.setCoverImage(coverPath);
        CacheManager.getInstance().saveUserInfo(currentUser);
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_me;
    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments of its own.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Does nothing before the pager is bound or when the page is out of range: with three tabs,
     * page 3 is ignored and page 2 selects the circle list. Whatever page is chosen, siteFragment
     * is restarted.
     */
    public void selectTab(int page) {
        if (vpListTab == null || page >= pagerAdapter.getCount()) {
            return;
        }
        vpListTab.setCurrentItem(page);
        if (siteFragment != null) {
            siteFragment.onStart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (dataIntent == null) {
            return;
        }
        if (requestCode == 18) {
            siteFragment.onStart();
        } else if (requestCode == 2) {
            List<MediaData> picList = MediaPickerLauncher.getPickerResult(requestCode, resultCode, dataIntent);
            if (!RegexUtils.isListEmpty(picList)) {
                MediaData mediaData = picList.get(0);
                showLoading();
                presenter.loadProfileText(mediaData.getPath());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConstants.isDebug) {
            XWApplication.getRefWatcher(getHostActivity()).a(this);
        }
    }

    /**
     * siteFragment is driven by hand rather than by the pager, so it is paused along with this
     * fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (siteFragment != null) {
            siteFragment.onPause();
        }
    }

    /**
     * Reloads the profile on every resume; the result comes back through showUserInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadUserProfile();
        }
    }

    /**
     * Clears the loading indicator shown by the create-circle click, then shows the presenter's
     * message under the circle-creation-failed title.
     */
    @Override
    public void showWarning(String msg) {
        hideLoading();
        DialogUtils.showWithTitle((AppCompatActivity) getHostActivity(),
                AppUtils.getString(R.string.me_circle_create_failed), msg);
    }

    @Override
    protected void initListener() {
        // Both setting icons share one listener. The 18 passed here is the request code matched in
        // onActivityResult.
        View.OnClickListener onClickListener = view -> navigateForResult(SettingActivity.class, 18);
        ivSettingWhite.setOnClickListener(onClickListener);
        ivSettingBlack.setOnClickListener(onClickListener);

        // Fills the share popup from the cached user (avatar, name, introduction) and passes 2
        // with the user id as the share target.
        View.OnClickListener onClickListenerShare = v -> {
            UserBean currentUser = CacheManager.getInstance().getCurrentUser();
            SharePopupWindow popupWindow = SharePopupWindow.createPlatformWindow((BaseActivity) getHostActivity());
            popupWindow.setImageUrl(currentUser.getImage());
            popupWindow.setTitle2(currentUser.getName());
            popupWindow.setRightMenu(currentUser.getIntroduction());
            popupWindow.setShareTarget(2, currentUser.getId());
            popupWindow.show();
        };
        ivShareWhite.setOnClickListener(onClickListenerShare);
        ivShareBlack.setOnClickListener(onClickListenerShare);
        // Expanded and idle both hide the compact title bar and allow pull-to-refresh. Collapsed
        // stops any running refresh, disables pulling and shows the title bar. The pager's top
        // edge is also checked: when expanded it must be under 400 to post
        // UPDATE_ME_FRAGMENT_LAYOUT, and when collapsed it must be over 500. For example, an
        // expanded top of 350 posts the message, while 600 does not.
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                switch (state) {
                    case EXPANDED: {//完全展开
                        int coverHeight = vpListTab.getTop();
                        Logger.logInfo("COLLAPSED == " + coverHeight);
                        if (coverHeight < 400) {
                            EventBusHelper.postMessage("UPDATE_ME_FRAGMENT_LAYOUT");
                        }
                        llTitleBar.setVisibility(View.GONE);
                        srlSiteReviewList.setEnabled(true);
                        break;
                    }
                    case IDLE://中间状态
                        llTitleBar.setVisibility(View.GONE);
                        srlSiteReviewList.setEnabled(true);
                        break;
                    case COLLAPSED: {//折叠
                        srlSiteReviewList.setRefreshing(false);
                        srlSiteReviewList.setEnabled(false);
                        llTitleBar.setVisibility(View.VISIBLE);
                        int coverHeight = vpListTab.getTop();
                        Logger.logInfo("COLLAPSED == " + coverHeight);
                        if (coverHeight > 500) {
                            EventBusHelper.postMessage("UPDATE_ME_FRAGMENT_LAYOUT");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Maps the current tab to a single refresh message: page 0 posts REFRESH_MY_ACT_LIST, page
        // 1 posts REFRESH_MY_ACT_LOG_LIST and page 2 posts REFRESH_MY_CIRCLE_LIST. Any other index
        // posts nothing.
        srlSiteReviewList.setOnRefreshListener(() -> {
            int currentItem = vpListTab.getCurrentItem();
            switch (currentItem) {
                case 0:
                    EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
                    break;
                case 1:
                    EventBusHelper.postMessage("REFRESH_MY_ACT_LOG_LIST");
                    break;
                case 2:
                    EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
                    break;
            }
        });
        // Wraps each cached cover URL in an UploadCoverBean, in order, and sends the list (empty
        // when there are no covers) to UploadCoverActivity under COVER_LIST.
        bannerCover.setOnAddBannerListener(view -> {
            UserBean currentUser = CacheManager.getInstance().getCurrentUser();
            List<String> coverImages = currentUser.getCoverImages();
            ArrayList<UploadCoverBean> beans = new ArrayList<>();
            if (!RegexUtils.isListEmpty(coverImages)) {
                for (int i = 0; i < coverImages.size(); i++) {
                    UploadCoverBean cover = new UploadCoverBean(coverImages.get(i));
                    beans.add(cover);
                }
            }
            // the base fragment's shared argument bundle
            bundle.putParcelableArrayList("COVER_LIST", beans);
            navigateWithBundle(UploadCoverActivity.class, bundle);
        });
        // siteFragment runs only while page 1 is showing and is paused on every other page. The
        // create-circle button appears only on page 2.
        vpListTab.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    siteFragment.onStart();
                } else {
                    siteFragment.onPause();
                }
                tvCreateCircle.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
        });
        llFriends.setOnClickListener(view -> navigateTo(MyFriendsActivity.class));
        tvIntroduce.setOnClickListener(view -> navigateTo(UserIntroduceActivity.class));
        // Both openCircleCreate and showWarning hide this loading indicator.
        tvCreateCircle.setOnClickListener(v -> {
            showLoading();
            presenter.checkCircleVerify();
        });
    }

    /**
     * Pull-to-refresh starts disabled until the app bar reports expanded or idle. The colour is
     * applied on every call. Later calls return here and keep the existing child fragments, banner
     * setup and status-bar margins.
     */
    @Override
    protected void initData() {
        srlSiteReviewList.setEnabled(false);
        srlSiteReviewList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        if (pagerAdapter != null) {
            return;
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        MeXWEventFragment eventFragment = new MeXWEventFragment();
        siteFragment = new MeXWSiteFragment();
        MeCircleFragment circleFragment = new MeCircleFragment();
        pagerAdapter.addFragment(eventFragment, R.string.me_activity);
        pagerAdapter.addFragment(siteFragment, R.string.me_site);
        pagerAdapter.addFragment(circleFragment, R.string.me_circle);
        // All three lists share this callback, so whichever list finishes loading stops the
        // spinner.
        RefreshCallback callback = () -> srlSiteReviewList.setRefreshing(false);
        eventFragment.setCallback(callback);
        siteFragment.setRefreshCallback(callback);
        circleFragment.setCallback(callback);
        vpListTab.setAdapter(pagerAdapter);
        TabLayoutUtils.setupTabsWithPager(tlTitleTab, vpListTab);

        // Banner items are either Integer resource ids (the placeholder) or URL strings. A
        // resource id parses as an int and is set directly. A URL throws NumberFormatException and
        // is handed to ImageLoader instead.
        bannerCover.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object on, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    int res = Integer.parseInt(on.toString());
                    imageView.setImageResource(res);
                } catch (NumberFormatException e) {
                    ImageLoader.load(on.toString()).into(imageView);
                }
            }
        });
        // The banner starts with the single placeholder so it has content before bindUserInfo
        // replaces it with the cached covers.
        bannerCover.setIndicatorGravity(5);
        bannerCover.setBannerStyle(2);
        bannerCover.setImages(Collections.singletonList(R.mipmap.cover_pic));
        bannerCover.start();
        bindUserInfo();
        // Pushes the share and setting icons below the status bar. The casts require their parents
        // to be LinearLayouts. The toolbar's minimum height is the 44 px dimension plus the status
        // bar height, so the collapsed bar ends below the status bar.
        LinearLayout.LayoutParams topBarParams = (LinearLayout.LayoutParams) ivShareWhite.getLayoutParams();
        topBarParams.topMargin = AppUtils.getStatusBarHeight();
        LinearLayout.LayoutParams topBarParams2 = (LinearLayout.LayoutParams) ivSettingWhite.getLayoutParams();
        topBarParams2.topMargin = AppUtils.getStatusBarHeight();
        toolbar.setMinimumHeight(AppUtils.getDimensionPixelSize(R.dimen.qb_px_44) + AppUtils.getStatusBarHeight());
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Called once the presenter's circle verification passes; it ends the loading started by the
     * create-circle click.
     */
    @Override
    public void openCircleCreate() {
        hideLoading();
        navigateTo(CircleCreateActivity.class);
    }

    /**
     * Implemented by the single lambda in initData; each list fragment calls onRefreshDone to stop
     * the swipe-refresh spinner.
     */
    public interface RefreshCallback {
        void onRefreshDone();
    }

    /**
     * Formats the friend count, logs the covers as JSON and updates the banner, using the
     * placeholder when the list is empty. Covers are written into the cached user only when both
     * users and the list are non-null. bindUserInfo then re-reads that cache and sets the banner
     * again. Every profile load ends by refreshing all three lists.
     */
    @Override
    public void showUserInfo(UserBean bean) {
        tvFriendTotal.setText(NumberFormatUtils.formatNumber(bean.getPlaymateNum()));
        List<String> coverImages = bean.getCoverImages();
        Gson jsonConverter = new Gson();
        Logger.logInfo("getOrderPath == " + jsonConverter.toJson(coverImages));
        if (!RegexUtils.isListEmpty(coverImages)) {
            bannerCover.update(coverImages);
        } else {
            bannerCover.update(Collections.singletonList(R.mipmap.cover_pic));
        }
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        if (currentUser != null && bean != null && bean.getCoverImages() != null) {
            currentUser.setCoverImages(bean.getCoverImages());
            CacheManager.getInstance().saveUserInfo(currentUser);
        }
        bindUserInfo();
        refreshAllLists();
    }

    /**
     * Single-argument toasts always use the short failure style.
     */
    @Override
    public void showToast(String msg) {
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }
}
