/*
 * Measures a RecyclerView.LayoutManager along one axis, so layout code can be written once for
 * both orientations. createForOrientation picks one of two anonymous subclasses, and each reads
 * the manager's padding, width and height, or a child's decorated size plus margins, for its axis.
 * getDecoratedMeasurement gives a child's size along the scroll axis, and
 * getDecoratedMeasurementInOther gives its size across it. The helper keeps only the manager it
 * was built with and reads that manager's current size on every call, so results follow later
 * layouts.
 */
package com.cq.xiangwan.widget.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功       能：按方向度量 LayoutManager 的内边距与子 View 尺寸
 */
public abstract class OrientationHelper2 {
    private final Rect mTmpRect = new Rect();
    protected final RecyclerView.LayoutManager mLayoutManager;

    /**
     * Maps RecyclerView.HORIZONTAL or VERTICAL to the matching helper; any other int throws
     * IllegalArgumentException, so callers never get a null helper.
     */
    public static OrientationHelper2 createForOrientation(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                return createHorizontal(layoutManager);
            case RecyclerView.VERTICAL:
                return createVertical(layoutManager);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public static OrientationHelper2 createVertical(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper2(layoutManager) {
            @Override
            public int getStartAfterPadding() {
                return mLayoutManager.getPaddingTop();
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                // The cast needs the child's params to be RecyclerView.LayoutParams; a child
                // carrying another params type throws ClassCastException here.
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // Cross-axis size in vertical mode is the decorated width plus both side margins,
                // e.g. decorated width 300 with margins 8 and 12 gives 320.
                return mLayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getTotalSpace() {
                // Room across the scroll axis inside padding, e.g. width 1080 with left padding 16
                // and right padding 24 gives 1040.
                return mLayoutManager.getWidth() - mLayoutManager.getPaddingLeft()
                        - mLayoutManager.getPaddingRight();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // Scroll-axis size counts the item decoration insets and the top and bottom
                // margins, so adjacent children laid end to end do not overlap.
                return mLayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getEndAfterPadding() {
                return mLayoutManager.getHeight() - mLayoutManager.getPaddingTop()
                        - mLayoutManager.getPaddingBottom();
            }
        };
    }

    /**
     * Private, so instances come only from the two factories, and each one is bound to a single
     * manager.
     */
    private OrientationHelper2(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public static OrientationHelper2 createHorizontal(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper2(layoutManager) {
            @Override
            public int getStartAfterPadding() {
                // The horizontal helper mirrors the vertical one with the axes swapped: left
                // padding, width for scroll-axis measurements, and height for cross-axis
                // measurements.
                return mLayoutManager.getPaddingLeft();
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return mLayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getTotalSpace() {
                return mLayoutManager.getHeight() - mLayoutManager.getPaddingTop()
                        - mLayoutManager.getPaddingBottom();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return mLayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getEndAfterPadding() {
                return mLayoutManager.getWidth() - mLayoutManager.getPaddingLeft()
                        - mLayoutManager.getPaddingRight();
            }
        };
    }

    /**
     * Offset where content begins on the scroll axis, after the leading padding.
     */
    public abstract int getStartAfterPadding();

    /**
     * Child size along the scroll axis, including decoration insets and margins.
     */
    public abstract int getDecoratedMeasurement(View view);

    public abstract int getEndAfterPadding();

    /**
     * Child size across the scroll axis, including decoration insets and margins.
     */
    public abstract int getDecoratedMeasurementInOther(View view);

    /**
     * Space across the scroll axis between the two paddings.
     */
    public abstract int getTotalSpace();
}
