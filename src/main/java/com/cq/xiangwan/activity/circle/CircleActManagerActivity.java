/*
 * Hosts a tabbed pager for managing a circle's events, with one CircleActFragment per ActManageTab
 * constant. Each fragment gets the tab's position code and the circle id as arguments. The title
 * bar's right button opens PublicActivity with the circle id and name.
 */
package com.cq.xiangwan.activity.circle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.fragment.circle.CircleActFragment;
import com.google.android.material.tabs.TabLayout;

public class CircleActManagerActivity extends BaseActivity {

    TabLayout tlTab;
    ViewPager vpActPager;

    private String circleId;
    private String circleName;

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.circle_manage_activities_management);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // The inherited bundle field is overwritten with the intent extras; without extras,
        // circleId and circleName stay null and are passed on as null.
        bundle = getIntent().getExtras();
        if (AppUtils.isNotNull(bundle)) {
            circleId = bundle.getString("KEY_ID");
            circleName = bundle.getString("KEY_CIRCLE_NAME");
        }

        // Pages follow enum declaration order, not the position values. DRAFT is the third page
        // but carries POSITION 0.
        for (ActManageTab tab : ActManageTab.values()) {
            Fragment fragment = new CircleActFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", tab.position);
            bundle.putString("KEY_ID", circleId);
            fragment.setArguments(bundle);

            pagerAdapter.addFragment(fragment, tab.titleRes);
        }
        vpActPager.setAdapter(pagerAdapter);
        // The limit of 5 is above the four pages, so no tab's fragment is dropped from the pager
        // when swiping.
        vpActPager.setOffscreenPageLimit(5);
        TabLayoutUtils.setupTabsWithPager(tlTab, vpActPager);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleBarColor(R.color.text_color_blue_gray);
        getTitleBar().showRightView().setRightText(R.string.public_issue).setRightClickListener(view ->  {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CIRCLE_ID", circleId);
            bundle.putString("KEY_CIRCLE_NAME", circleName);
            openActivityWithBundle(PublicActivity.class, bundle);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_act_manager;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_act_manager;
    }

    /**
     * position is the code handed to each CircleActFragment as "POSITION", and titleRes is the tab
     * label.
     */
    public enum ActManageTab {
        PROCESSING(1, R.string.circle_act_manage_processing),
        END(2, R.string.circle_act_manage_end),
        DRAFT(0, R.string.circle_act_manage_draft),
        OTHER(3, R.string.circle_act_manage_other);

        int position;
        int titleRes;

        ActManageTab(int position, int titleRes) {
            this.position = position;
            this.titleRes = titleRes;
        }
    }

}
