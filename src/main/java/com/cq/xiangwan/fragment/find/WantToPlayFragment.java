/*
 * Shows a paged two-column grid of want-to-play entries with an optional banner header,
 * pull-to-refresh, load-more and a filter popup. The current page index is kept as a tag on the
 * RecyclerView under its own id. Each reload sets it to 0, load-more adds one, and a failed
 * request steps it back. requestPage picks a normal or filtered request from the filter state and
 * reports which one to the listener. The presenter's results come back through showWantList,
 * showBanners and showError. initListener uses the adapter and bannerView, so it depends on
 * initData having created them.
 */
package com.cq.xiangwan.fragment.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.wanttoplay.WantToPlayAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.analytics.RequestHelper;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.find.RequestWantToPlayBean;
import com.cq.xiangwan.entity.find.Want2PlayBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.fragment.contract.Want2PlayContract;
import com.cq.xiangwan.mvp.fragment.presenter.Want2PlayPresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.popupwindow.WantToPlayFilterPopupWindow;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.app.Activity.RESULT_OK;

public class WantToPlayFragment extends MVPBaseFragment<Want2PlayContract.View, Want2PlayPresenter> implements Want2PlayContract.View {
    RecyclerView rvNearByEvent;
    SwipeRefreshLayout srfNearByEvent;

    // 活动类型列表
    private List<String> activityTypes;
    private WantToPlayAdapter adapter;
    private List<String> selectedTypes;
    private LoadStateListener listener;
    /**
     * -1 means no sort type; with empty selectedTypes this is the unfiltered state checked by
     * requestPage.
     */
    private int selectedType = -1;// 选中活动类型
    // banner
    private View headerView;
    private Banner bannerView;
    private List<AdBannerBean> adBanners;
    /**
     * Makes the scroll-to-top after banners first appear happen only once.
     */
    private boolean scrolledToTop = false;
    /**
     * This decoration goes with the banner header. It is kept so it can be removed when banners
     * disappear.
     */
    private GridSpacingDecoration itemDecoration;

    public void setActivityTypes(List<String> activityTypes) {
        this.activityTypes = activityTypes;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onStringEvent(String content) {
        // "REFRESH_USER_LIST_TO_TOP" has no break: it scrolls to the top and then runs the same
        // refresh as "REFRESH_USER_LIST". That refresh sets the page to 0, shows the spinner, and
        // reloads page 0 and the banners.
        switch (content) {
            case "REFRESH_USER_LIST_TO_TOP":
                rvNearByEvent.scrollToPosition(0);
                // 继续执行刷新
            case "REFRESH_USER_LIST":
                rvNearByEvent.setTag(R.id.rvNearByEvent, 0);
                srfNearByEvent.setRefreshing(true);
                requestPage(0);
                presenter.loadBanner();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the request code used when opening XWEventDetailActivity. Only RESULT_OK reloads,
        // and only the list reloads, not the banners.
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                rvNearByEvent.setTag(R.id.rvNearByEvent, 0);
                requestPage(0);
            }
        }
    }

    private void requestPage(int pageIndex) {
        // Example: no types and selectedType -1 send getNormal(page) and report false. Picking any
        // type or a sort sends getFilter and reports true.
        if (RegexUtils.isListEmpty(selectedTypes) && selectedType == -1) {
            presenter.loadWantToPlay(RequestWantToPlayBean.getNormal(pageIndex));
            if (listener != null) listener.onLoadStateChanged(false);
        } else {
            presenter.loadWantToPlay(RequestWantToPlayBean.getFilter(pageIndex, selectedTypes, selectedType));
            if (listener != null) listener.onLoadStateChanged(true);
        }
    }

    /**
     * 选择匹配条件
     */
    public void showFilterPopup() {
        if (activityTypes == null) {
            activityTypes = Arrays.asList(AppUtils.getStringArray(R.array.default_activity_type));
        }
        WantToPlayFilterPopupWindow filterPopupWindow = new WantToPlayFilterPopupWindow((BaseActivity) getHostActivity(), activityTypes, selectedTypes, selectedType);
        // The popup's choices replace the old ones outright, and the list restarts from page 0.
        filterPopupWindow.setFilterListener((activityTypes, sortType) -> {
            selectedTypes = activityTypes;
            selectedType = sortType;
            rvNearByEvent.setTag(R.id.rvNearByEvent, 0);
            requestPage(0);
        });
        filterPopupWindow.show();
    }

    public void setListener(LoadStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void showWantList(boolean hasMore, boolean isNext, List<Want2PlayBean> wantList) {
        hideLoading();
        adapter.loadMoreComplete();
        // When isNext is false the result is a first page: the spinner stops and the data is
        // replaced. A later page is appended instead.
        if (!isNext) {
            srfNearByEvent.setRefreshing(false);
            adapter.setNewData(wantList);
        } else adapter.addData(wantList);
        if (hasMore) {
            adapter.loadMoreEnd();
        }
        // The empty view is set after every load, so it applies only when the adapter holds no
        // items.
        adapter.setEmptyView(EmptyStateViews.createEmptyView(1, ((BaseActivity) getHostActivity()), R.string.empty_find_want2play_list));
    }

    @Override
    public void showBanners(List<AdBannerBean> dataBeanList) {
        hideLoading();
        adBanners = dataBeanList;
        List<String> bannerImages = new ArrayList<>();
        // With banners, the header is added only if none is present. The stored decoration is
        // added only if the list has none, so repeated loads don't stack them.
        if (!RegexUtils.isListEmpty(adBanners)) {
            for (AdBannerBean bannerBean : dataBeanList) {
                bannerImages.add(bannerBean.getPicUrl());
            }
            if (!RegexUtils.isListEmpty(bannerImages))
                bannerView.setImages(bannerImages);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.start();
            if (adapter.getHeaderLayoutCount() <= 0) adapter.addHeaderView(headerView);
            if (rvNearByEvent.getItemDecorationCount() == 0)
                rvNearByEvent.addItemDecoration(itemDecoration);
            if (!scrolledToTop) {
                scrolledToTop = true;
                rvNearByEvent.scrollToPosition(0);
            }
        } else {// 无有效的图片Banner
            // Without banners, the header and its decoration are removed. A replacement
            // GridSpacingDecoration is added, with third argument 0 instead of 1, so the grid
            // keeps its spacing.
            if (adapter.getHeaderLayoutCount() > 0) adapter.removeAllHeaderView();
            rvNearByEvent.removeItemDecoration(itemDecoration);
            if (rvNearByEvent.getItemDecorationCount() <= 0) // 确保有预留的间距
                rvNearByEvent.addItemDecoration(new GridSpacingDecoration(
                        2, AppUtils.getDimensionPixelSize(R.dimen.qb_px_16), 0, 0));
        }
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // Undoes a failed load-more. Example: the tag went from 2 to 3 and the request failed, so
        // it goes back to 2 and the next load-more asks for 3 again. Page 0 never drops below 0.
        int page = (int) rvNearByEvent.getTag(R.id.rvNearByEvent);
        if (page > 0) rvNearByEvent.setTag(R.id.rvNearByEvent, page - 1);
        adapter.loadMoreComplete();
        srfNearByEvent.setRefreshing(false);
        // Retry shows loading and reloads page 0 and the banners from scratch.
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView(((BaseActivity) getHostActivity()), () -> {
            showLoading();
            rvNearByEvent.setTag(R.id.rvNearByEvent, 0);
            requestPage(0);
            presenter.loadBanner();
        }));
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(() -> {// 注意调用次序
            // The next page is the stored page plus one. Example: the tag is 0, so page 1 is
            // requested and then 1 is stored.
            int page = (int) rvNearByEvent.getTag(R.id.rvNearByEvent) + 1;
            requestPage(page);
            rvNearByEvent.setTag(R.id.rvNearByEvent, page);
        }, rvNearByEvent);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // Taps are ignored when ThrottleUtils.isRecentScroll(500L) reports true.
            if (ThrottleUtils.isRecentScroll(500L)) return;
            Want2PlayBean wantBean = this.adapter.getItem(position);
            if (wantBean != null)
                switch (view.getId()) {
                    case R.id.llActPanel:
                        RequestHelper.fetchByType(39);
                        bundle.putString("ACTIVITY_ID", wantBean.getActivityId());
                        // Opened with request code 21 so that onActivityResult can reload the list
                        // on return.
                        navigateForResultWithBundle(XWEventDetailActivity.class, bundle, 21);
                        break;
                    case R.id.rlUserPanel:
                        RequestHelper.fetchByType(38);
                        UserBean userBean = CacheManager.getInstance().getCurrentUser();
                        // Your own entry opens MainActivity with HOME_PAGE 3. Any other user's
                        // entry opens UserHomeActivity with that id.
                        if (userBean != null && userBean.getId().equals(wantBean.getId())) {
                            bundle.putInt("HOME_PAGE", 3);
                            navigateWithBundle(MainActivity.class, bundle);
                        } else {
                            bundle.putString("USER_ID", wantBean.getId());
                            navigateWithBundle(UserHomeActivity.class, bundle);
                        }
                        break;
                }
        });
        srfNearByEvent.setOnRefreshListener(() -> {
            rvNearByEvent.setTag(R.id.rvNearByEvent, 0);
            requestPage(0);
            presenter.loadBanner();
        });
        bannerView.setOnBannerListener(position -> {
            if (ThrottleUtils.isRecentScroll(500L)) return;
            // Clicks that come before banner data arrives are dropped.
            if (adBanners == null) return;
            AdBannerBean bannerBean = adBanners.get(position);
            AdBannerNavigator.openBanner(((BaseActivity) getHostActivity()), bannerBean);
        });
    }

    @Override
    protected void initData() {
        srfNearByEvent.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        headerView = AppUtils.inflateView(getHostActivity(), R.layout.item_header_banner);
        headerView.setPadding(0, 0, 0, 0);// 消除间距
        bannerView = headerView.findViewById(R.id.bannerView);
        adapter = new WantToPlayAdapter();
        // Header and footer are kept visible while the empty view shows, so the banner header
        // stays in place.
        adapter.setHeaderFooterEmpty(true, true);
        rvNearByEvent.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        // 添加间距
        itemDecoration = new GridSpacingDecoration(
                2, AppUtils.getDimensionPixelSize(R.dimen.qb_px_16), 1, 0);
        rvNearByEvent.addItemDecoration(itemDecoration);
        adapter.bindToRecyclerView(rvNearByEvent);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // Must be set before any request. showError and load-more cast this tag to int, and a
        // missing tag would throw on unboxing.
        rvNearByEvent.setTag(R.id.rvNearByEvent, 0);
        // 设置加载中视图
        adapter.setEmptyView(R.layout.layout_loading_view);
        bannerView.setIndicatorGravity(6)
                .setImageLoader(new com.youth.banner.loader.ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        try {
                            // A path that parses as an integer is used as a drawable resource id.
                            // Anything else is loaded as a URL through ImageLoader.
                            int resId = Integer.parseInt(path.toString());
                            imageView.setImageResource(resId);
                        } catch (NumberFormatException e) {
                            ImageLoader.load(path.toString()).into(imageView);
                        }
                    }
                });
        // The first list page and the banners are requested as separate calls. Their results
        // arrive through showWantList and showBanners.
        requestPage(0);
        presenter.loadBanner();
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_want2play;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_want_to_play;
    }

    /**
     * isFilter is true when the last list request used the filter, and false for the normal
     * request.
     */
    public interface LoadStateListener {
        void onLoadStateChanged(boolean isFilter);
    }
}
