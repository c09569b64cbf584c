/*
 * Shows a pull-to-refresh list of debates with an optional banner header and passes a tapped row's
 * id to an ItemIdListener supplied by the host. initData and every refresh start both loadDebates
 * and loadBanner, and the presenter answers through showDebateList, showError and showBanner.
 * setListener must be called before rows can be tapped, because the click handler calls listener
 * directly.
 */
package com.cq.xiangwan.fragment.competition;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.debate.DebateDirectAdapter;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.mvp.fragment.contract.DirectContract;
import com.cq.xiangwan.mvp.fragment.presenter.DirectPresenter;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.List;

public class DirectFragment extends MVPBaseFragment<DirectContract.View, DirectPresenter> implements DirectContract.View {

    SwipeRefreshLayout srfDirectList;
    RecyclerView rvDirectList;
    private DebateDirectAdapter adapter;
    private ImageView headerImage;
    private AdBannerBean headerBanner;
    private View headerView;
    /**
     * Host callback set through setListener; the item click handler dereferences it without a null
     * check.
     */
    ItemIdListener listener;

    @Override
    public void showDebateList(List<DebateBaseBean> list) {
        hideLoading();
        //取消上拉加载动画
        adapter.loadMoreComplete();
        // setNewData replaces the adapter's contents with the delivered list instead of appending.
        adapter.setNewData(list);
        srfDirectList.setRefreshing(false);

        // Set after the data, so an empty result shows the empty-text message rather than the
        // default empty state.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common));
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showFailToast(msg);
        srfDirectList.setRefreshing(false);
        //网络异常图片
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            // The retry shows the swipe spinner and reloads debates only; the banner is left as it
            // was.
            srfDirectList.setRefreshing(true);
            presenter.loadDebates();
        }));
    }

    @Override
    protected void initData() {
        headerView = AppUtils.inflateView(getHostActivity(), R.layout.item_direct_head);
        headerImage = headerView.findViewById(R.id.ivDetailImage);

        //设置加载动画颜色
        srfDirectList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        rvDirectList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new DebateDirectAdapter((BaseActivity) getHostActivity());
        adapter.bindToRecyclerView(rvDirectList);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // Load-more ends at once, because the whole list comes from one loadDebates call.
        adapter.setOnLoadMoreListener(() -> adapter.loadMoreEnd(), rvDirectList);

        presenter.loadDebates();
        presenter.loadBanner();
    }

    @Override
    protected void initListener() {
        srfDirectList.setOnRefreshListener(() -> {
            // A refresh reloads both the list and the banner; the spinner is stopped by
            // showDebateList or showError.
            srfDirectList.setRefreshing(true);
            presenter.loadDebates();
            presenter.loadBanner();
        });

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            final DebateBaseBean item = adapter.getItem(position);
            // Any child click, whatever its view id, forwards the row's debate id to the listener.
            listener.onItemId(item.getId());
        });

        headerImage.setOnClickListener(v -> {
            AdBannerNavigator.openBanner(true, true, (BaseActivity) getHostActivity(), headerBanner);
        });
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_direct;
    }

    @Override
    public void showBanner(AdBannerBean bean) {
        // The header is attached only once; a null banner detaches it, and a later non-null banner
        // attaches it again.
        if (AppUtils.isNotNull(bean)) {
            // Guarded by adapter.getHeaderLayoutCount() == 0, so a repeat banner load does not pass the same view to
            // adapter.addHeaderView again.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            headerBanner = bean;
            ImageLoader.load(bean.getPicUrl()).into(headerImage);
        } else {
            adapter.removeHeaderView(headerView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct;
    }

    public void setListener(ItemIdListener listener) {
        this.listener = listener;
    }

    /**
     * Callback the host uses to receive the id of a tapped debate.
     */
    public interface ItemIdListener {
        void onItemId(String id);
    }
}
