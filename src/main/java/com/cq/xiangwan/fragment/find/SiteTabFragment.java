/*
 * Holds a tabbed pager of SiteFragment pages and one filter shared by every page. initData creates
 * the pager adapter, links tabs to the pager and asks the presenter for tabs. showSiteTabs turns
 * each tab into a SiteFragment with its arguments and only then attaches the adapter.
 * createMatchParams opens a filter popup. On confirm it stores the choices, applies them to every
 * page and reloads each from page 0. It then tells the listener whether any filter is active.
 */
package com.cq.xiangwan.fragment.find;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.entity.xweventsite.SiteTabBean;
import com.cq.xiangwan.mvp.fragment.contract.SiteTabContract;
import com.cq.xiangwan.mvp.fragment.presenter.SiteTabPresenter;
import com.cq.xiangwan.sharing.PageChangeAdapter;
import com.cq.xiangwan.widget.popupwindow.SiteFilterPopupWindow;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

public class SiteTabFragment extends MVPBaseFragment<SiteTabContract.View, SiteTabPresenter> implements SiteTabContract.View {

    TabLayout tlTitleTab;
    ViewPager vpSitePager;
    // 活动类型列表
    private List<String> activityTypes;
    // 标题适配器
    private TabPagerAdapter pagerAdapter;
    private SiteFragment.OnResultListener listener;
    // 已选择的活动类型
    private List<String> selectedTypes;
    /**
     * -1 means no sort type is chosen. Together with empty selectedTypes and filterFree false, it
     * is the "no filter" state.
     */
    private int selectedType = -1;
    // 已选择免费活动
    private boolean filterFree = false;

    /**
     * 选择活动标签
     */
    public void createMatchParams() {
        // Falls back to the default resource array when setActivityTypes was not called.
        // Arrays.asList gives a fixed-size list.
        if (activityTypes == null) {
            activityTypes = Arrays.asList(AppUtils.getStringArray(R.array.default_activity_type));
        }
        // The previous selections are passed in, so the popup opens showing the current filter.
        SiteFilterPopupWindow filterPopupWindow = new SiteFilterPopupWindow((BaseActivity) getHostActivity(), activityTypes, selectedTypes, selectedType, filterFree);
        filterPopupWindow.setFilterListener((activityTypes, sortType, filterFree) -> {
            selectedTypes = activityTypes;
            selectedType = sortType;
            this.filterFree = filterFree;
            // Needs pagerAdapter, which exists only after initData. Every page gets the same
            // filter and restarts from page 0.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                SiteFragment siteFragment = (SiteFragment) pagerAdapter.getItem(i);
                siteFragment.setFilter(selectedTypes, sortType, filterFree);
                siteFragment.requestSites(0);
            }
            // Example: no types, sortType -1 and filterFree false report false. Choosing any type,
            // any sort, or free-only reports true.
            if (RegexUtils.isListEmpty(selectedTypes)
                    && sortType == -1
                    && !filterFree) {
                if (listener != null) listener.onResult(false);
            } else {
                if (listener != null) listener.onResult(true);
            }
        });
        filterPopupWindow.show();
    }

    public void setListener(SiteFragment.OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void showSiteTabs(List<SiteTabBean> showTabs) {
        for (int i = 0; i < showTabs.size(); i++) {
            SiteTabBean siteNav = showTabs.get(i);
            Fragment fragment = new SiteFragment();
            Bundle bundle = new Bundle();
            // The "POSITION" key carries the tab's type value, not the loop index.
            bundle.putInt("POSITION", siteNav.getType());
            bundle.putInt("BANNER_TYPE", siteNav.getBannerType());
            bundle.putString("TITLE", siteNav.getTabName());
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment, siteNav.getTabName());
        }
        // The adapter is set only after all pages have been added, so the pager sees the full page
        // count at once.
        vpSitePager.setAdapter(pagerAdapter);
        // Tapping a tab posts "REFRESH_ACT_LOG_LIST_TO_TOP" through EventBusHelper.
        TabLayoutUtils.setTabClickListener(tlTitleTab, (position, view, sequence) -> EventBusHelper.postMessage("REFRESH_ACT_LOG_LIST_TO_TOP"));
    }

    public void setActivityTypes(List<String> activityTypes) {
        this.activityTypes = activityTypes;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is null before initData. After that, the pause is forwarded to each child
        // page.
        if (pagerAdapter != null)
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).onPause();
            }
    }

    @Override
    protected void initListener() {
        vpSitePager.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // Pages live in this fragment's child manager, so they follow its lifecycle. showSiteTabs
        // needs this adapter, so it must exist before tabs are requested.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        TabLayoutUtils.setupTabsWithPager(tlTitleTab, vpSitePager);
        presenter.loadSiteTabs();
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_site_tab;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_site_tab;
    }
}
