/*
 * Shows a list of media items full-screen as horizontally swiped pages, with a title such as "3/5"
 * for the current page. The list and the starting index arrive as intent extras; a PagerSnapHelper
 * snaps one item per swipe. A scroll listener tracks the first visible index while scrolling and
 * refreshes the title once scrolling stops. When the page's viewing time is logged, a browse event
 * is also reported if the intent carried a key.
 */
package com.cq.xiangwan.activity.setting;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.adapter.MediaPreviewAdapter;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.AnalyticsHelper;

import java.util.List;

public class PreviewCoverActivity extends BaseActivity {

    RecyclerView rvCoverPreviewList;

    /**
     * Zero-based index of the page shown; set from the intent, then overwritten on every scroll
     * callback.
     */
    private int currentPosition;
    private List<MediaData> mediaList;

    /**
     * Last state seen by onScrollStateChanged; -1 until the first state change.
     */
    private int scrollState = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_cover;
    }

    @Override
    protected void initData() {
        rvCoverPreviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            @SuppressLint("DefaultLocale")
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;
                // The title is refreshed only when scrolling settles, so it does not flicker
                // through intermediate pages during a swipe.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // NO_POSITION is -1, which findFirstVisibleItemPosition returns when nothing
                    // is visible; otherwise index 2 of a 5-item list shows "3/5".
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        setTitle(String.format("%d/%d", currentPosition + 1, mediaList.size()));
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first visible item is the page on screen once snapping has finished, which
                // is when the idle handler reads it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvCoverPreviewList.getLayoutManager();
                if (layoutManager != null) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void initViews() {
        // The list must be present in the intent, since the title below calls size() on it.
        mediaList = getIntent().getParcelableArrayListExtra("PICTURE_DATA");

        BaseQuickAdapter<MediaData, BaseViewHolder> adapter = new MediaPreviewAdapter(mediaList);

        rvCoverPreviewList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // Snaps the horizontal list so each fling settles on exactly one item.
        new PagerSnapHelper().attachToRecyclerView(rvCoverPreviewList);
        adapter.bindToRecyclerView(rvCoverPreviewList);

        // Defaults to the first item when no POSITION extra is given.
        currentPosition = getIntent().getIntExtra("POSITION", 0);

        setTitle(String.format("%d/%d", currentPosition + 1, mediaList.size()));
        // Jumps without animation to the requested item; the title above is set right away because
        // this jump does not go through the idle handler.
        rvCoverPreviewList.scrollToPosition(currentPosition);
    }

    @Override
    protected void logPageViewTime(long pageViewTime) {
        // The base behaviour runs first; the browse event below is reported in addition.
        super.logPageViewTime(pageViewTime);

        String keyId = getIntent().getStringExtra("KEY_ID");
        // Only previews opened with a non-empty KEY_ID produce a browse event.
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        String title = getIntent().getStringExtra("TITLE");
        // The event carries the key, the TITLE extra (which may be null), the circle home title
        // string and the measured view time.
        BrowseEvent browseEvent = new BrowseEvent(keyId, title,
                AppUtils.getString(R.string.circle_home_circle_title),
                pageViewTime);
        AnalyticsHelper.reportEvent(browseEvent);
    }

    @Override
    protected boolean isPageStatisticsEnabled() {
        return true;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_preview_cover;
    }
}
