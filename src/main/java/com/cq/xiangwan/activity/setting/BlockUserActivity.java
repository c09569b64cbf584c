/*
 * Shows the blocked-user list in a two-column grid with pull-to-refresh and paged loading, reusing
 * the friends layout, FriendsPresenter and UserRelationAdapter with getBlock requests. The current
 * page number is kept as a tag on rvFriends under R.id.rvFriends. The tag is set to 0 after each
 * first-page request, incremented before each load-more request, and decremented if that request
 * fails. Results come back through showFriendList, which replaces or appends data, and showError,
 * which shows a retry view.
 */
package com.cq.xiangwan.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.user.UserRelationAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.entity.common.RequestFriendsBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.mvp.fragment.contract.FriendsContract;
import com.cq.xiangwan.mvp.fragment.presenter.FriendsPresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

public class BlockUserActivity extends MVPBaseActivity<FriendsContract.View, FriendsPresenter> implements FriendsContract.View {

    SwipeRefreshLayout srlFriends;
    RecyclerView rvFriends;

    private UserRelationAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_block_user;
    }

    @Override
    protected void initData() {
        // 上拉加载监听
        adapter.setOnLoadMoreListener(() -> {
            // For example, tag 2 becomes 3, page 3 is requested, and 3 is stored back.
            int count = (Integer) rvFriends.getTag(R.id.rvFriends);
            presenter.loadFriends(RequestFriendsBean.getBlock(++count));
            rvFriends.setTag(R.id.rvFriends, count);
        }, rvFriends);

        // 刷新事件监听
        srlFriends.setOnRefreshListener(() -> {
            presenter.loadFriends(RequestFriendsBean.getBlock());
            rvFriends.setTag(R.id.rvFriends, 0);
        });
        // Item点击事件监听
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A click is ignored while isRecentScroll(500L) reports true.
            if (!ThrottleUtils.isRecentScroll(500L)) {
                UserBaseBean dynamic = adapter.getItem(position);
                UserBean userMe = CacheManager.getInstance().getCurrentUser();
                if (null != dynamic) {
                    Bundle bundle = new Bundle();
                    if (null != userMe && userMe.getId().equals(dynamic.getId())) {
                        // 打开个人空间
                        bundle.putInt("HOME_PAGE", 3);
                        openActivityWithBundle(MainActivity.class, bundle);
                    } else {
                        // 打开用户主页
                        bundle.putString("USER_ID", dynamic.getId());
                        openActivityWithBundle(UserHomeActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // 设置二级页头为标题
        setTitleFromRes(R.string.private_safe_shield);
        // 设置刷新颜色
        srlFriends.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        adapter = new UserRelationAdapter();
        rvFriends.setLayoutManager(new GridLayoutManager(this, 2));
        // 设置列表项之间的间距
        int space = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int round = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        rvFriends.addItemDecoration(new GridSpacingDecoration(2, space, 1, round));
        adapter.bindToRecyclerView(rvFriends);
        // 绘制占位图
        adapter.addHeaderView(EmptyStateViews.createPlaceholderView(this, round));
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setEmptyView(R.layout.layout_loading_view);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        presenter.loadFriends(RequestFriendsBean.getBlock());
        rvFriends.setTag(R.id.rvFriends, 0);
    }

    @Override
    public void showFriendList(boolean isLast, boolean isLoadMore, List<UserBaseBean> friends) {
        hideLoading();
        adapter.loadMoreComplete();
        // A first-page answer also ends the refresh spinner and replaces the data, while a
        // load-more answer appends to it.
        if (!isLoadMore) {
            srlFriends.setRefreshing(false);
            adapter.setNewData(friends);
        } else {
            adapter.addData(friends);
        }
        if (isLast) {
            adapter.loadMoreEnd();
        }
        // From the first answer on, an empty list shows the block-list text instead of the loading
        // view.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_friend_block_list));
    }

    @Override
    public void showError(String message) {
        hideLoading();
        srlFriends.setRefreshing(false);
        // A failed load-more rolls the page tag back, for example from 3 to 2, so the next scroll
        // asks for page 3 again.
        if (adapter.isLoading()) rvFriends.setTag(R.id.rvFriends, (Integer) rvFriends.getTag(R.id.rvFriends) - 1);
        adapter.loadMoreComplete();
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView(BlockUserActivity.this, () -> {
            showLoading();
            // Retry reloads page one but does not reset the page tag.
            presenter.loadFriends(RequestFriendsBean.getBlock());
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one and resets the tag on each return; the presenter is null-checked before
        // use.
        if (null != presenter) {
            presenter.loadFriends(RequestFriendsBean.getBlock());
            rvFriends.setTag(R.id.rvFriends, 0);
        }
    }
}
