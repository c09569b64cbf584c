/*
 * Shows a paged list of circle activities. The list reloads from page 0 on pull-to-refresh, filter
 * confirmation, error retry or a string event, and appends later pages on scroll. Every request
 * after the first goes through loadPage, which sends a filtered or unfiltered RequestCircleList
 * based on the stored filters and type. The presenter answers through showActivityList or
 * showError. The current page index lives in the recycler view's tag, so each path that restarts
 * the list writes 0 there before it sends a request. An optional RefreshCallback is told, with
 * each request, whether a filter is in effect.
 */
package com.cq.xiangwan.fragment.find;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.FindCircleAdapter;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.RequestCircleList;
import com.cq.xiangwan.mvp.fragment.contract.CircleContract;
import com.cq.xiangwan.mvp.fragment.presenter.CirclePresenter;
import com.cq.xiangwan.widget.popupwindow.CircleFilterPopupWindow;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.Arrays;
import java.util.List;

public class CircleFragment extends MVPBaseFragment<CircleContract.View, CirclePresenter> implements CircleContract.View {
    /**
     * CircleFragment_ViewBinding assigns both views from the layout; initData and every listener
     * use them without null checks, so they must be bound first.
     */
    SwipeRefreshLayout srfCircleList;
    RecyclerView rvCircleList;

    private FindCircleAdapter circleAdapter;
    /**
     * Filter choices offered by the popup. They are loaded from the default_activity_type array on
     * the first showFilterPopup unless setActivityTypes supplied a list before that.
     */
    private List<String> activityTypes;
    /**
     * Current filter state. With selectedFilters null or empty and filterType 0, loadPage sends an
     * unfiltered request.
     */
    private List<String> selectedFilters;
    private int filterType = 0;
    /**
     * Optional listener notified by loadPage; while it is null the notification is skipped.
     */
    private RefreshCallback refreshCallback;

    public interface RefreshCallback {
        void onResult(boolean filtered);
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_circle;
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_circle;
    }

    @Override
    protected void initData() {
        // The loading layout serves as the empty view until the first response, when
        // showActivityList or showError replaces it. The header is a placeholder view sized from
        // qb_px_8 that sits above the items.
        rvCircleList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        circleAdapter = new FindCircleAdapter((BaseActivity) getHostActivity());
        circleAdapter.bindToRecyclerView(rvCircleList);
        circleAdapter.setLoadMoreView(new SpaceLoadMoreView());
        circleAdapter.setEmptyView(R.layout.layout_loading_view);
        circleAdapter.addHeaderView(EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(), AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));

        // the list's tag holds the index of the last requested page
        rvCircleList.setTag(R.id.rvCircleList, 0);
        // The first load is always unfiltered and bypasses loadPage, so the RefreshCallback is not
        // called for it.
        presenter.loadCircleList(new RequestCircleList(0));
    }

    @Override
    protected void initListener() {
        // The next page is tag + 1 and is stored after the request goes out: from tag 2 the list
        // asks for page 3 and the tag becomes 3. Load-more requests carry whatever filters are
        // current.
        circleAdapter.setOnLoadMoreListener(() -> {
            int page = (int) rvCircleList.getTag(R.id.rvCircleList) + 1;
            loadPage(page);
            rvCircleList.setTag(R.id.rvCircleList, page);
        }, rvCircleList);
        // Pull-to-refresh restarts from page 0 and keeps the current filter.
        srfCircleList.setOnRefreshListener(() -> {
            rvCircleList.setTag(R.id.rvCircleList, 0);
            loadPage(0);
        });
        // Item taps and child taps both open CircleHomeActivity with the circle id under KEY_ID,
        // written into the inherited extras bundle; a null item is ignored.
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

    /**
     * Opens the filter popup seeded with the current choices. On confirm, the new filters and type
     * replace the stored ones and the list restarts at page 0.
     */
    public void showFilterPopup() {
        if (activityTypes == null) {
            activityTypes = Arrays.asList(AppUtils.getStringArray(R.array.default_activity_type));
        }
        CircleFilterPopupWindow popup = new CircleFilterPopupWindow(
                (BaseActivity) getHostActivity(), activityTypes, selectedFilters, filterType);
        popup.setOnConfirmListener((filters, type) -> {
            selectedFilters = filters;
            filterType = type;
            rvCircleList.setTag(R.id.rvCircleList, 0);
            loadPage(0);
        });
        popup.show();
    }

    public void setActivityTypes(List<String> types) {
        this.activityTypes = types;
    }

    /**
     * A request counts as filtered when any filter string is selected or filterType is above 0.
     * For example, an empty list with type 2 still sends the three-argument request, while null
     * with type 0 sends RequestCircleList(page). The callback fires as the request is sent, before
     * any result arrives, and it fires for load-more pages as well as reloads.
     */
    private void loadPage(int page) {
        boolean hasFilter = !RegexUtils.isListEmpty(selectedFilters) || filterType > 0;
        if (hasFilter) {
            presenter.loadCircleList(new RequestCircleList(page, selectedFilters, filterType));
        } else {
            presenter.loadCircleList(new RequestCircleList(page));
        }
        if (refreshCallback != null) {
            refreshCallback.onResult(hasFilter);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showErrorMessage(msg);
        srfCircleList.setRefreshing(false);
        // The network-error view replaces the empty view, so it appears only while the adapter
        // holds no items. Its retry shows the loader and restarts at page 0 with the current
        // filter.
        circleAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvCircleList.setTag(R.id.rvCircleList, 0);
            loadPage(0);
        }));
    }

    @Override
    public void showActivityList(boolean isFromError, boolean noMore, List<CircleActivityBean> circleBeans) {
        hideLoading();
        circleAdapter.loadMoreComplete();
        if (isFromError) {
            circleAdapter.addData(circleBeans);
        } else {
            srfCircleList.setRefreshing(false);
            circleAdapter.setNewData(circleBeans);
        }
        // loadMoreEnd comes after loadMoreComplete, so the footer switches to its end state
        // instead of staying in loading.
        if (noMore) {
            circleAdapter.loadMoreEnd();
        }
        circleAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common));
    }

    @Override
    protected void onStringEvent(String event) {
        // Only the two refresh keys have any effect; every other string is ignored.
        switch (event) {
            case "REFRESH_CIRCLE_LIST_TO_TOP":
                rvCircleList.scrollToPosition(0);
                // falls through to reload the list
            case "REFRESH_CIRCLE_LIST":
                // A null presenter ends handling before the spinner, the tag or a request are
                // touched.
                if (presenter == null) {
                    return;
                }
                // The spinner is shown because this reload is not started by a gesture. It
                // requests page 0 with the current filter.
                srfCircleList.setRefreshing(true);
                rvCircleList.setTag(R.id.rvCircleList, 0);
                loadPage(0);
                break;
            default:
                break;
        }
    }
}
