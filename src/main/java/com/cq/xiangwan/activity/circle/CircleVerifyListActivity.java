/*
 * Screen that lists the user's circle review requests, loaded page by page through the presenter,
 * whose results come back through the view callbacks below. The current page index lives in a view
 * tag on the RecyclerView. Pull-to-refresh resets it to 0, each load-more raises it by one, and a
 * failed load-more lowers it again. Deleting a row and pressing the title-bar button both show the
 * loading indicator until showVerifyCount, showVerifyEmpty, showApproveError or showRejectError
 * hides it. initData uses the adapter that initViews creates, so initViews must run first.
 */
package com.cq.xiangwan.activity.circle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.CircleVerifyAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.activity.contract.CircleVerifyContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleVerifyPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

/**
 * 圈子审核动态页面
 */
public class CircleVerifyListActivity extends MVPBaseActivity<CircleVerifyContract.View, CircleVerifyPresenter> implements CircleVerifyContract.View {

    /**
     * Created and bound to the list in initViews. Every listener set in initData depends on it.
     */
    private CircleVerifyAdapter adapter;

    SwipeRefreshLayout srlApplyCircle;

    RecyclerView rvApplyCircle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_verify_list;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_verify_list;
    }

    @Override
    protected void initData() {
        // The tag is advanced before the response arrives. For example, with tag 2 this requests
        // page 3 and stores 3. showVerifyError undoes the step if that request fails.
        adapter.setOnLoadMoreListener(() -> {
            // 页码保存在列表的 tag 中,未设置时从第 0 页开始
            Object pageTag = rvApplyCircle.getTag(R.id.rvApplyCircle);
            int currentPage = pageTag instanceof Integer ? (Integer) pageTag : 0;
            presenter.loadVerifyList(PaginationRequestVo
                    .getInstance(currentPage + 1));
            rvApplyCircle.setTag(R.id.rvApplyCircle, currentPage + 1);
        }, rvApplyCircle);

        srlApplyCircle.setOnRefreshListener(() -> {
            // Resetting to 0 makes the next load-more after a refresh ask for page 1.
            rvApplyCircle.setTag(R.id.rvApplyCircle, 0);
            presenter.loadVerifyList(PaginationRequestVo.getInstance(0));
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CircleVerifyBean bean = adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                // Type 1 opens the circle's home screen keyed by circle id. Any other type opens
                // the review-state screen keyed by the request's own id.
                if (bean.getType() == 1) {
                    bundle.putString("KEY_ID", bean.getCircleId());
                    openActivityWithBundle(CircleHomeActivity.class, bundle);
                } else {
                    bundle.putString("KEY_ID", bean.getId());
                    openActivityWithBundle(CircleVerifyStateActivity.class, bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            CircleVerifyBean bean = adapter.getItem(position);
            if (bean != null) {
                // 首先判断组件的类型,如果是删除,则直接调用删除接口
                if (view.getId() == R.id.btCircleDelete) {
                    showLoading();
                    // The adapter position goes to the presenter and returns as the argument of
                    // showVerifyCount, which removes that row.
                    presenter.removeVerifyRequest(position, bean.getId());
                    // The loading indicator shown here is hidden by showVerifyCount or
                    // showApproveError.
                } else if (view.getId() == R.id.tvOperateResultFailed) {
                    // 如果是显示信息,则直接显示提示框
                    DialogUtils.show(CircleVerifyListActivity.this, bean.getResultStr());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // 显示标题信息
        setTitleFromRes(R.string.apply_circle_title);
        // 显示主要的信息
        getTitleBar().getRightButton().setText(R.string.apply_circle_create)
                .setOnClickListener(v -> {
                    showLoading();
                    presenter.loadVerifyInfo();
                });
        // 设置列表的逻辑
        rvApplyCircle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleVerifyAdapter();
        adapter.bindToRecyclerView(rvApplyCircle);
        // Spacer header of qb_px_8 height above the first row.
        adapter.addHeaderView(EmptyStateViews.createPlaceholderView(this, AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
        // The loading layout serves as the empty view until the first response replaces it.
        adapter.setEmptyView(R.layout.layout_loading_view);
        // 显示请求列表的信息
        presenter.loadVerifyList(PaginationRequestVo.getInstance(0));
    }

    @Override
    public void showVerifyCount(int verifyCount) {
        hideLoading();
        // adapter.remove is only called while the list is idle, that is, not laying out and not
        // scrolling. Otherwise the count is skipped for this call.
        if (!rvApplyCircle.isComputingLayout() && (rvApplyCircle.getScrollState()
                == RecyclerView.SCROLL_STATE_IDLE)) {
            // The int received here is the position passed to removeVerifyRequest and is used as
            // the row index to remove.
            adapter.remove(verifyCount);
        }
        // The success toast is shown even when the removal above was skipped.
        showToastRes(R.string.apply_circle_delete_success, BaseActivity.ToastType.SHORT_SUCCESS);
    }

    @Override
    public void showApproveError(String errorMsg) {
        hideLoading();
        showShortFailedToast(errorMsg);
    }

    @Override
    public void showVerifyEmpty() {
        hideLoading();
        openActivity(CircleCreateActivity.class);
    }

    @Override
    public void showVerifyList(boolean hasNextPage, boolean lastPage,
                               List<CircleVerifyBean> dataList) {
        // After any successful load, an empty list shows this view. Its action posts
        // "TO_FIND_FRAGMENT" and closes this screen.
        adapter.setEmptyView(EmptyStateViews.createVerifyView(this, () -> {
            EventBusHelper.postMessage("TO_FIND_FRAGMENT");
            finish();
        }));
        // 重置信息
        adapter.loadMoreComplete();
        // 判断是否是下拉刷新
        if (hasNextPage) {
            // When hasNextPage is true the page is appended. Otherwise the whole list is replaced
            // and the refresh spinner stops.
            adapter.addData(dataList);
        } else {
            srlApplyCircle.setRefreshing(false);
            adapter.setNewData(dataList);
        }
        // 判断是否为最后一页
        if (lastPage) {
            // Stops further load-more callbacks until a new data set arrives.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showVerifyError(String errorMsg) {
        // A failed load-more gives its page back, so the next load-more asks for it again.
        Object pageTag = rvApplyCircle.getTag(R.id.rvApplyCircle);
        // The step-back applies only to a load-more failure, since a refresh has already reset the
        // tag to 0. Example: a failed request for page 3 leaves tag 3, which becomes 2, so the
        // next load-more asks for page 3 again.
        if (!srlApplyCircle.isRefreshing() && pageTag instanceof Integer && (Integer) pageTag > 0) {
            rvApplyCircle.setTag(R.id.rvApplyCircle, (Integer) pageTag - 1);
            adapter.loadMoreFail();
        }
        srlApplyCircle.setRefreshing(false);
        showShortFailedToast(errorMsg);
        // The retry view shows the refresh spinner and reloads page 0.
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            srlApplyCircle.setRefreshing(true);
            presenter.loadVerifyList(PaginationRequestVo.getInstance(0));
        }));
    }

    @Override
    public void showRejectError(String errorMsg) {
        // A rejected create request is shown in a titled dialog rather than a toast.
        hideLoading();
        DialogUtils.showWithTitle(this, AppUtils.getString(R.string.me_circle_create_failed),
                errorMsg);
    }
}
