/*
 * Lists the user's events page by page so that one can be attached when creating a site. In rebind
 * mode, started by XWEventCreateReviewActivity with request code 17, a tap returns the chosen
 * event as the result and closes this screen. Otherwise a tap, or Skip, opens the media picker,
 * and a successful pick opens the create screen with the media and the tapped event, if any. The
 * page index lives in the RecyclerView's tag and advances only when a further page arrives.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.xweventsite.XWEventHistoryAdapter;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.XWEventReviewMediaBean;
import com.cq.xiangwan.mvp.activity.contract.ReleaseMeetSiteContract;
import com.cq.xiangwan.mvp.activity.presenter.ReleaseMeetSitePresenter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.ArrayList;
import java.util.List;

public class XWEventSiteBindActivity extends MVPBaseActivity<ReleaseMeetSiteContract.View, ReleaseMeetSitePresenter>
        implements ReleaseMeetSiteContract.View {

    @BindView(R.id.rvXWEventHistoryList)
    RecyclerView rvXWEventHistoryList;
    @BindView(R.id.srlXWEventHistoryList)
    SwipeRefreshLayout srlXWEventHistoryList;
    /**
     * Read from REBING_ACTIVITY; decides whether a tap returns a result or goes on to the picker.
     */
    private boolean rebindMode = false;
    private XWEventHistoryAdapter historyAdapter;
    /**
     * Event to highlight after each page loads; null or empty skips highlighting.
     */
    private String activityId;
    /**
     * Last media list the picker returned, kept so the next picker launch preselects it.
     */
    private ArrayList<MediaData> selectedMedia;
    /**
     * Adapter position of the tapped event, or -1 after Skip so that no event is passed on.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xwevent_site_bind;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_xw_event_site_bind;
    }

    @Override
    protected void initData() {
        historyAdapter.setOnItemClickListener((quickAdapter, view, i) -> {
            // The tap is highlighted first. In rebind mode the tapped event goes back as
            // XWEVENT_DATA and the screen closes.
            historyAdapter.selectPosition(i);
            if (rebindMode) {
                Intent intent = new Intent();
                intent.putExtra("XWEVENT_DATA", historyAdapter.getItem(i));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Remembered so onActivityResult can attach this event once media are picked.
                selectedPosition = i;
                if (selectedMedia != null) {
                    MediaPickerLauncher.startPickerWithSelection(this, selectedMedia);
                } else {
                    MediaPickerLauncher.startPicker(this);
                }
            }
        });
        // The current page index lives in the RecyclerView tag under its own id. It is set to 0 in
        // initViews, so the unboxing cast never sees null. The next page is requested, and the
        // index is advanced only once that page arrives.
        historyAdapter.setOnLoadMoreListener(() -> {
            int index = (int) rvXWEventHistoryList.getTag(R.id.rvXWEventHistoryList);
            presenter.loadActivityList(PaginationRequestVo.getInstance(index + 1));
        }, rvXWEventHistoryList);

        srlXWEventHistoryList.setOnRefreshListener(() -> {
            // Pull-to-refresh resets the index to 0; showSiteList then replaces the list rather
            // than appending.
            rvXWEventHistoryList.setTag(R.id.rvXWEventHistoryList, 0);
            presenter.loadActivityList(PaginationRequestVo.getInstance(0));
        });
    }

    @Override
    protected void initViews() {
        AnalyticsHelper.reportPage(this, true, AppUtils.getString(R.string.activity_name_publish_site));
        setTitleFromRes(R.string.release_xw_event_site_title);
        rebindMode = getIntent().getBooleanExtra("REBING_ACTIVITY", false);
        activityId = getIntent().getStringExtra("ACTIVITY_ID");

        rvXWEventHistoryList.setLayoutManager(new LinearLayoutManager(this));

        if (!rebindMode) {//not rebinding
            // Skip is offered only outside rebind mode and leads to the picker with no event
            // selected.
            getTitleBar().showRightText().setRightText(R.string.release_xw_event_site_skip).setOnRightClickListener(view -> {
                selectedPosition = -1;
                if (selectedMedia != null) {
                    MediaPickerLauncher.startPickerWithSelection(this, selectedMedia);
                } else {
                    MediaPickerLauncher.startPicker(this);
                }
            });
        }

        historyAdapter = new XWEventHistoryAdapter();
        historyAdapter.bindToRecyclerView(rvXWEventHistoryList);
        // The loading layout serves as the empty view until the first answer. showSiteList or
        // showSiteError then replaces it with an empty-text or retry view.
        historyAdapter.setEmptyView(R.layout.layout_loading_view);
        historyAdapter.setLoadMoreView(new SpaceLoadMoreView());
        rvXWEventHistoryList.addItemDecoration(new DividerDecoration());
        rvXWEventHistoryList.setTag(R.id.rvXWEventHistoryList, 0);

        // The first page is requested without showLoading or the swipe spinner.
        presenter.loadActivityList(PaginationRequestVo.getInstance(0));
    }

    @Override
    public void showSiteError(String response) {
        // Stops the loading, refresh and load-more indicators, shows the error, and sets a retry
        // view that resets the index and reloads page 0.
        hideLoading();
        srlXWEventHistoryList.setRefreshing(false);
        historyAdapter.loadMoreComplete();
        showToast(response, BaseActivity.ToastType.SHORT_FAILED);
        historyAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            showLoading();
            rvXWEventHistoryList.setTag(R.id.rvXWEventHistoryList, 0);
            presenter.loadActivityList(PaginationRequestVo.getInstance(0));
        }));
    }

    @Override
    public void showSiteList(boolean loadMore, boolean isLastPage, List<XWEventBean> list) {
        hideLoading();
        historyAdapter.loadMoreComplete();
        // A first page replaces the list. A further page adds one to the stored index before
        // appending, so after pages 0 and 1 the tag holds 1 and the next load-more asks for page
        // 2.
        if (!loadMore) {
            srlXWEventHistoryList.setRefreshing(false);
            historyAdapter.setNewData(list);
            if (!TextUtils.isEmpty(activityId)) {
                // Runs after every page, so the bound event is highlighted on whichever page holds
                // it.
                historyAdapter.selectByActivityId(activityId);
            }
        } else {
            int index = (int) rvXWEventHistoryList.getTag(R.id.rvXWEventHistoryList);
            rvXWEventHistoryList.setTag(R.id.rvXWEventHistoryList, index + 1);
            historyAdapter.addData(list);
            if (!TextUtils.isEmpty(activityId)) {
                historyAdapter.selectByActivityId(activityId);
            }
        }
        if (isLastPage) {
            historyAdapter.loadMoreEnd();
        }
        historyAdapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_bind_activity_list));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // RESULT_DATA is stored even when the picker was cancelled, so selectedMedia follows the
        // picker's last answer. No request code is checked here.
        selectedMedia = data.getParcelableArrayListExtra("RESULT_DATA");
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<XWEventReviewMediaBean> mediaWithAdd = new ArrayList<>();
            // With no media the list stays empty, and the create screen then builds its own
            // placeholder and keeps Release hidden.
            if (selectedMedia != null) {
                mediaWithAdd.add(new XWEventReviewMediaBean());
                for (MediaData mediaData : selectedMedia) {
                    mediaWithAdd.add(new XWEventReviewMediaBean(mediaData));
                }
            }

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("SITE_MEDIA_DATA", mediaWithAdd);
            // After Skip no event is attached. The bundle holds no ACTIVITY_ID either, so the
            // create screen shows the bind prompt.
            if (selectedPosition != -1) {
                bundle.putParcelable("XWEVENT_DATA", historyAdapter.getItem(selectedPosition));
            }
            // This screen stays on the stack; XWEventCreateReviewActivity closes it when the user
            // backs out or cancels.
            openActivityWithBundleView(XWEventCreateReviewActivity.class, bundle, getWindow().getDecorView());
        }
    }

}
