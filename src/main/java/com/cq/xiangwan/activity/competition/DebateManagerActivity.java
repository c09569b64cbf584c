/*
 * Screen listing the user's debates, loaded in a single request with no paging. initViews creates
 * the adapter and starts the first load, and initData then attaches refresh and item listeners
 * that rely on that adapter. Tapping an item child opens the video manager for that debate with
 * request code 34. A RESULT_OK reply reloads the list and posts "KEY_REFRESH_VOTE_LIST" so other
 * screens refresh as well.
 */
package com.cq.xiangwan.activity.competition;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.debate.DebateManagerAdapter;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.mvp.activity.contract.DebateManagerContract;
import com.cq.xiangwan.mvp.activity.presenter.DebateManagerPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

/**
 * 辩论赛管理界面
 */
public class DebateManagerActivity extends MVPBaseActivity<DebateManagerContract.View, DebateManagerPresenter> implements DebateManagerContract.View {

    SwipeRefreshLayout srfDebateList;

    RecyclerView rvDebateList;

    private DebateManagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debate_manager;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_debate_manage;
    }

    @Override
    protected void preInitViews() {
        super.preInitViews();
        setTitle(AppUtils.getString(R.string.youth_debate_manager));
    }

    @Override
    protected void initViews() {
        // 设置下拉刷新的那个颜色
        srfDebateList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        // 数据填充
        rvDebateList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DebateManagerAdapter(this);
        adapter.bindToRecyclerView(rvDebateList);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // The full list arrives in one response, so any load-more request just ends loading.
        adapter.setOnLoadMoreListener(() -> adapter.loadMoreEnd(), rvDebateList);
        showLoading();
        presenter.loadDebates();
    }

    @Override
    protected void initData() {
        srfDebateList.setOnRefreshListener(() -> {
            // Keeps the spinner visible until showDebates or showDebateError turns it off.
            srfDebateList.setRefreshing(true);
            presenter.loadDebates();
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            DebateBaseBean bean = adapter.getItem(position);
            // 直接跳转后,需要加载视频管理的
            Bundle bundle = new Bundle();
            // The tapped debate is passed whole as a Parcelable under "KEY_BEAN".
            bundle.putParcelable("KEY_BEAN", bean);
            // Request code 34 must match the check in onActivityResult for the reload to happen.
            openActivityWithBundleForResult(VideoManagerActivity.class, bundle, 34);
        });
    }

    @Override
    public void showDebates(List<DebateBaseBean> debates) {
        hideLoading();
        adapter.loadMoreComplete();
        // The whole list is replaced on every response, and loadMoreEnd then marks it as complete.
        adapter.setNewData(debates);
        srfDebateList.setRefreshing(false);
        adapter.loadMoreEnd();
        // The empty text view is installed only after the first response, so an empty result shows
        // the common empty message.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_common));
    }

    @Override
    public void showDebateError(String msg) {
        hideLoading();
        showShortFailedToast(msg);
        srfDebateList.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
        // The retry view reloads everything with the full-screen loading indicator instead of the
        // refresh spinner.
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            showLoading();
            presenter.loadDebates();
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 通知重新加载数据
        if (resultCode == RESULT_OK && requestCode == 34) {
            showLoading();
            presenter.loadDebates();
            EventBusHelper.postMessage("KEY_REFRESH_VOTE_LIST");
        }
    }
}
