/*
 * Hosts three tabs — direct, vote and debater, in that order — in a ViewPager linked to a
 * TabLayout. Intent extras "POSITION" and "KEY_ID" pick the opening tab and pass an id to that
 * tab's fragment. Users of level 99 get a settings icon that opens DebateManagerActivity. initData
 * sets a listener on directFragment, so initViews must already have created the fragments; that
 * listener switches to the vote tab and scrolls it to the chosen debate.
 */
package com.cq.xiangwan.activity.competition;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.fragment.competition.DebaterFragment;
import com.cq.xiangwan.fragment.competition.DirectFragment;
import com.cq.xiangwan.fragment.competition.VoteFragment;
import com.google.android.material.tabs.TabLayout;

public class YouthDebateActivity extends BaseActivity {

    TabLayout tlTitleTab;
    ViewPager vpFindPage;
    private TabPagerAdapter pagerAdapter;
    private VoteFragment voteFragment;
    private DebaterFragment debaterFragment;
    private DirectFragment directFragment;

    private void initTabs() {
        TabLayoutUtils.setupTabsWithPager(tlTitleTab, vpFindPage);
        // -1 means no position was passed; any index at or beyond the tab count is ignored, so a
        // "POSITION" of 3 with three tabs leaves the current page as it is.
        int pendingKey = getIntent().getIntExtra("POSITION", -1);
        if (pendingKey != -1 && pendingKey < pagerAdapter.getCount()) {
            vpFindPage.setCurrentItem(pendingKey);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_debate;
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean user= CacheManager.getInstance().getCurrentUser();
        // Only users with level 99 see the settings icon; with no cached user, nothing is added.
        if(user!=null&&user.getLevel()==99){
            getTitleBar().setRightIcon(R.mipmap.public_setting_black).showRightIcon()
                    .setOnRightIconClickListener(view -> {
                        openActivity(DebateManagerActivity.class);
                    });
        }
        directFragment.setListener(id -> {
            // activity 接口回调，用于跳转直播id
            voteFragment.scrollToDebate(id);
            // Index 1 is the vote tab because of the order in which the fragments are added in
            // initViews.
            vpFindPage.setCurrentItem(1);
        });
    }

    @Override
    protected void initViews() {
        setTitle(AppUtils.getString(R.string.youth_debate_title));
        voteFragment = new VoteFragment();
        directFragment = new DirectFragment();
        debaterFragment = new DebaterFragment();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(directFragment, R.string.youth_debate_direct);
        pagerAdapter.addFragment(voteFragment, R.string.youth_debate_vote);
        pagerAdapter.addFragment(debaterFragment, R.string.youth_debate_debater);
        vpFindPage.setAdapter(pagerAdapter);
        initTabs();
        String id = getIntent().getStringExtra("KEY_ID");
        // Defaults to 0 here, so without the extra the direct tab opens.
        int position = getIntent().getIntExtra("POSITION", 0);
        vpFindPage.setCurrentItem(position);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(id)) {
            bundle.putString("KEY_ID", id);
        }
        // The id reaches the vote tab as an arguments bundle (empty when no id was passed) and the
        // debater tab through setPendingId; the direct tab gets no id.
        switch (position) {
            case 1:
                voteFragment.setArguments(bundle);
                break;
            case 2:
                debaterFragment.setPendingId(id);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_youth_debate;
    }
}
