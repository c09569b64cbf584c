/*
 * Places item i at i * interval minus a single float offset, so offset 0 centres the first item
 * and i * interval centres item i. onLayoutChildren measures position 0 to get the item size and
 * centring gaps, then layoutItems places only items near the current one and recycles the rest.
 * Scrolling only changes offset and lays out again, with offset kept between 0 and (count - 1) *
 * interval.
 */
package com.cq.xiangwan.widget.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager-like LayoutManager: items sit one interval apart along the main axis, the current one
 * centred, and scrolling moves a single offset. Subclasses give the interval and restyle each item
 * by its distance from the centre (setItemViewProperty).
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /** Item size along the main axis. */
    protected int decoratedMeasurement;
    protected int decoratedMeasurementInOther;
    /** Gap before the centred item on the main axis. */
    protected int spaceMain;
    /**
     * Gap before the item on the cross axis, which centres it; it is 0 when the item is larger
     * than the space.
     */
    protected int spaceInOther;
    /**
     * Offset units between neighbouring items, recomputed from distance or getInterval() on every
     * full layout.
     */
    protected float interval;
    /**
     * Scroll position in offset units; item i is centred when offset equals i * interval.
     */
    protected float offset;

    private final int orientation;
    private final boolean circular;
    private OrientationHelper2 orientationHelper;
    /**
     * Integer.MAX_VALUE means no limit on how many items are laid out around the current one.
     */
    private int maxVisibleItemCount = Integer.MAX_VALUE;
    /** Gap between item centres in px; -1 uses getInterval(). */
    private int distance = -1;

    /**
     * circular is kept for subclasses; scrolling stops at the first and last item.
     */
    public ViewPagerLayoutManager(Context context, int orientation, boolean circular) {
        this.orientation = orientation;
        this.circular = circular;
    }

    protected abstract float getInterval();

    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    /**
     * Pixels of scroll per offset unit; with a ratio of 2, a 100 px drag moves offset by 50.
     */
    protected float getDistanceRatio() {
        return 1f;
    }

    public void setMaxVisibleItemCount(int count) {
        maxVisibleItemCount = count;
        requestLayout();
    }

    public void setDistance(int distance) {
        this.distance = distance;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isCircular() {
        return circular;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and offset resets, so new data starts at the first
        // item.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper2.createForOrientation(this, orientation);
        }
        detachAndScrapAttachedViews(recycler);
        // Position 0 is measured as a sample, and every item is assumed to have its size.
        View scrap = recycler.getViewForPosition(0);
        addView(scrap);
        measureChildWithMargins(scrap, 0, 0);
        decoratedMeasurement = orientationHelper.getDecoratedMeasurement(scrap);
        decoratedMeasurementInOther = orientationHelper.getDecoratedMeasurementInOther(scrap);
        // For example, 1080 px of space and a 600 px item leave 240 px before the centred item.
        spaceMain = (orientationHelper.getTotalSpace() - decoratedMeasurement) / 2;
        int otherSpace = orientation == RecyclerView.HORIZONTAL
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        spaceInOther = Math.max(0, (otherSpace - decoratedMeasurementInOther) / 2);
        // Only a positive distance overrides getInterval(); 0 or -1 falls back to it.
        interval = distance > 0 ? distance : getInterval();
        // Clamped again because the item count or interval may have changed since the last scroll:
        // 5 items at interval 300 allow 0 to 1200.
        offset = Math.max(0, Math.min(offset, getMaxOffset()));
        layoutItems(recycler);
    }

    private float getMaxOffset() {
        return Math.max(0, (getItemCount() - 1) * interval);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int current = getCurrentPosition();
        // Items more than half the limit away from the current position are skipped: a limit of 3
        // keeps current ± 1.
        int half = maxVisibleItemCount == Integer.MAX_VALUE ? Integer.MAX_VALUE : maxVisibleItemCount / 2;
        int total = orientationHelper.getTotalSpace();
        for (int i = 0; i < getItemCount(); i++) {
            if (Math.abs(i - current) > half) {
                continue;
            }
            float targetOffset = i * interval - offset;
            float start = spaceMain + targetOffset;
            // Only items lying wholly outside the main-axis space are skipped: with spaceMain 240,
            // interval 300 and offset 300, item 0 starts at -60 and still shows.
            if (start + decoratedMeasurement < 0 || start > total) {
                continue;
            }
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            int mainStart = (int) start + orientationHelper.getStartAfterPadding();
            int otherStart = spaceInOther + (orientation == RecyclerView.HORIZONTAL ? getPaddingTop() : getPaddingLeft());
            if (orientation == RecyclerView.HORIZONTAL) {
                layoutDecoratedWithMargins(item, mainStart, otherStart,
                        mainStart + decoratedMeasurement, otherStart + decoratedMeasurementInOther);
            } else {
                layoutDecoratedWithMargins(item, otherStart, mainStart,
                        otherStart + decoratedMeasurementInOther, mainStart + decoratedMeasurement);
            }
            setItemViewProperty(item, targetOffset);
        }
        // Copied because removeAndRecycleView changes the scrap list; views still left there were
        // not reused in this pass and are recycled.
        List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrapList) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || d == 0 || orientationHelper == null) {
            return 0;
        }
        float ratio = getDistanceRatio();
        // d is divided by the ratio to get offset units, then clamped to the valid range.
        float target = Math.max(0, Math.min(offset + d / ratio, getMaxOffset()));
        // Only the scroll actually used is returned, so RecyclerView can tell when the end is
        // reached: at offset 1100 with a max of 1200, a d of 200 consumes 100.
        int consumed = (int) ((target - offset) * ratio);
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    /** Offset distance to the scroll amount in px. */
    public int computeScrollDistance(int distance) {
        // Reverses scrollBy's conversion: with a ratio of 2, an offset change of 50 needs 100 px.
        return (int) (distance * getDistanceRatio());
    }

    public int getCurrentPosition() {
        if (interval == 0 || getItemCount() == 0) {
            return 0;
        }
        // Returns the item nearest the offset: offset 450 at interval 300 gives 1.5, which rounds
        // to 2.
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(offset / interval)));
    }

    @Override
    public void scrollToPosition(int position) {
        // Not clamped here; onLayoutChildren clamps it during the requested layout.
        offset = position * interval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Hands PagerScrollHelper the offset still to cover before the target item is centred.
        PagerScrollHelper.scrollByDistance(recyclerView, this, (int) (position * interval - offset));
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Sign of the remaining offset: -1 towards earlier items, 1 towards later ones, 0 when the
        // target is already centred.
        float direction = Math.signum(targetPosition * interval - offset);
        return orientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts again at the first item, with no old views left.
        removeAllViews();
        offset = 0;
    }
}
