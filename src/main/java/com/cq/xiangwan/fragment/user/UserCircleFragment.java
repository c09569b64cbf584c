/*
 * Shows one user's circles in a list inside a host page, taking the user from the "USER_DATA"
 * parcelable argument. initData builds the adapter with a loading layout as its empty view.
 * readArgumentsAndLoad then reads the user and asks the presenter for the circles, which come back
 * through showActivityList or showError. Both callbacks swap the empty view and call
 * dataLoadedListener so the host can stop its own refresh indicator. Tapping a row or one of its
 * child views opens that circle's home page.
 */
package com.cq.xiangwan.fragment.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.MyCircleAdapter;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.mvp.fragment.contract.UserCircleContract;
import com.cq.xiangwan.mvp.fragment.presenter.UserCirclePresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.ArrayList;
import java.util.List;

public class UserCircleFragment extends MVPBaseFragment<UserCircleContract.View, UserCirclePresenter> implements UserCircleContract.View {

    RecyclerView rvCircleList;
    SwipeRefreshLayout srfCircleList;

    private MyCircleAdapter circleAdapter;

    private UserOtherBean user;
    private UserHomeActivity.RefreshStopListener dataLoadedListener;

    /**
     * Optional; while it is null, results and errors are shown without notifying the host.
     */
    public void setDataLoadedListener(UserHomeActivity.RefreshStopListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_circle;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_user_circle;
    }

    @Override
    protected void initData() {
        // The pull gesture is turned off here, so the refresh listener set in initListener fires
        // only if the layout is enabled again elsewhere.
        srfCircleList.setEnabled(false);
        srfCircleList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        rvCircleList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        circleAdapter = new MyCircleAdapter(new ArrayList<>());
        circleAdapter.isUseEmpty(true);
        // The layout-id overload of setEmptyView inflates against the bound RecyclerView, so
        // binding has to come before it.
        circleAdapter.bindToRecyclerView(rvCircleList);
        circleAdapter.setEmptyView(R.layout.layout_loading_view);
        circleAdapter.addHeaderView(EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(), AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
        circleAdapter.setLoadMoreView(new SpaceLoadMoreView());
    }

    @Override
    protected void initListener() {
        // No further page is ever requested: reaching the bottom only marks load-more as ended.
        circleAdapter.setOnLoadMoreListener(() -> {
            circleAdapter.loadMoreEnd();
        }, rvCircleList);
        srfCircleList.setOnRefreshListener(() -> {
            if (user != null)
                presenter.loadCircles(user.getId());
        });
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the data, which the check guards; the id
            // travels under "KEY_ID" in the shared extras bundle.
            CircleActivityBean circle = circleAdapter.getItem(position);
            if (circle != null) {
                extras.putString("KEY_ID", circle.getId());
                navigateWithBundle(CircleHomeActivity.class, extras);
            }
        });
        // Any child view whose clicks the adapter reports leads to the same circle page as a row
        // tap.
        circleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CircleActivityBean circle = circleAdapter.getItem(position);
            if (circle != null) {
                extras.putString("KEY_ID", circle.getId());
                navigateWithBundle(CircleHomeActivity.class, extras);
            }
        });
    }

    /**
     * Does nothing until readArgumentsAndLoad has set a user.
     */
    public void loadCircles() {
        if (user != null) {
            presenter.loadCircles(user.getId());
        }
    }

    /**
     * Uses presenter directly, so it must run after the presenter exists; if the arguments hold no
     * "USER_DATA", user becomes null and the loading layout stays up.
     */
    public void readArgumentsAndLoad() {
        Bundle args = getArguments();
        if (args != null) {
            user = args.getParcelable("USER_DATA");
        }
        loadCircles();
    }


    @Override
    public void showActivityList(List<CircleActivityBean> resultList) {
        hideLoading();
        srfCircleList.setRefreshing(false);
        // The empty view is swapped only once data arrives, so an empty result shows the empty
        // text instead of the loading layout; setNewData then replaces the whole list.
        circleAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common));
        circleAdapter.setNewData(resultList);
        if (dataLoadedListener != null) {
            dataLoadedListener.stopRefreshing();
        }
    }

    @Override
    public void showError(String error) {
        showFailToast(error);
        // The retry view shows the loading indicator and repeats the request for the same user.
        circleAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            if (user != null) {
                presenter.loadCircles(user.getId());
            }
        }));
        if (dataLoadedListener != null) {
            dataLoadedListener.stopRefreshing();
        }
    }

}
