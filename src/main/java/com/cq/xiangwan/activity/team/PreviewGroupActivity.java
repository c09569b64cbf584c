/*
 * Shows the members of one group, whose id comes in the GROUP_ID extra, as a two-column grid, and
 * turns a tap on a member into navigation. initViews builds the grid and adapter and asks the
 * presenter for the members. The presenter answers through showGroupMembers or showGroupError.
 * initData attaches the tap listener to the adapter that initViews creates, so initViews must run
 * first. Coming back from a member's home page under request code 23 reloads the list.
 */
package com.cq.xiangwan.activity.team;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.team.TeamCrewAdapter;
import com.cq.xiangwan.entity.crew.TeamCrewBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.activity.contract.PreviewGroupContract;
import com.cq.xiangwan.mvp.activity.presenter.PreviewGroupPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;

import java.util.List;

public class PreviewGroupActivity extends MVPBaseActivity<PreviewGroupContract.View, PreviewGroupPresenter>
    implements PreviewGroupContract.View
{
    /**
     * Package-private so the binding class can assign it from the inflated layout.
     */
    RecyclerView rvGroupList;
    private TeamCrewAdapter crewAdapter;
    /**
     * Kept so the retry view and onActivityResult can reload the same group without reading the
     * intent again.
     */
    private String groupId;

    @Override
    protected void initData() {
        crewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come within 500 ms of a recent scroll, as ThrottleUtils reports it, are
            // ignored.
            if (ThrottleUtils.isRecentScroll(500)) return;

            TeamCrewBean crewBean = crewAdapter.getItem(position);
            UserBean userBean = CacheManager.getInstance().getCurrentUser();
            if (crewBean != null) {
                Bundle bundle = new Bundle();
                // A tap on the current user's own entry opens MainActivity with HOME_PAGE 3
                // instead of a user page. With no cached user, every tap takes the else branch.
                if (userBean != null && userBean.getId().equals(crewBean.getUserId())) {
                    bundle.putInt("HOME_PAGE", 3);
                    openActivityWithBundle(MainActivity.class, bundle);
                } else {
                    bundle.putString("USER_ID", crewBean.getCqUser().getId());
                    // Request code 23 is the one onActivityResult checks for, so returning from
                    // this page triggers a reload.
                    openActivityWithBundleForResult(UserHomeActivity.class, bundle, 23);
                }
            }

        });
    }

    @Override
    protected void initViews() {
        groupId = getIntent().getStringExtra("GROUP_ID");
        setTitle(getIntent().getStringExtra("TITLE"));

        rvGroupList.setLayoutManager(new GridLayoutManager(this, 2));
        int dp5 = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int dp3 = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        // Two columns, with spacing built from the qb_px_10 and qb_px_6 sizes.
        rvGroupList.addItemDecoration(new GridSpacingDecoration(2, dp5, 0, dp3));


        crewAdapter = new TeamCrewAdapter();
        crewAdapter.bindToRecyclerView(rvGroupList);
        // The loading layout acts as the empty view until the presenter's first answer replaces
        // either the data or the empty view.
        crewAdapter.setEmptyView(R.layout.layout_loading_view);

        presenter.loadGroupMembers(groupId);
    }

    @Override
    public void showGroupError(String errMsg) {
        hideLoading();
        showToast(errMsg, ToastType.SHORT_FAILED);

        // On failure the empty view becomes a network-error view. Its retry shows the loader and
        // repeats the request for the same groupId.
        crewAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            showLoading();
            presenter.loadGroupMembers(groupId);
        }));
    }

    @Override
    public void showGroupMembers(List<TeamCrewBean> members) {
        hideLoading();
        crewAdapter.setNewData(members);
        // setNewData runs first, so an empty answer still clears old rows before the no-data
        // layout is shown.
        if (RegexUtils.isListEmpty(members)) {
            crewAdapter.setEmptyView(R.layout.layout_null_data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return under request 23 reloads the members, whatever resultCode it carries.
        if (requestCode == 23) {
            showLoading();
            presenter.loadGroupMembers(groupId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_group;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_preview_group;
    }
}
