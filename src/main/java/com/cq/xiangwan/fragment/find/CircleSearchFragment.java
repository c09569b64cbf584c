/*
 * Shows circle search results for a keyword. It requests page 0 through the presenter when search
 * is called and further pages on scroll. The page index is kept in the recycler view's tag, and
 * showActivityList uses it to decide between replacing and appending, so the tag must be 0 before
 * each new search or retry. Pull-to-refresh is switched off; new results come from search,
 * load-more or the error retry.
 */
package com.cq.xiangwan.fragment.find;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.Logger;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.CircleSearchAdapter;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.RequestCircleList;
import com.cq.xiangwan.mvp.fragment.contract.CircleContract;
import com.cq.xiangwan.mvp.fragment.presenter.CirclePresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

public class CircleSearchFragment extends MVPBaseFragment<CircleContract.View, CirclePresenter> implements CircleContract.View {

    SwipeRefreshLayout srfCircleList;
    RecyclerView rvCircleList;

    private CircleSearchAdapter circleAdapter;
    /**
     * Last value passed to search; every later page request and retry reuses it.
     */
    private String keyword;

    /**
     * The tag is reset even for an empty keyword, but then no request is sent and the current
     * results stay on screen.
     */
    public void search(String s) {
        Logger.logError(tag+"doSearch==12="+s);
        this.keyword = s;
        rvCircleList.setTag(R.id.rvCircleList, 0);
        if (!TextUtils.isEmpty(keyword)) {
            showLoading();
            presenter.loadCircleList(new RequestCircleList(0, keyword));
        }
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_circle_search;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_circle_search;
    }

    @Override
    protected void initData() {
        rvCircleList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        circleAdapter = new CircleSearchAdapter((BaseActivity) getHostActivity());
        circleAdapter.bindToRecyclerView(rvCircleList);
        circleAdapter.setLoadMoreView(new SpaceLoadMoreView());
        circleAdapter.setEmptyView(R.layout.layout_loading_view);
        circleAdapter.addHeaderView(EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(), AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));

        // the list's tag holds the index of the last requested page
        rvCircleList.setTag(R.id.rvCircleList, 0);
        // Pull-to-refresh is turned off for search results.
        srfCircleList.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // Requests tag + 1 with the same keyword and then stores that page; after page 0, the next
        // scroll asks for page 1.
        circleAdapter.setOnLoadMoreListener(() -> {
            int page = (int) rvCircleList.getTag(R.id.rvCircleList) + 1;
            presenter.loadCircleList(new RequestCircleList(page, keyword));
            rvCircleList.setTag(R.id.rvCircleList, page);
        }, rvCircleList);
        srfCircleList.setOnRefreshListener(() -> {
            rvCircleList.setTag(R.id.rvCircleList, 0);
            presenter.loadCircleList(new RequestCircleList(0,keyword));
        });
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleActivityBean circleBean = circleAdapter.getItem(position);
            if (circleBean != null) {
                extras.putString("KEY_ID", circleBean.getId());
                navigateWithBundle(CircleHomeActivity.class, extras);
            }
        });
        circleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CircleActivityBean circleBean = circleAdapter.getItem(position);
            if (circleBean != null) {
                extras.putString("KEY_ID", circleBean.getId());
                navigateWithBundle(CircleHomeActivity.class, extras);
            }
        });
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showErrorMessage(msg);
        srfCircleList.setRefreshing(false);
        // The retry view restarts the current keyword at page 0 with the loader shown.
        circleAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvCircleList.setTag(R.id.rvCircleList, 0);
            presenter.loadCircleList(new RequestCircleList(0,keyword));
        }));
    }

    @Override
    public void showActivityList(boolean isFromError, boolean noMore, List<CircleActivityBean> circleBeans) {
        hideLoading();
        circleAdapter.loadMoreComplete();
        if (isFromError) {
            if ((int) rvCircleList.getTag(R.id.rvCircleList) > 0) {
                circleAdapter.addData(circleBeans);
            } else {
                circleAdapter.setNewData(circleBeans);
            }
        } else {
            srfCircleList.setRefreshing(false);
            if ((int) rvCircleList.getTag(R.id.rvCircleList) > 0) {
                circleAdapter.addData(circleBeans);
            } else {
                circleAdapter.setNewData(circleBeans);
            }
        }
        if (noMore) {
            circleAdapter.loadMoreEnd();
        }
        // From the first response on, an empty list shows the common empty text instead of the
        // loading layout.
        circleAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common));
    }
}
