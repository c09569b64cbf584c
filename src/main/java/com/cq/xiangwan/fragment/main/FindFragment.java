/*
 * Hosts three child pages (want-to-play, site, circle) in a ViewPager tied to a TabLayout, and
 * keeps the title bar's filter button in step with whichever page is showing. initData builds the
 * children and adapter once, then asks the presenter for categories, which come back through
 * showTags and go to all three pages. Each child reports its own filter state through a callback
 * into one of three boolean flags, and updateFilterIcon reads the flag for the current position.
 * Paging and this fragment's own onStart/onPause drive the children's onStart/onPause by hand, so
 * only the visible page is treated as active.
 */
package com.cq.xiangwan.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.AppConstants;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.application.XWApplication;
import com.cq.xiangwan.sharing.PageChangeAdapter;
import com.cq.xiangwan.fragment.find.CircleFragment;
import com.cq.xiangwan.fragment.find.SiteTabFragment;
import com.cq.xiangwan.fragment.find.WantToPlayFragment;
import com.cq.xiangwan.mvp.fragment.contract.FindContract;
import com.cq.xiangwan.mvp.fragment.presenter.FindPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 发现
 */

public class FindFragment extends MVPBaseFragment<FindContract.View, FindPresenter> implements FindContract.View {

    /**
     * Factory that attaches an empty argument Bundle; nothing in this class reads the arguments
     * back.
     */
    public static FindFragment createMatchParams() {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These view fields are filled by FindFragment_ViewBinding from the inflated layout and stay
     * null until then.
     */
    TabLayout tlTitleTab;
    ImageView ivTitleFilter;
    ImageView ivTitleSwitch;
    ViewPager vpFindPage;
    LinearLayout llRoot;

    private TabPagerAdapter pagerAdapter;
    private WantToPlayFragment wantToPlayFragment;
    private SiteTabFragment siteTabFragment;
    private CircleFragment circleFragment;

    // 缓存筛选状态：每个页面是否有筛选条件
    private boolean siteFilterOn = false;
    /**
     * Each flag is indexed by page position 0, 1 and 2, in the order the adapter adds the pages.
     */
    private boolean wantToPlayFilterOn = false;
    private boolean circleFilterOn = false;
    /**
     * Position shown on first display: 1 selects the site page. setCurrentPage can change it
     * before the ViewPager exists, and initData later applies whatever value is stored.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initListener() {

        // Routes the title filter button to the page at the ViewPager's current position; a
        // position outside 0 to 2 does nothing.
        ivTitleFilter.setOnClickListener(v -> {
            int i = vpFindPage.getCurrentItem();
            switch (i) {
                case 0:
                    if (wantToPlayFragment != null) {
                        wantToPlayFragment.showFilterPopup();
                    }
                    break;
                case 1:
                    if (siteTabFragment != null) {
                        siteTabFragment.createMatchParams();
                    }
                    break;
                case 2:
                    if (circleFragment != null) {
                        circleFragment.showFilterPopup();
                    }
                    break;
            }
        });
        // Refreshes the icon on every page change so it shows the new page's flag rather than the
        // old one's.
        vpFindPage.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                updateFilterIcon(position);
            }
        });
        // These three calls dereference the child fragments without null checks, so initData must
        // already have created them.
        wantToPlayFragment.setListener(isOn -> {
            wantToPlayFilterOn = isOn;
            updateFilterIcon(vpFindPage.getCurrentItem());
        });
        siteTabFragment.setListener(isOn -> {
            siteFilterOn = isOn;
            updateFilterIcon(vpFindPage.getCurrentItem());
        });
        circleFragment.setRefreshCallback(isOn -> {
            circleFilterOn = isOn;
            updateFilterIcon(vpFindPage.getCurrentItem());
        });

        // Only a tap that ThrottleUtils reports as a repeat of the same tab text within 1000 ms
        // posts a scroll-to-top message for that tab's list; a single tap only switches pages.
        TabLayoutUtils.setTabClickListener(tlTitleTab, (pos, view, tabText) -> {
            if (ThrottleUtils.isRepeatedKeyWithin(tabText.toString(), 1000L)) {
                if (pos == 0) {
                    EventBusHelper.postMessage("REFRESH_USER_LIST_TO_TOP");

                } else if (pos == 1) {
                    EventBusHelper.postMessage("REFRESH_ACT_LOG_LIST_TO_TOP");

                } else if (pos == 2) {
                    EventBusHelper.postMessage("REFRESH_CIRCLE_LIST_TO_TOP");
                }

            }

        });

    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_find;
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected void initData() {
        // A second call returns early, keeping the existing children and adapter instead of adding
        // duplicate pages.
        if (pagerAdapter != null) return;

        ivTitleFilter.setVisibility(View.VISIBLE);

        // Top padding equal to the status bar height moves the content below the status bar.
        llRoot.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        wantToPlayFragment = new WantToPlayFragment();
        siteTabFragment = new SiteTabFragment();
        circleFragment = new CircleFragment();
        // 初始化适配器
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The order of addFragment calls fixes positions 0, 1 and 2, which every switch and
        // if-chain in this class depends on.
        pagerAdapter.addFragment(wantToPlayFragment, R.string.find_want_to_play);

        pagerAdapter.addFragment(siteTabFragment, R.string.find_site);
        pagerAdapter.addFragment(circleFragment, R.string.find_circle);

        vpFindPage.setAdapter(pagerAdapter);
        // 配置 TabLayout 样式
        initTabs();
        // Applies the stored currentPage now that the adapter is attached, so a page requested
        // earlier takes effect.
        setCurrentPage(currentPage);

        // The presenter's result comes back through showTags.
        presenter.loadCategories();
    }

    private void initTabs() {
        // Styles the tabs starting from currentPage, then registers a second page listener that
        // records the new position and moves the active state to that child.
        TabLayoutUtils.setupTabStyling(currentPage, tlTitleTab, vpFindPage);

        // 添加页面切换监听
        vpFindPage.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                showPageFragment(position);
            }
        });
    }

    /**
     * 根据当前页面更新筛选图标状态
     */
    private void updateFilterIcon(int position) {
        // 检查当前页面是否有筛选条件
        if ((position == 0 && wantToPlayFilterOn) ||
                (position == 1 && siteFilterOn) ||
                (position == 2 && circleFilterOn)) {
            // For example, on position 1 with siteFilterOn true the highlighted icon is shown;
            // after swiping to position 0 with wantToPlayFilterOn false, the plain icon returns.
            ivTitleFilter.setImageResource(R.mipmap.public_screen_s);
        } else {
            ivTitleFilter.setImageResource(R.mipmap.public_screen);
        }
    }

    private void showPageFragment(int pos) {
        // Does nothing until initData has created all three children.
        if (wantToPlayFragment == null || siteTabFragment == null || circleFragment == null) return;

        // Calls the children's lifecycle methods directly: the selected page gets onStart and the
        // other two get onPause.
        if (pos == 0) {
            wantToPlayFragment.onStart();
            siteTabFragment.onPause();
            circleFragment.onPause();
        } else if (pos == 1) {
            wantToPlayFragment.onPause();
            siteTabFragment.onStart();
            circleFragment.onPause();
        } else if (pos == 2) {
            wantToPlayFragment.onPause();
            siteTabFragment.onPause();
            circleFragment.onStart();
        }
    }

    @Override
    public void showTags(List<String> tags) {
        // Sends the same tag list to every page that exists, skipping any that has not been
        // created.
        if (wantToPlayFragment != null) wantToPlayFragment.setActivityTypes(tags);
        if (siteTabFragment != null) siteTabFragment.setActivityTypes(tags);
        if (circleFragment != null) circleFragment.setActivityTypes(tags);
    }

    /**
     * The position is stored even when the ViewPager is still null, so initData can apply it
     * later.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
        if (vpFindPage != null) {
            vpFindPage.setCurrentItem(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only in debug builds is this fragment handed to the object returned by
        // XWApplication.getRefWatcher.
        if (AppConstants.isDebug) {
            XWApplication.getRefWatcher(getHostActivity()).a(this);
        }
    }

    @Override
    public void onPause() {
        // Pauses all three children whichever page is visible, because the whole screen is leaving
        // the foreground.
        super.onPause();
        if (siteTabFragment != null) {
            siteTabFragment.onPause();
        }
        if (wantToPlayFragment != null) {
            wantToPlayFragment.onPause();
        }
        if (circleFragment != null) {
            circleFragment.onPause();
        }
    }

    @Override
    public void onStart() {
        // Restores the active state to the page recorded in currentPage, undoing the blanket pause
        // done in onPause.
        super.onStart();
        showPageFragment(currentPage);
    }

}
