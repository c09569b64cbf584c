/*
 * Shows a paged two-column grid of users fetched with RequestFriendsBean.getFriends(). initData
 * sets up the adapter and requests the first page, the load-more and refresh listeners request
 * later or fresh pages, and the presenter replies via showFriendList or showError. These steps
 * share the adapter and an Integer page index stored as an rvFriends tag under R.id.rvFriends. The
 * index is 0 after every first-page request and grows by one per load-more. Tapping a row opens
 * MainActivity or that user's UserHomeActivity.
 */
package com.cq.xiangwan.fragment.friends;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.adapter.user.UserRelationAdapter;
import com.cq.xiangwan.entity.common.RequestFriendsBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.fragment.contract.FriendsContract;
import com.cq.xiangwan.mvp.fragment.presenter.FriendsPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;

import java.util.Collection;
import java.util.List;

/**
 * 描述：好友
 */
public class FriendsFragment extends MVPBaseFragment<FriendsContract.View, FriendsPresenter> implements FriendsContract.View {

    /**
     * Assigned by FriendsFragment_ViewBinding. Its R.id.rvFriends tag must already be set when any
     * listener or showError unboxes it.
     */
    RecyclerView rvFriends;
    SwipeRefreshLayout srlFriends;
    /**
     * Assigned only in initData, and required by every later callback.
     */
    private UserRelationAdapter adapter;

    /**
     * Called with each page of results. The raw Collection cast on the refresh branch selects a
     * different method (adapter.addData) than the plain list call (adapter.setNewData) does.
     */
    @Override
    public void showFriendList(boolean hasMore, boolean isRefresh, List<UserBaseBean> list) {
        hideLoading();
        adapter.loadMoreComplete();
        // The spinner stops only on a false isRefresh, the branch that replaces all rows; a true
        // isRefresh appends the page instead.
        if (!isRefresh)
            srlFriends.setRefreshing(false);
        if (!isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A true hasMore calls loadMoreEnd; a false one keeps the state set by loadMoreComplete.
        if (hasMore) {
            adapter.loadMoreEnd();
        }
        // Swaps out the loading layout for the friends empty view once the first result arrives.
        adapter.setEmptyView(EmptyStateViews.createEmptyView(4, (BaseActivity) getHostActivity(), R.string.empty_friend_friends_list));
    }

    @Override
    public void showError(String err) {
        hideLoading();
        // Unlike the load-more state check in the sibling fragments, any failure rolls back a
        // positive index. For example, tag 2 becomes 1, while tag 0, as after a failed refresh,
        // stays 0 and never goes negative.
        int page = (int) rvFriends.getTag(R.id.rvFriends);
        if (page > 0) rvFriends.setTag(R.id.rvFriends, page - 1);
        adapter.loadMoreComplete();
        srlFriends.setRefreshing(false);
        // Retrying fetches the first page and resets the index to 0.
        View retryView = EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            presenter.loadFriends(RequestFriendsBean.getFriends());
            rvFriends.setTag(R.id.rvFriends, 0);
        });
        adapter.setEmptyView(retryView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter can still be null here; otherwise every start reloads the first page and
        // resets the index.
        if (null != presenter) {
            presenter.loadFriends(RequestFriendsBean.getFriends());
            rvFriends.setTag(R.id.rvFriends, 0);
        }
    }

    @Override
    protected void initListener() {
        // the list's tag holds the index of the last loaded page
        adapter.setOnLoadMoreListener(() -> {
            // Example: tag 0 makes this request getFriends(1) and then store 1; showError lowers
            // the tag again if that request fails.
            int p = (int) rvFriends.getTag(R.id.rvFriends) + 1;
            presenter.loadFriends(RequestFriendsBean.getFriends(p));
            rvFriends.setTag(R.id.rvFriends, p);
        }, rvFriends);

        // Pull-to-refresh discards paging progress and starts again at index 0.
        srlFriends.setOnRefreshListener(() -> {
            presenter.loadFriends(RequestFriendsBean.getFriends());
            rvFriends.setTag(R.id.rvFriends, 0);
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Taps are skipped while ThrottleUtils.isRecentScroll(500) is true.
            if (ThrottleUtils.isRecentScroll(500)) {
                return;
            }
            UserBaseBean userBaseBean = adapter.getItem(position);
            UserBean userBean = CacheManager.getInstance().getCurrentUser();
            if (userBaseBean != null) {
                // The current user's own entry opens MainActivity with HOME_PAGE 3. Keys from
                // earlier taps remain in the reused extras bundle.
                if (userBean != null && userBean.getId().equals(userBaseBean.getId())) {
                    extras.putInt("HOME_PAGE", 3);
                    navigateWithBundle(MainActivity.class, extras);
                } else {
                    extras.putString("USER_ID", userBaseBean.getId());
                    navigateWithBundle(UserHomeActivity.class, extras);
                }
            }
        });
    }

    @Override
    protected void initData() {
        srlFriends.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        adapter = new UserRelationAdapter();
        // The span count 2 must match the decoration's first argument below.
        rvFriends.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        int spacing = AppUtils.getDimenPx(R.dimen.qb_px_10);
        int sideBorder = AppUtils.getDimenPx(R.dimen.qb_px_6);
        rvFriends.addItemDecoration(new GridSpacingDecoration(2, spacing, 1, sideBorder));
        adapter.bindToRecyclerView(rvFriends);
        // The header placeholder uses the same sideBorder as the grid decoration.
        View emptyView = EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(), sideBorder);
        adapter.addHeaderView(emptyView);
        adapter.setHeaderFooterEmpty(true, true);
        // Visible until showFriendList or showError sets another empty view.
        adapter.setEmptyView(R.layout.layout_loading_view);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        presenter.loadFriends(RequestFriendsBean.getFriends());
        // Initialised so that load-more and showError always find an Integer tag.
        rvFriends.setTag(R.id.rvFriends, 0);
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_friends;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends;
    }
}
