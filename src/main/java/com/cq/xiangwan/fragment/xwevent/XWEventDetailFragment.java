/*
 * Shows an activity's content items in a vertical list. initData sets up the list's layout,
 * divider, top spacer header and a loading view, and the host then calls showContent. showContent
 * replaces the items and swaps the loading view for an empty-state text. createMatchParams only
 * redraws the items already held.
 */
package com.cq.xiangwan.fragment.xwevent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.BaseFragment;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.xwevent.adapter.EventDetailAdapter;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.ArrayList;
import java.util.List;

public class XWEventDetailFragment extends BaseFragment {

    RecyclerView rvXWEventDetailList;

    /**
     * Starts with an empty list, so the adapter exists and can take data as soon as the fragment
     * is built.
     */
    private EventDetailAdapter adapter = new EventDetailAdapter(new ArrayList<ActContentBean>());

    public void createMatchParams() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // API functions

    public void showContent(List<ActContentBean> contents) {
        if (adapter != null) {
            adapter.setNewData(contents);
            // The empty text replaces the loading view only after the first showContent, so a data
            // set with no items shows the empty message, not a spinner.
            adapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_act_detail));
        }
    }

    // Function callback

    @Override
    public void initData() {
        AnalyticsHelper.reportEvent(new CountEvent("XW018"));

        rvXWEventDetailList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rvXWEventDetailList.addItemDecoration(new DividerDecoration(AppUtils.getDimensionPixelSize(R.dimen.qb_px_16), R.color.appWhite));
        adapter.addHeaderView(EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(), AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
        // Keeps the spacer header above the loading and empty views, not hidden behind them.
        adapter.setHeaderFooterEmpty(true, true);
        // The layout-id overload of setEmptyView inflates into the bound RecyclerView, so binding
        // must happen first.
        adapter.bindToRecyclerView(rvXWEventDetailList);
        adapter.setEmptyView(R.layout.layout_loading_view);
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_xw_detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xwevent_detail;
    }
}
