/*
 * Shows event search results for a keyword in a paged list. It routes taps on a result to the
 * event detail, circle, user or own home screens, or to audio playback. search sends page 0, the
 * load-more listener sends later pages, and the presenter answers with showSearchResults or
 * showSearchError. The page index is kept in the recycler view's tag. An EventBus subscriber
 * replaces a single result when an UpdateXWEventListBean with an in-range position arrives.
 */
package com.cq.xiangwan.fragment.find;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.xwevent.adapter.XWEventAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.search.RequestSearchBean;
import com.cq.xiangwan.entity.xwevent.UpdateXWEventListBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.SearchContract;
import com.cq.xiangwan.mvp.activity.presenter.SearchPresenter;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends MVPBaseFragment<SearchContract.View, SearchPresenter> implements SearchContract.View {
    /**
     * search tolerates this being null, but initData and the listeners do not.
     */
    RecyclerView rvSearchResultList;
    private XWEventAdapter searchAdapter;
    private String keyword;

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_search;
    }

    /**
     * Stores the keyword and resets the page tag only if the list exists. A page 0 search is sent
     * only for a non-empty keyword, and the loader stays visible until a result or an error.
     */
    public void search(String s) {
        this.keyword = s;
        Logger.logError(tag+"doSearch==11="+s);
        if (rvSearchResultList != null)
            rvSearchResultList.setTag(R.id.rvSearchResultList, 0);
        if (!TextUtils.isEmpty(keyword)) {
            showLoading();
            presenter.search(RequestSearchBean.getInstance(0, keyword));
        }
    }

    @Override
    public void showHistory(List<String> arrayList) {
    }

    @Override
    public void showSearchResults(boolean noMore, boolean isFromError, List<XWEventBean> xwEventBeans) {
        searchAdapter.loadMoreComplete();
        hideLoading();
        if (noMore) {
            searchAdapter.loadMoreEnd();
        }
        if (isFromError) {
            searchAdapter.addData(xwEventBeans);
        } else {
            searchAdapter.setNewData(xwEventBeans);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAdapter(UpdateXWEventListBean updateXWEventBean) {
        if (searchAdapter != null) {
            if (updateXWEventBean.getPosition() < searchAdapter.getData().size() && updateXWEventBean.getPosition() != -1) {
                searchAdapter.getData().set(updateXWEventBean.getPosition(), updateXWEventBean.getXwEventBean());
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // The adapter is bound before the layout manager is set, and the load-more listener is
        // registered here with the same tag + 1 paging as the circle lists.
        searchAdapter = new XWEventAdapter();
        searchAdapter.setLoadMoreView(new SpaceLoadMoreView());
        searchAdapter.bindToRecyclerView(rvSearchResultList);
        searchAdapter.addHeaderView(EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(), AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
        rvSearchResultList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // the list's tag holds the index of the last requested page
        rvSearchResultList.setTag(R.id.rvSearchResultList, 0);
        searchAdapter.setOnLoadMoreListener(() -> {
            int page = (int) rvSearchResultList.getTag(R.id.rvSearchResultList) + 1;
            presenter.search(RequestSearchBean.getInstance(page, keyword));
            rvSearchResultList.setTag(R.id.rvSearchResultList, page);
        }, rvSearchResultList);
        // The search-empty text is the empty view from the start; no loading layout is used.
        searchAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_search_list));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Item taps build a fresh Bundle with POSITION and ACTIVITY_ID, while child taps write
        // into the inherited extras instead.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            XWEventBean xwEventBean = searchAdapter.getItem(position);
            if (xwEventBean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", position);
                bundle.putString("ACTIVITY_ID", xwEventBean.getActivityId());
                navigateWithBundle(XWEventDetailActivity.class, bundle);
            }
        });
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child taps are dropped whenever ThrottleUtils.isRecentScroll(500L) returns true.
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }
            XWEventBean xwEventBean = searchAdapter.getItem(position);
            if (xwEventBean != null) {
                switch (view.getId()) {
                    // Both crew images open the event detail, like an item tap.
                    case R.id.sivXWEventCrewBig:
                    case R.id.sivXWEventCrew:
                        extras.putInt("POSITION", position);
                        extras.putString("ACTIVITY_ID", xwEventBean.getActivityId());
                        navigateWithBundle(XWEventDetailActivity.class, extras);
                        break;
                    // An event that belongs to a circle opens that circle. Otherwise the creator
                    // is compared with the cached current user: if they match, MainActivity opens
                    // with HOME_PAGE 3, and any other creator opens UserHomeActivity with USER_ID.
                    // With no cached user, userBean is null and the user home opens.
                    case R.id.ivXWEventHeadIcon:
                        if (xwEventBean.getCircle() != null) {
                            extras.putString("KEY_ID", xwEventBean.getCircle().getId());
                            navigateWithBundle(CircleHomeActivity.class, extras);
                        } else {
                            UserBean userBean = CacheManager.getInstance().getCurrentUser();
                            if (userBean != null && userBean.getId().equals(xwEventBean.getCreator().getId())) {
                                extras.putInt("HOME_PAGE", 3);
                                navigateWithBundle(MainActivity.class, extras);
                            } else {
                                extras.putString("USER_ID", xwEventBean.getCreator().getId());
                                navigateWithBundle(UserHomeActivity.class, extras);
                            }
                        }
                        break;
                    // Same target as a crew tap, plus OPEN_ENTER_DIALOG set to true.
                    case R.id.btAddEnter:
                        extras.putBoolean("OPEN_ENTER_DIALOG", true);
                        extras.putInt("POSITION", position);
                        extras.putString("ACTIVITY_ID", xwEventBean.getActivityId());
                        navigateWithBundle(XWEventDetailActivity.class, extras);
                        break;
                    case R.id.ivXWEventVoice:
                        // The callback reports a data position, so the header count is added to
                        // get the adapter position: with the one header added in initData, data
                        // item 2 is adapter item 3. data goes along as the change payload.
                        AudioPlayer.playOrDownload(position, ApiUrls.resolveFileUrl(xwEventBean.getVoiceUrl()), data -> searchAdapter.notifyItemChanged(data.getPosition() + searchAdapter.getHeaderLayoutCount(), data));
                        break;
                }
            }
        });
    }

    @Override
    public void showSearchError(String msg) {
        hideLoading();
        int page = (int) rvSearchResultList.getTag(R.id.rvSearchResultList);
        if (page > 0) rvSearchResultList.setTag(R.id.rvSearchResultList, page - 1);
        searchAdapter.loadMoreComplete();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }
}
