/*
 * Shows one site's paged review list in a popup and hands every request to fetch, post or delete
 * reviews to a SiteReviewListener, whose answers are fed back in through loadReviews, addReview
 * and onReviewDeleted. Callers set siteId, mediaBean and the listener before the user acts. The
 * current page number is stored as a tag on the RecyclerView and is shared by the load-more and
 * refresh listeners. After a review is added or removed, a REFRESH_SITE_ITEM event carries a
 * summary built from mediaBean's counters and the first two loaded reviews. Writing a review needs
 * a logged-in user, otherwise it waits for login.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteReviewItemAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteMediaBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.DividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SiteReviewPopupWindow extends BasePopupWindow {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView reviewTextView;

    private XWEventSiteReviewItemAdapter adapter;

    /**
     * Holds the site's counters; onReviewDeleted and addReview read it to build the summary event,
     * so it must be set before either runs.
     */
    private XWEventSiteMediaBean mediaBean;

    private String siteId;

    private SiteReviewListener listener;

    public SiteReviewPopupWindow(BaseActivity activity) {
        super(activity, 0);
        setInputMethodMode(48);
        // Both the popup and the host activity window adjust nothing, so the soft keyboard opened
        // by the review input does not resize or pan the list behind it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        setTitleRes(R.string.review);

        refreshLayout = findView(R.id.srfSiteReview);
        recyclerView = findView(R.id.rvSiteReviewList);
        reviewTextView = findView(R.id.tvSiteReview);

        initRecyclerView();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnLoadMoreListener(() -> {
            // The tag starts at 0, so the first load-more asks for page 1; after two load-more
            // calls the tag is 2 and the next one asks for page 3.
            int pageIndex = (int) recyclerView.getTag(R.id.rvSiteReviewList);
            pageIndex++;
            if (null != listener)
                listener.onReviewRequest(RequestSiteBean.getInstance(siteId, pageIndex));
            recyclerView.setTag(R.id.rvSiteReviewList, pageIndex);
        }, recyclerView);

        refreshLayout.setOnRefreshListener(() -> {
            // Refresh resets the counter to 0 and asks for page 0. Pull-to-refresh is disabled in
            // initRecyclerView, so this runs only if the layout is enabled again.
            recyclerView.setTag(R.id.rvSiteReviewList, 0);

            if (null != listener)
                listener.onReviewRequest(RequestSiteBean.getInstance(siteId, 0));
        });

        reviewTextView.setOnClickListener(v -> {
            // A logged-out user goes to login first, and the input window is built inside
            // AppUtils.pendingTask so it appears only when that task runs. The dim is switched on
            // at once, and the input window's dismiss callback switches it off.
            if (CacheManager.getInstance().needsLogout()) {
                activity.openActivity(LoginActivity.class);
                // Open the review input once login has finished
                AppUtils.pendingTask = () -> {
                    InputReviewPopupWindow window = new InputReviewPopupWindow(activity);
                    window.setSubmitListener(review -> {
                        if (null != listener)
                            listener.onReviewSubmit(RequestReviewSiteBean.getInstance(siteId, review));
                    });
                    window.setDismissCallback(() -> {
                        setDimBackground(false);
                    });
                    window.show();
                };
                setDimBackground(true);
            } else {
                InputReviewPopupWindow window = new InputReviewPopupWindow(activity);
                window.setSubmitListener(review -> {
                    if (null != listener)
                        listener.onReviewSubmit(RequestReviewSiteBean.getInstance(siteId, review));
                });
                window.setDismissCallback(() -> {
                    setDimBackground(false);
                });
                window.show();
                setDimBackground(true);
            }
        });

        // Long press offers a single delete button. The review is looked up by the long-pressed
        // row position, not by the button index position1, and that row position goes to the
        // listener, matching what onReviewDeleted takes.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            ButtonListPopupWindow window = new ButtonListPopupWindow(activity);
            window.setButtons(Collections.singletonList(ButtonBean.getDelete(R.string.delete)));
            window.setOnButtonClickListener((ButtonListPopupWindow.OnButtonClickListener) position1 -> {
                XWEventSiteReviewBean reviewBean = this.adapter.getItem(position);
                if (null != reviewBean && null != listener)
                    listener.onReviewDelete(position, reviewBean.getId());
            });
            window.setDismissCallback(() -> {
                setDimBackground(false);
            });
            window.show();
            setDimBackground(true);
            // Returning true consumes the long press.
            return true;
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Skipped when ThrottleUtils reports a tap within the last 500 ms, and only taps on
            // rlUserPanel are handled.
            if (!ThrottleUtils.isRecentTap(500L)) {
                XWEventSiteReviewBean reviewBean = this.adapter.getItem(position);
                if (null != reviewBean) {
                    if (view.getId() == R.id.rlUserPanel) {
                        UserBean userBean = CacheManager.getInstance().getCurrentUser();
                        Bundle bundle = new Bundle();
                        // Tapping one's own review opens MainActivity with HOME_PAGE 3; any other
                        // author opens UserHomeActivity with that author's USER_ID.
                        if (null != userBean && userBean.getId().equals(reviewBean.getUserId())) {
                            bundle.putInt("HOME_PAGE", 3);
                            activity.openActivityWithBundle(MainActivity.class, bundle);
                        } else {
                            bundle.putString("USER_ID", reviewBean.getUserId());
                            activity.openActivityWithBundle(UserHomeActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerDecoration());
        outTouchView.setMinimumHeight(AppUtils.getDimensionPixelSize(R.dimen.qb_px_200));

        adapter = new XWEventSiteReviewItemAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // Until the first loadReviews the empty slot shows a loading view; loadReviews and
        // onReviewDeleted swap in the no-reviews text.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setEmptyView(R.layout.layout_loading_view);

        // The page counter must exist before bindListeners runs, because the load-more listener
        // casts this tag to int.
        recyclerView.setTag(R.id.rvSiteReviewList, 0);
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setMediaBean(XWEventSiteMediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public void onReviewDeleted(int position) {
        // The row is removed before buildSiteBean runs, so the summary reflects the shorter list.
        adapter.remove(position);
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView(activity, R.string.empty_site_detail_review_list));

        // The count drops by one but never below 0: 5 becomes 4, 1 becomes 0, and 0 stays 0
        // instead of -1.
        int reviewCount = mediaBean.getReviewCount() - 1 <= 0 ? 0 : mediaBean.getReviewCount() - 1;
        mediaBean.setReviewCount(reviewCount);
        // Posts the rebuilt summary under REFRESH_SITE_ITEM so subscribers can update their copy
        // of this site.
        EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", buildSiteBean(mediaBean)));
    }

    public void setSiteReviewListener(SiteReviewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_site_review;
    }

    /**
     * Copies the counters from mediaBean and up to the first two reviews in adapter order. For
     * example, 5 loaded reviews give items 0 and 1, 1 gives that one, and an empty list gives an
     * empty list, never null.
     */
    private XWEventSiteBean buildSiteBean(XWEventSiteMediaBean bean) {
        XWEventSiteBean siteBean = new XWEventSiteBean();
        siteBean.setId(bean.getActLogId());
        siteBean.setShareCount(bean.getShareCount());
        siteBean.setReviewCount(bean.getReviewCount());
        siteBean.setIsLiked(bean.isLiked());
        siteBean.setLikeCount(bean.getLikeCount());
        List<XWEventSiteReviewBean> list = new ArrayList<>();
        List<XWEventSiteReviewBean> beans = adapter.getData();
        if (!RegexUtils.isListEmpty(beans)) {
            int size = beans.size() > 2 ? 2 : beans.size();
            for (int i = 0; i < size; i++)
                list.add(beans.get(i));
            siteBean.setLast2Review(list);
        } else {
            siteBean.setLast2Review(list);
        }
        return siteBean;
    }

    public void loadReviews(boolean loadMore, boolean isLoadEnd, List<XWEventSiteReviewBean> list) {
        // Clears the load-more state first, for both first-page and later-page responses.
        adapter.loadMoreComplete();
        // A first page replaces the data and stops the refresh spinner; later pages are appended.
        if (!loadMore) {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        // Marks that there are no more pages, so load-more stops being offered.
        if (isLoadEnd)
            adapter.loadMoreEnd();

        // After the first response the loading view is replaced by the no-reviews message.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView(activity, R.string.empty_site_detail_review_list));
    }

    public void addReview(XWEventSiteReviewBean bean) {
        // The new review is inserted at the top and the list scrolls there so it is visible.
        recyclerView.smoothScrollToPosition(0);
        adapter.addData(0, bean);
        EventBusHelper.postEvent(new EventEntity("REFRESH_SITE_ITEM", buildSiteBean(mediaBean)));
    }

    /**
     * The owner implements these callbacks to perform the requests, and each one carries siteId or
     * the row's position and id.
     */
    public interface SiteReviewListener {
        void onReviewRequest(RequestSiteBean bean);

        void onReviewSubmit(RequestReviewSiteBean bean);

        void onReviewDelete(int position, String id);
    }
}
