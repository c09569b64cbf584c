/*
 * Shows the current user's circles in a paged list whose first row is always a placeholder bean,
 * and reports finished or failed loads to the parent through RefreshCallback. MeCirclePresenter
 * does the loading and deleting and answers through the contract methods here. The current page
 * number is stored as a view tag on the list under R.id.rvCircleList, and every full reload resets
 * it to 0. Network loads start only while HttpManager reports debug mode. initData must run before
 * initListener, because the listeners attach to the adapter that initData creates.
 */
package com.cq.xiangwan.fragment.me;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.widget.loadmore.EndLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.MyCircleAdapter;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.circle.CircleManageActivity;
import com.cq.xiangwan.activity.circle.CircleVerifyListActivity;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.fragment.main.MeFragment;
import com.cq.xiangwan.mvp.fragment.contract.MeCircleContract;
import com.cq.xiangwan.mvp.fragment.presenter.MeCirclePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeCircleFragment extends MVPBaseFragment<MeCircleContract.View, MeCirclePresenter> implements MeCircleContract.View {

    SwipeRefreshLayout srfCircleList;
    RecyclerView rvCircleList;

    private MyCircleAdapter circleAdapter;
    /**
     * Gets onRefreshDone after a list load succeeds (showActivityList) or fails (showToast); when
     * null, no one is told.
     */
    private MeFragment.RefreshCallback callback;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_me_circle;
    }

    @Override
    protected int getPageTitleRes() {

        return R.string.fragment_name_me_circle;
    }

    @Override
    public void showError(String error) {

        hideLoading();
        showFailToast(error);
    }

    @Override
    public boolean isEventBusEnabled() {

        return true;
    }

    @Override
    protected void onStringEvent(String event) {

        // REFRESH_MY_CIRCLE_LIST restarts from page 0, shows the spinner and reloads the count,
        // while REFRESH_ME_CIRCLE_VERIFY_NUM reloads only the count. Both are ignored before the
        // presenter exists or outside debug mode.
        switch (event) {
            case "REFRESH_MY_CIRCLE_LIST":
                if (presenter != null && HttpManager.getInstance().isDebug()) {
                    rvCircleList.setTag(R.id.rvCircleList, 0);
                    srfCircleList.setRefreshing(true);
                    presenter.loadMyCircles(PaginationRequestVo.getInstance(0));
                    presenter.loadCircleCount();
                }
                break;
            case "REFRESH_ME_CIRCLE_VERIFY_NUM":
                if (presenter != null && HttpManager.getInstance().isDebug())
                    presenter.loadCircleCount();
                break;
        }
    }

    public void setCallback(MeFragment.RefreshCallback callback) {

        this.callback = callback;
    }

    @Override
    public void showActivityList(List<CircleActivityBean> circleActivityBeans) {

        // Rebuilds the whole list rather than appending to it. Row 0 is a fresh placeholder bean
        // and the loaded beans follow it, so 3 results give 4 rows and a null or empty result
        // gives only the placeholder.
        hideLoading();
        circleAdapter.loadMoreComplete();
        List<CircleActivityBean> actList = new ArrayList<>();
        srfCircleList.setRefreshing(false);
        actList.add(new CircleActivityBean());
        if (!RegexUtils.isListEmpty(circleActivityBeans))
            actList.addAll(circleActivityBeans);
        circleAdapter.setNewData(actList);
        // Marks the list as having no further pages after each answer.
        circleAdapter.loadMoreEnd();
        if (callback != null)
            callback.onRefreshDone();
    }

    @Override
    public void updateCircleCount(int position) {

        hideLoading();
        // Removes the row whose position the delete click handed to the presenter, then shows the
        // cancel-success toast.
        circleAdapter.remove(position);
        showToastRes(R.string.me_circle_cancel_success, BaseActivity.ToastType.SHORT_SUCCESS);
    }

    @Override
    protected void initData() {

        // The swipe gesture is turned off, so the refresh listener in initListener fires only if
        // the layout is enabled elsewhere. The spinner can still be shown in code, as the bus
        // handler does.
        srfCircleList.setEnabled(false);
        srfCircleList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        rvCircleList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Starts with one placeholder bean so that row 0 exists before any data arrives;
        // showActivityList keeps that row on every load.
        circleAdapter = new MyCircleAdapter(Collections.singletonList(new CircleActivityBean()));
        circleAdapter.setLoadMoreView(new EndLoadMoreView());
        circleAdapter.bindToRecyclerView(rvCircleList);
        // The page tag has to exist before the first load-more, because that listener casts it to
        // int and a null tag would fail.
        rvCircleList.setTag(R.id.rvCircleList, 0);
        if (HttpManager.getInstance().isDebug()) {
            presenter.loadMyCircles(PaginationRequestVo.getInstance(0));
            presenter.loadCircleCount();
        }
    }

    @Override
    protected void initListener() {

        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleActivityBean circleActivityBean = circleAdapter.getItem(position);
            if (circleActivityBean != null) {
                // Item type 1 first sends payload 0 to row 0, the same payload channel
                // showFollowCount uses for its count, and then opens the verify list. Other rows
                // open the circle's home page unless their state is 1, in which case the click
                // does nothing.
                if (circleActivityBean.getItemType() == 1) {
                    circleAdapter.notifyItemChanged(0, 0);
                    navigateTo(CircleVerifyListActivity.class);
                } else {
                    if (circleActivityBean.getState() != 1) {
                        extras.putString("KEY_ID", circleActivityBean.getId());
                        navigateWithBundle(CircleHomeActivity.class, extras);
                    }
                }
            }
        });
        circleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CircleActivityBean circleActivityBean = circleAdapter.getItem(position);
            if (circleActivityBean != null) {
                switch (view.getId()) {
                    case R.id.btCircleManager:
                        extras.putString("KEY_ID", circleActivityBean.getId());
                        navigateWithBundle(CircleManageActivity.class, extras);
                        break;
                    case R.id.btCircleDelete:
                        showLoading();
                        // A circleRole of 0 dismisses the circle and any other role removes it.
                        // The position is sent along with the request.
                        if (circleActivityBean.getCircleRole() == 0)
                            presenter.dismissCircle(position, circleActivityBean.getId());
                        else
                            presenter.removeCircle(position, circleActivityBean.getId());
                        break;
                }
            }
        });
        circleAdapter.setOnLoadMoreListener(() -> {
            // Moves to the next page: with the tag at 2, page 3 is requested and 3 is stored back.
            int tag = (int) rvCircleList.getTag(R.id.rvCircleList);
            presenter.loadMyCircles(PaginationRequestVo.getInstance(++tag));
            rvCircleList.setTag(R.id.rvCircleList, tag);
            presenter.loadCircleCount();
        }, rvCircleList);
        srfCircleList.setOnRefreshListener(() -> {
            // Resets to page 0 before reloading, so the next load-more asks for page 1.
            rvCircleList.setTag(R.id.rvCircleList, 0);
            presenter.loadMyCircles(PaginationRequestVo.getInstance(0));
            presenter.loadCircleCount();
        });
    }

    @Override
    public void showFollowCount(int count) {

        // Row 0 receives the count as a partial-update payload. The update is skipped while the
        // list is laying out or scrolling, because RecyclerView rejects adapter notifications
        // during layout; a skipped count is simply dropped.
        if (!rvCircleList.isComputingLayout() && rvCircleList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
            circleAdapter.notifyItemChanged(0, count);
    }

    @Override
    public void showUnreadCount(int position) {

        hideLoading();
        circleAdapter.remove(position);
        showToastRes(R.string.me_circle_quit_success, BaseActivity.ToastType.SHORT_SUCCESS);
    }

    @Override
    public void showToast(String msg) {

        // On failure, stops the spinner and still notifies the callback, so the parent hears about
        // a failed load the same way as a successful one.
        srfCircleList.setRefreshing(false);
        showFailToast(msg);
        if (callback != null)
            callback.onRefreshDone();
    }
}
