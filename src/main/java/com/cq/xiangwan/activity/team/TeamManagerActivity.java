/*
 * Hosts two team lists in tabs, a to-be-audited list and an added-crew list, and both fragments
 * get the ACTIVITY_ID extra as their crew id. After building the pager, initViews shows the loader
 * and asks the presenter for that activity's event. showEventMessage then switches both fragments
 * into or out of manager mode. For two event states it also shows an icon dialog whose
 * confirmation closes the screen with RESULT_OK.
 */
package com.cq.xiangwan.activity.team;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.team.AddedCrewFragment;
import com.cq.xiangwan.fragment.team.ToBeAuditedFragment;
import com.cq.xiangwan.mvp.activity.contract.MessageContract;
import com.cq.xiangwan.mvp.activity.presenter.MessagePresenter;
import com.google.android.material.tabs.TabLayout;

public class TeamManagerActivity extends MVPBaseActivity<MessageContract.View, MessagePresenter>
        implements MessageContract.View {
    /**
     * Package-private so the binding class can assign them from the layout.
     */
    ViewPager vpCrewPage;
    TabLayout tlTitleTab;

    /**
     * Held as fields so showEventMessage can still reach both fragments when the presenter answers
     * later.
     */
    private ToBeAuditedFragment auditFragment;
    private AddedCrewFragment addedFragment;


    @Override
    protected void initViews() {
        setTitleFromRes(R.string.team_manager_title);
        String activityId = getIntent().getStringExtra("ACTIVITY_ID");

        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager());

        auditFragment = new ToBeAuditedFragment();
        auditFragment.setCrewId(activityId);

        addedFragment = new AddedCrewFragment();
        addedFragment.setCrewId(activityId);

        // Tabs follow the order of the addFragment calls, so the audit list is the first tab.
        tabAdapter.addFragment(auditFragment, R.string.team_manager_to_be_audited);
        tabAdapter.addFragment(addedFragment, R.string.team_manager_added_crew);

        vpCrewPage.setAdapter(tabAdapter);
        TabLayoutUtils.setupTabsWithPager(tlTitleTab, vpCrewPage);

        showLoading();
        presenter.loadMessages(activityId);
    }

    @Override
    public void showUnreadCount(Integer num) {

    }

    @Override
    public void showEventMessage(XWEventBean eventBean) {
        // Only event states 1 and 2 turn manager mode on; every other state turns it off in both
        // fragments.
        boolean isManager = eventBean.getState() == 1
                || eventBean.getState() == 2;
        if (auditFragment != null) auditFragment.setManagerMode(isManager);
        if (addedFragment != null) addedFragment.setManagerMode(isManager);

        // State 3 shows the xw_event_cancel text and state -2 the xw_event_block text. Confirming
        // either one sets RESULT_OK and finishes the screen.
        if (eventBean.getState() == 3 ||
                eventBean.getState() == -2) {

            String content = AppUtils.getString(R.string.xw_event_cancel);
            if (eventBean.getState() == -2) {
                content = AppUtils.getString(R.string.xw_event_block);
            }
            DialogUtils.showWithIconRes(this,
                    content,
                    R.mipmap.public_release_fail,
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            setResult(RESULT_OK);
                            finishAfterTransition();
                        }
                    });
        }
    }

    @Override
    public void showMessageError(String errMsg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_manager;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_team_manager;
    }
}
