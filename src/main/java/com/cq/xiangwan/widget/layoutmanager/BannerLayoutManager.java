/*
 * A horizontal RecyclerView layout manager: it centers item 0, places items left to right one item
 * width apart, and in circular mode wraps positions so scrolling past either end continues from
 * the other. itemWidth is measured from position 0 at layout time and used as the step by layout,
 * addItemAtStart and smoothScrollToPosition, so items are expected to share one width. A scroll
 * first adds views on the side being revealed, then shifts every child, recycles views that are
 * fully off-screen and rescales each child by its distance from the center. Child bottoms are
 * extended past their measured height by bottomOffset and itemGap.
 */
package com.cq.xiangwan.widget.layoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 轴向为水平
 */
public class BannerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Y scale reached at one item width from the center; it keeps shrinking linearly further out.
     */
    private float minScale = 0.8f;//Item的最小缩放比例
    /**
     * X scale reached at one item width from the center.
     */
    private float maxScale = 0.9f;//Item的最大缩放比例
    private boolean circular = true;//是否开启无限滑动模式
    private int scrollDuration = 200;//滚动速度/ms
    /**
     * Extra pixels added to the bottom edge of children laid out during scroll fills and in
     * addItemAtStart.
     */
    private int itemGap = 1000;
    /**
     * Set to 200 dp in the constructor.
     */
    private int bottomOffset;

    //根据方向创建的Helper
    private final OrientationHelper orientationHelper;

    /**
     * 记录Item的宽
     */
    private int itemWidth;

    public BannerLayoutManager() {
        orientationHelper = OrientationHelper.createHorizontalHelper(this);
        bottomOffset = AppUtils.dpToPx(200);
    }


    @Override
    public boolean canScrollHorizontally() {
        // A single item cannot scroll.
        return getItemCount() > 1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items fill the RecyclerView in both directions unless the adapter sets its own params.
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //如果没有item，直接返回
        //跳过preLayout，preLayout主要用于支持动画
        layoutItems(recycler, state);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Returns no vector; smoothScrollToPosition drives the scroll itself instead of using a
        // SmoothScroller.
        return null;
    }

    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || state.isPreLayout()) {
            // Pre-layout is not animated here; every view is recycled and the next real layout
            // rebuilds them.
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Scrapping the current views lets getViewForPosition reuse them rather than inflate new
        // ones.
        detachAndScrapAttachedViews(recycler);

        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(scrap);
        // Left edge that centers item 0; with 1080 px of space and an 800 px item it is 140.
        int offsetHor = (orientationHelper.getTotalSpace() - orientationHelper.getDecoratedMeasurement(scrap)) / 2;
        int i = 0;
        // Adds items while the next left edge is still within the space: in the example item 0
        // spans 140–940 and item 1 spans 940–1740, then 1740 > 1080 stops the loop.
        while (i < getItemCount() && offsetHor <= orientationHelper.getTotalSpace()) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            offsetHor += layoutItemAt(view, offsetHor);
            i++;
        }

        View lastChild = getChildAt(getChildCount() - 1);
        if (circular) {
            //最后一个View超出可见范围时，把最后一个item补到最前面
            if (lastChild != null && getDecoratedRight(lastChild) > orientationHelper.getTotalSpace()) {
                addItemAtStart(recycler);
            }
        }

        applyScaleAndTranslation();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return fillAndScroll(dx, recycler);
    }


    /**
     * 跳转到指定位置
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!circular && (position < 0 || position > getItemCount() - 1)) {
            return;
        }
        if (circular) {
            if (getItemCount() > 0) {
                // Wraps the target into range: with 5 items, −1 becomes 4 and 7 becomes 2.
                position = ((position % getItemCount()) + getItemCount()) % getItemCount();
            }
        }
        recyclerView.requestFocus();
        int currentPosition = getCenterPosition();
        int distance;
        // Going from the last item to item 0 in circular mode moves one step right instead of back
        // across the whole list.
        if (currentPosition == getItemCount() - 1 && position == 0 && circular) {
            distance = itemWidth;
        } else {
            // Positive distance scrolls content left; getCenterPosition returns −1 when no child
            // is fully visible.
            distance = itemWidth * (position - currentPosition);
        }
        //获取RecyclerView中的ViewFlinger对象
        try {
            // Reaches RecyclerView's private flinger by reflection so the scroll uses
            // scrollDuration; any reflection failure is swallowed and nothing scrolls.
            Field viewFlinger = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlinger.setAccessible(true);
            Object fling = viewFlinger.get(recyclerView);
            Method smooth = fling.getClass().getDeclaredMethod("smoothScrollBy", int.class,
                    int.class, int.class);
            smooth.invoke(fling, distance, 0, scrollDuration);
        } catch (Exception ignored) {
        }
    }

    /**
     * 添加最后一个View到第一个位置，处理循环滚动
     */
    private void addItemAtStart(RecyclerView.Recycler recycler) {
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return;
        }
        // Always the last adapter position, since this is used only in circular mode to sit before
        // item 0.
        int position = getItemCount() - 1;
        View scrap = recycler.getViewForPosition(position);
        addView(scrap, 0);
        measureChildWithMargins(scrap, 0, 0);
        int top = getVerticalOffset(scrap);

        // The new view ends exactly at the current first child's left edge.
        int offsetHor = getDecoratedLeft(firstChild) - itemWidth;
        layoutDecoratedWithMargins(scrap, offsetHor, top, offsetHor + itemWidth, top + getDecoratedMeasuredHeight(scrap) + itemGap + bottomOffset);
    }

    /**
     * 获得可布局区域的高度
     */
    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 布局一个item
     */
    private int layoutItemAt(View child, int offsetHor) {
        layoutDecoratedWithMargins(child, offsetHor, getVerticalOffset(child), offsetHor + itemWidth, getVerticalOffset(child) + getDecoratedMeasuredHeight(child) + (bottomOffset * 3));
        // Returns itemWidth, not the child's own width, as the step to the next left edge.
        return itemWidth;
    }

    /**
     * 填充并滚动
     * 1、调用一次fillLeft或fillRight进行布局的填充
     * 2、调用offsetChildrenHorizontal对视图进行平移
     * 3、移除超出屏幕的可见范围的View
     * 4、进行相应的视觉缩放
     */
    private int fillAndScroll(int dx, RecyclerView.Recycler recycler) {
        // dx is the requested scroll; the fills may shrink it at an edge, and the returned value
        // tells RecyclerView how much was consumed.
        int delta = dx;
        if (dx > 0) {
            delta = fillRight(dx, recycler, dx);
        }

        if (dx < 0) {
            delta = fillLeft(dx, recycler, delta);
        }

        applyScaleAndTranslation();
        return delta;
    }

    /**
     * 填充右边并滚动
     */
    private int fillRight(int dx, RecyclerView.Recycler recycler, int delta) {
        while (true) {
            View lastChild = getChildAt(getChildCount() - 1);
            int end = getDecoratedRight(lastChild);

            // Keeps adding on the right while the last right edge after the shift would fall short
            // of the space; end 1000, dx 100 and space 1080 give 900 < 1080, so one more view is
            // added.
            if (end - dx < orientationHelper.getTotalSpace()) {
                int lastPos = getPosition(lastChild);
                if (!circular && lastPos == getItemCount() - 1) {
                    break;
                }
                // In circular mode position 4 of 5 is followed by 0.
                int newItemPos = circular ? (lastPos + 1) % getItemCount() : lastPos + 1;
                View scrap = recycler.getViewForPosition(newItemPos);
                addView(scrap);

                measureChildWithMargins(scrap, 0, 0);
                layoutDecoratedWithMargins(scrap, end, getVerticalOffset(scrap), end + getDecoratedMeasuredWidth(scrap), getVerticalOffset(scrap) + getDecoratedMeasuredHeight(scrap) + itemGap + bottomOffset);
            } else {
                break;
            }
        }

        View lastChild = getChildAt(getChildCount() - 1);
        int start = getDecoratedLeft(lastChild);
        int lastPos = getPosition(lastChild);
        // When the last position is showing and would pass the left border, delta becomes its left
        // edge, so the shift stops it at 0.
        if (lastPos == getItemCount() - 1 && start - dx < 0) {
            delta = start;
        }

        offsetChildrenHorizontal(-delta);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Views whose right edge is left of 0 after the shift are recycled.
            if (getDecoratedRight(child) < 0) {
                removeAndRecycleView(child, recycler);
            }
        }

        return delta;
    }

    /**
     * 填充左边并滚动
     */
    private int fillLeft(int dx, RecyclerView.Recycler recycler, int delta) {
        View firstChild;
        int start;
        while (true) {
            firstChild = getChildAt(0);
            start = getDecoratedLeft(firstChild);

            // Keeps adding on the left while the first left edge after shifting right by |dx|
            // would still sit right of the left padding.
            if (Math.abs(dx) + start > getPaddingLeft()) {
                int firstPos = getPosition(firstChild);
                if (!circular && firstPos == 0) {
                    break;
                }
                // In circular mode position 0 of 5 is preceded by 4.
                int newItemPos = circular ? (firstPos - 1 + getItemCount()) % getItemCount() : firstPos - 1;
                View scrap = recycler.getViewForPosition(newItemPos);
                addView(scrap, 0);
                measureChildWithMargins(scrap, 0, 0);
                layoutDecoratedWithMargins(scrap, start - getDecoratedMeasuredWidth(scrap), getVerticalOffset(scrap), start, getVerticalOffset(scrap) + getDecoratedMeasuredHeight(scrap) + itemGap + bottomOffset);
            } else {
                break;
            }
        }

        firstChild = getChildAt(0);
        int startP = getDecoratedRight(firstChild);
        int firstPos = getPosition(firstChild);
        // When position 0 is first and would pass the right border, delta is clamped so its right
        // edge lands at the full width.
        if (firstPos == 0 && Math.abs(dx) + startP > orientationHelper.getTotalSpace()) {
            delta = -(orientationHelper.getTotalSpace() - startP);
        }

        offsetChildrenHorizontal(-delta);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getDecoratedLeft(child) > orientationHelper.getTotalSpace()) {
                removeAndRecycleView(child, recycler);
            }
        }

        return delta;
    }

    /**
     * 缩放View并调整位置
     */
    private void applyScaleAndTranslation() {
        // With either scale at 1 or above no scaling is done; every child except the one at the
        // middle child index is animated 100 px down instead.
        if (minScale >= 1 || maxScale >= 1) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                if (i != getChildCount() / 2) {
                    child.animate().translationY(100f);
                }

            }
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Scale falls linearly with distance from the center: with 1080 px of space and an 800
            // px item, a child centered at 540 keeps scale 1, and one centered at 1340 gets X 0.9
            // and Y 0.8.
            float childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
            float deltaDis = Math.abs(orientationHelper.getTotalSpace() / 2f - childMid) * 1.0f;
            float scale = 1.0f - minScale;
            child.setScaleX(1.0f - (1.0f - maxScale) * (deltaDis / itemWidth));
            child.setScaleY(1.0f - scale * (deltaDis / itemWidth));
        }
    }

    /**
     * 获得第一个完全处于可见范围内的子View的position
     */
    public int getCenterPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int start = getDecoratedLeft(child);
            int end = getDecoratedRight(child);
            if (start >= 0 && end <= orientationHelper.getTotalSpace()) {

                return getPosition(child);
            }
        }
        return -1;
    }

    private int getVerticalOffset(View view) {
        // Centers the view vertically in the padded content area.
        return (getContentHeight() - getDecoratedMeasuredHeight(view)) / 2 + getPaddingTop();
    }


}
