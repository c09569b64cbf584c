/*
 * Shows three pages (friends, follows and fans) as swipeable tabs. initViews builds a
 * TabPagerAdapter with one fragment per title resource, gives it to the ViewPager, and then links
 * the TabLayout to that pager. On every resume, the page currently shown is asked to run its start
 * step again.
 */
package com.cq.xiangwan.activity.friends;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.fragment.friends.FansFragment;
import com.cq.xiangwan.fragment.friends.FollowFragment;
import com.cq.xiangwan.fragment.friends.FriendsFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的好友
 */
public class MyFriendsActivity extends BaseActivity {

    ViewPager vpFriendPage;
    TabLayout tlTitleTabLayout;

    /**
     * Built in initViews and null until then, which is what onResume checks before using it.
     */
    private TabPagerAdapter fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.friends_title);
        fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());
        fragmentAdapter.addFragment(new FriendsFragment(), R.string.friends_friends);
        fragmentAdapter.addFragment(new FollowFragment(), R.string.friends_follow);
        fragmentAdapter.addFragment(new FansFragment(), R.string.friends_fans);
        vpFriendPage.setAdapter(fragmentAdapter);
        TabLayoutUtils.setupTabsWithPager(tlTitleTabLayout,vpFriendPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentAdapter != null) {
            // getCurrentItem is the tab index, 0 to 2 in the order the fragments were added, so
            // index 1 gives the follow page.
            Fragment fragment = fragmentAdapter.getItem(vpFriendPage.getCurrentItem());
            fragment.onStart();
        }
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_my_friends;
    }
}
