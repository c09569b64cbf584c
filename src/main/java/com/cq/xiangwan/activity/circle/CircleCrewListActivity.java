/*
 * Shows the paged member list of a circle, with keyword search, follow toggling and a header for
 * the circle. The current page number is kept as a tag on the RecyclerView under key
 * R.id.rvCircleCrewList. Refresh, search, clear and retry reset it to 0, while load-more requests
 * page+1 and stores it. searchKeyword decides whether each reload sends a keyword, so it has to
 * follow the search box. Presenter results come back through showCrewList, showCrewError,
 * updateCrewState and updateCrewRole, which end loading and update the adapter.
 */
package com.cq.xiangwan.activity.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.CircleCrewListAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.sharing.SimpleTextWatcher;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserCircleBean;
import com.cq.xiangwan.entity.user.UserIntroductionBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCrewListContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleCrewListPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.DividerDecoration;

import java.util.List;

/**
 * 部落成员列表
 */

public class CircleCrewListActivity extends MVPBaseActivity<CircleCrewListContract.View, CircleCrewListPresenter> implements CircleCrewListContract.View {

    LinearLayout rlCircleCrewSearch;
    EditText etSearch;
    ImageView ivClear;
    TextView tvSearch;
    SwipeRefreshLayout srfCircleCrewList;
    RecyclerView rvCircleCrewList;
    RelativeLayout rlCircleInfo;
    TextView tvCircleName;
    TextView tvCircleIntroduction;
    RoundImageView ivCircleHeadIcon;
    /**
     * 成员适配器
     */
    private CircleCrewListAdapter crewAdapter;
    /**
     * 部落ID
     */
    private String circleId;
    /**
     * Parsed from the id suffix in initViews; stays 0 when there is no suffix or the suffix is not
     * a number.
     */
    private int circleType = 0;
    /**
     * Null or empty means no filter. searchCrew sets it, and the clear button or an emptied search
     * box clears it.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_crew_list;
    }

    @Override
    protected boolean isPageStatisticsEnabled() {
        return true;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_crew_list;
    }

    @Override
    protected void initViews() {
        setTitle(getIntent().getStringExtra("TITLE"));
        crewAdapter = new CircleCrewListAdapter();
        rvCircleCrewList.setLayoutManager(new LinearLayoutManager(this));
        crewAdapter.bindToRecyclerView(rvCircleCrewList);
        crewAdapter.setLoadMoreView(new SpaceLoadMoreView());
        crewAdapter.setEmptyView(R.layout.layout_loading_view);
        rvCircleCrewList.addItemDecoration(new DividerDecoration(false));
        circleId = getIntent().getStringExtra("KEY_ID");
        rvCircleCrewList.setTag(R.id.rvCircleCrewList, 0);
        // An id of 25 or more characters is split: the characters from index 24 on become the
        // type, the first 24 become the circle id, and the header is loaded. Example: a
        // 24-character id followed by "1" gives circleType 1. Shorter ids hide the header and keep
        // type 0.
        if (circleId.length() >= 25) {
            showLoading();
            try {
                circleType = Integer.parseInt(circleId.substring(24));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            circleId = circleId.substring(0, 24);
            // 获取部落详情
            presenter.loadCircle(circleId);
        } else {
            rlCircleInfo.setVisibility(View.GONE);
        }
        // The first page is requested in both cases, after circleId and circleType are settled.
        presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId));
    }

    @Override
    protected void initData() {
        crewAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced when the request is sent, not when it returns. The keyword is
            // passed only while a search is active.
            int page = (int) rvCircleCrewList.getTag(R.id.rvCircleCrewList);
            if (!TextUtils.isEmpty(searchKeyword)) {
                presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId, page + 1, searchKeyword));
            } else {
                presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId, page + 1));
            }
            rvCircleCrewList.setTag(R.id.rvCircleCrewList, page + 1);
        }, rvCircleCrewList);
        // Pull-to-refresh restarts from page 0 with the same search state.
        srfCircleCrewList.setOnRefreshListener(() -> {
            rvCircleCrewList.setTag(R.id.rvCircleCrewList, 0);
            if (!TextUtils.isEmpty(searchKeyword)) {
                presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId, searchKeyword));
            } else {
                presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId));
            }
        });
        crewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btCircleCrewFollow) {
                UserCircleBean item = crewAdapter.getItem(position);
                if (item != null) {
                    // When logged out, the login page opens and the follow toggle is kept in
                    // AppUtils.pendingTask instead of running now. Position and user are captured
                    // as they are at tap time.
                    if (CacheManager.getInstance().needsLogout()) {
                        openActivity(LoginActivity.class);
                        AppUtils.pendingTask = () -> toggleFollow(position, item.getCqUser());
                    } else {
                        toggleFollow(position, item.getCqUser());
                    }
                }
            }
        });
        // 搜索
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Both key-down and key-up of Enter or Search are consumed, but only key-up searches,
            // so one press runs one search.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    searchCrew();
                }
                return true;
            }
            return false;
        });
        // 部落成员
        crewAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserCircleBean item = crewAdapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                // 是否当前登录用户
                UserBean currentUser = CacheManager.getInstance().getCurrentUser();
                // The current user's own entry opens MainActivity with HOME_PAGE 3 instead of a
                // user home page.
                if (currentUser != null && currentUser.getId().equals(item.getUserId())) {
                    bundle.putInt("HOME_PAGE", 3);
                    openActivityWithBundle(MainActivity.class, bundle);
                } else {
                    // 跳转到用户主页
                    bundle.putString("USER_ID", item.getUserId());
                    openActivityWithBundle(UserHomeActivity.class, bundle);
                }
            }
        });
        // 搜索
        tvSearch.setOnClickListener(v -> searchCrew());
        // 清除搜索
        ivClear.setOnClickListener(v -> {
            // The keyword is reset before setText, so the reload that setText triggers through the
            // text watcher below is unfiltered as well.
            searchKeyword = null;
            etSearch.setText("");
            ivClear.setVisibility(View.GONE);
            showLoading();
            rvCircleCrewList.setTag(R.id.rvCircleCrewList, 0);
            presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId));
        });
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a reload. Typing text does not search by itself; it
                // only shows the clear icon.
                boolean hasContent = s.length() > 0;
                if (!hasContent) {
                    searchKeyword = null;
                    showLoading();
                    rvCircleCrewList.setTag(R.id.rvCircleCrewList, 0);
                    presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId));
                }
                ivClear.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            }
        });
        // 部落首页
        rlCircleInfo.setOnClickListener(v -> {
            // The header is visible only when initViews split the id, so the id sent here is the
            // trimmed 24-character one.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ID", circleId);
            openActivityWithBundle(CircleHomeActivity.class, bundle);
        });
    }

    /**
     * An empty box leaves searchKeyword empty, which every reload treats as no search, and sends
     * no request.
     */
    private void searchCrew() {
        searchKeyword = etSearch.getText().toString();
        if (!TextUtils.isEmpty(searchKeyword)) {
            rvCircleCrewList.setTag(R.id.rvCircleCrewList, 0);
            showLoading();
            presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId, searchKeyword));
        }
    }

    /**
     * 关注/取关
     *
     * @param position 操作位置
     * @param user     操作目标
     */
    private void toggleFollow(int position, UserIntroductionBean user) {
        if (user != null) {
            showLoading();
            // A relationship of 1 or 3 counts as followed and sends an unfollow; any other value
            // sends a follow.
            if (user.getRelationship() == 1 || user.getRelationship() == 3) {
                presenter.updateRelation(position, RequestRelationBean.getUnFollow(user.getId()));
            } else {
                presenter.updateRelation(position, RequestRelationBean.getFollow(user.getId()));
            }
        }
    }

    @Override
    public void showCircleDetail(CircleBean result) {
        rlCircleInfo.setVisibility(View.VISIBLE);
        tvCircleName.setText(result.getName());
        tvCircleIntroduction.setText(result.getIntroduction());
        ImageLoader.load(result.getImage()).into(ivCircleHeadIcon);
    }

    @Override
    public void showCrewList(boolean isLoadMore, boolean hasMore, List<UserCircleBean> crewList) {
        // Ends every loading indicator first. A first page replaces the data, and later pages are
        // appended.
        hideLoading();
        crewAdapter.loadMoreComplete();
        srfCircleCrewList.setRefreshing(false);
        if (!isLoadMore) {
            // 刷新
            crewAdapter.setNewData(crewList);
        } else {
            // 加载更多
            crewAdapter.addData(crewList);
        }
        if (hasMore) {
            crewAdapter.loadMoreEnd();
        }
        // Replaces the initial loading view, so an empty result shows the empty text.
        crewAdapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_common));
    }

    @Override
    public void showLoadError(String msg) {
        showShortFailedToast(msg);
    }

    @Override
    public void updateCrewState(int position, boolean isFollow) {
        hideLoading();
        // After a follow change, other lists are told to refresh. The cached relationship becomes
        // 1 or -1, so the next tap makes toggleFollow send the opposite request, and the flag is
        // passed as the change payload.
        EventBusHelper.postMessage("REFRESH_USER_LIST");
        UserCircleBean item = crewAdapter.getItem(position);
        if (item != null) {
            item.getCqUser().setRelationship(isFollow ? 1 : -1);
            crewAdapter.notifyItemChanged(position, isFollow);
        }
    }

    @Override
    public void updateCrewRole(int position, boolean isAdd) {
        hideLoading();
        EventBusHelper.postMessage("REFRESH_USER_LIST");
        UserCircleBean item = crewAdapter.getItem(position);
        if (item != null) {
            // Relationship becomes 0 when isAdd is true and -1 otherwise, and a success toast for
            // blocked or unblocked follows.
            item.getCqUser().setRelationship(isAdd ? 0 : -1);
            crewAdapter.notifyItemChanged(position, item.getCqUser().getRelationship() == 1);
            if (isAdd) {
                showToastRes(R.string.user_home_blocked, BaseActivity.ToastType.SHORT_SUCCESS);
            } else {
                showToastRes(R.string.user_home_unblock, BaseActivity.ToastType.SHORT_SUCCESS);
            }
        }
    }

    @Override
    public void showCrewError(String msg) {
        hideLoading();
        showShortFailedToast(msg);
        srfCircleCrewList.setRefreshing(false);
        // The error view retries from page 0 with the current search state and shows the refresh
        // spinner meanwhile.
        crewAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            srfCircleCrewList.setRefreshing(true);
            rvCircleCrewList.setTag(R.id.rvCircleCrewList, 0);
            if (!TextUtils.isEmpty(searchKeyword)) {
                presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId, searchKeyword));
            } else {
                presenter.loadCrewList(new RequestCircleCrewListBean(circleType, circleId));
            }
        }));
    }

    @Override
    public void showRemoveError(String msg) {
        hideLoading();
        showShortFailedToast(msg);
    }
}
