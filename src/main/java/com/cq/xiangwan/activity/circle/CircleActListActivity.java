/*
 * Shows a circle's events in a paged list with pull-to-refresh, loading pages through the
 * presenter and rendering what comes back. initViews reads the circle id and title from the
 * intent, shows a loading placeholder, stores page 0 and asks for the first page. initData wires
 * load-more, refresh and the item and child click handlers. The current page number is shared
 * through the RecyclerView's tag, which load-more, refresh, the error retry and showListError all
 * read or reset. Results arrive in showActivityList or showListError, which settle the refresh
 * spinner, the load-more state and the empty view.
 */
package com.cq.xiangwan.activity.circle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.RequestHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.xwevent.adapter.XWEventAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.CircleActListContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleActListPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

public class CircleActListActivity extends MVPBaseActivity<CircleActListContract.View, CircleActListPresenter> implements CircleActListContract.View {

    SwipeRefreshLayout srfCircleActList;
    RecyclerView rvCircleActList;

    /**
     * Taken from the "KEY_ID" extra and passed to every page request; it is null when the extra is
     * absent.
     */
    private String circleId;
    private XWEventAdapter eventAdapter;


    @Override
    protected void initViews() {
        circleId = getIntent().getStringExtra("KEY_ID");
        setTitle(getIntent().getStringExtra("TITLE"));

        rvCircleActList.setLayoutManager(new LinearLayoutManager(this));
        eventAdapter = new XWEventAdapter(true);
        eventAdapter.bindToRecyclerView(rvCircleActList);

        // The loading layout stands in as the empty view until the first response replaces it with
        // either the empty-text view or the network-error view.
        eventAdapter.setEmptyView(R.layout.layout_loading_view);
        eventAdapter.setLoadMoreView(new SpaceLoadMoreView());
        // the current page number is kept in the list's tag
        rvCircleActList.setTag(R.id.rvCircleActList, 0);
        // The one-argument getListPage overload is used for every first-page load here: initial,
        // refresh and error retry.
        presenter.loadCircleActs(RequestCircleActBean.getListPage(circleId));
    }

    @Override
    protected void initData() {
        eventAdapter.setOnLoadMoreListener(() -> {
            // Reads the stored page, requests the next one and only then stores it. For example,
            // tag 0 requests page 1 and leaves the tag at 1, which showListError steps back if
            // that request fails.
            int page = (Integer) rvCircleActList.getTag(R.id.rvCircleActList);
            presenter.loadCircleActs(RequestCircleActBean.getListPage(circleId, ++page));
            rvCircleActList.setTag(R.id.rvCircleActList, page);
        }, rvCircleActList);
        // A refresh resets the page counter to 0 so that the next load-more after it asks for page
        // 1 again.
        srfCircleActList.setOnRefreshListener(() -> {
            rvCircleActList.setTag(R.id.rvCircleActList, 0);
            presenter.loadCircleActs(RequestCircleActBean.getListPage(circleId));
        });

        // A tap on a row opens the event detail with its activity id and list position; rows the
        // adapter returns as null are ignored.
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            RequestHelper.fetchByType(21);
            XWEventBean bean = eventAdapter.getItem(position);
            if (bean != null){
                Bundle bundle = new Bundle();
                bundle.putString("ACTIVITY_ID", bean.getActivityId());
                bundle.putInt("POSITION", position);
                openActivityWithBundle(XWEventDetailActivity.class, bundle);
            }
        });

        eventAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are dropped while ThrottleUtils.isRecentScroll(500L) reports true.
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }
            XWEventBean bean = eventAdapter.getItem(position);
            if (bean != null) {
                switch (view.getId()) {
                    // The enter button opens the same detail screen as a row tap, plus
                    // OPEN_ENTER_DIALOG set to true.
                    case R.id.btAddEnter: {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("OPEN_ENTER_DIALOG", true);
                        bundle.putInt("POSITION", position);
                        bundle.putString("ACTIVITY_ID", bean.getActivityId());
                        openActivityWithBundle(XWEventDetailActivity.class, bundle);
                        break;
                    }
                    // The head icon reacts only for events with no circle. If the creator is the
                    // cached current user, MainActivity is opened with HOME_PAGE 3 and the method
                    // returns; otherwise the creator's UserHomeActivity is opened.
                    case R.id.ivXWEventHeadIcon: {
                        if (bean.getCircle() == null) {
                            Bundle bundle = new Bundle();
                            UserBean userBean = CacheManager.getInstance().getCurrentUser();
                            if (userBean != null && userBean.getId().equals(bean.getCreator().getId())) {
                                bundle.putInt("HOME_PAGE", 3);
                                openActivityWithBundle(MainActivity.class, bundle);
                                return;
                            }
                            bundle.putString("USER_ID", bean.getCreator().getId());
                            openActivityWithBundle(UserHomeActivity.class, bundle);
                        }
                    }
                    // This break sits outside the head-icon block, so that case always ends here,
                    // whichever branch ran inside it.
                    break;
                    // Both crew views open the detail without the enter-dialog flag.
                    case R.id.sivXWEventCrew:
                    case R.id.sivXWEventCrewBig: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("POSITION", position);
                        bundle.putString("ACTIVITY_ID", bean.getActivityId());
                        openActivityWithBundle(XWEventDetailActivity.class, bundle);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showListError(String msg) {
        hideLoading();
        showShortFailedToast(msg);
        srfCircleActList.setRefreshing(false);
        // A failed load-more steps the page back so that its retry asks for the same page again.
        if (eventAdapter.isLoading()) {
            int page = (Integer) rvCircleActList.getTag(R.id.rvCircleActList);
            // For example, a failed request for page 2 leaves the tag at 2; it drops to 1, so the
            // next load-more asks for page 2 again. Math.max keeps the tag at or above 0.
            rvCircleActList.setTag(R.id.rvCircleActList, Math.max(0, page - 1));
            eventAdapter.loadMoreFail();
        }
        // The retry in the error view shows the spinner, resets the page to 0 and reloads the
        // first page, like a manual refresh.
        eventAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            srfCircleActList.setRefreshing(true);
            rvCircleActList.setTag(R.id.rvCircleActList, 0);
            presenter.loadCircleActs(RequestCircleActBean.getListPage(circleId));
        }));
    }

    @Override
    public void showActivityList(boolean isLoadMore, boolean isLastPage, List<XWEventBean> list) {
        hideLoading();
        // Load-more is marked complete before the data changes, so a further load-more can start
        // after this page.
        eventAdapter.loadMoreComplete();
        srfCircleActList.setRefreshing(false);
        // A first-page result replaces the whole list, and a load-more result is appended to it.
        if (!isLoadMore) {
            eventAdapter.setNewData(list);
        } else {
            eventAdapter.addData(list);
        }
        // On the last page, loadMoreEnd stops further load-more requests until a refresh replaces
        // the data.
        if (isLastPage) {
            eventAdapter.loadMoreEnd();
        }
        // After any successful response, the empty view becomes the common empty text, so an empty
        // result shows that text instead of the loading layout.
        eventAdapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_common));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_act_list;
    }

    @Override
    protected boolean isPageStatisticsEnabled() {
        return true;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_act_list;
    }

}
