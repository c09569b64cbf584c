/*
 * Computes per-item offsets that space RecyclerView children evenly in grid, staggered-grid and
 * vertical linear layouts. Spacings arrive in dp. On the first getItemOffsets call they are
 * converted to whole pixels and cached with the span count and the per-item gap. Each call then
 * turns the adapter position into a 1-based ordinal via toOrdinal and lets shouldSkipItem veto the
 * item. Otherwise it hands off to the offset method for the layout manager, and first and last
 * rows get edgeSpacing at the top or bottom.
 */
package com.cq.imagepicker.decoration;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * GridLayout或者StaggeredGridLayout或者LinearLayout的边框设置器
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The -1 start marks these as not yet converted. Once converted they are kept for the life of
     * the decoration, so a later span count change is not picked up.
     */
    private int horizontalSpacing = -1;
    private int verticalSpacing = -1;
    private int edgeSpacing = -1;
    /**
     * Example: edge 10, spacing 8 and 3 spans give (20 + 16) / 3 = 12, so every column gives up
     * the same width.
     */
    private int itemGap = -1; //每个item左右偏移量之和

    private float horizontalSpacingDp, verticalSpacingDp, edgeSpacingDp;

    private int spanCount = -1; //布局的列数

    public GridSpacingDecoration(float horizontalSpacingDp, float verticalSpacingDp, float edgeSpacingDp) {

        this.horizontalSpacingDp = horizontalSpacingDp;
        this.verticalSpacingDp = verticalSpacingDp;
        this.edgeSpacingDp = edgeSpacingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if ((layoutManager == null) || (parent.getAdapter() == null)) {
            return;
        }

        if (this.horizontalSpacing < 0 || this.verticalSpacing < 0) {

            DisplayMetrics dm = new DisplayMetrics();
            parent.getDisplay().getMetrics(dm);

            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, dm);
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, dm);
            this.edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, dm);
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids
            // would be treated as single-column lists.
            if (layoutManager instanceof GridLayoutManager) {

                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                itemGap = (edgeSpacing * 2 + horizontalSpacing * (spanCount - 1)) / spanCount;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) parent.getLayoutManager();
                spanCount = layoutManager1.getSpanCount();
                itemGap = (horizontalSpacing * (spanCount - 1)) / spanCount;

                int space;
                if (layoutManager1.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                    // Items get half a spacing on each side, and the padding supplies the rest of
                    // the edge. Edge 10 and spacing 8 give padding 6 plus 4 from the item, clamped
                    // at 0 when half the spacing exceeds the edge.
                    space = edgeSpacing - horizontalSpacing / 2;
                } else {
                    space = edgeSpacing - verticalSpacing / 2;
                }

                if (space < 0) {
                    space = 0;
                }

                // Sets top and bottom padding to 0, replacing any the RecyclerView had.
                parent.setPadding(space, 0, space, 0);
            } else if (layoutManager instanceof LinearLayoutManager) {

                spanCount = 1;
                itemGap = (edgeSpacing * 2 + horizontalSpacing * (spanCount - 1)) / spanCount;
            } else {
                throw new RuntimeException("不支持的LayoutManager");
            }
        }

        int index = parent.getChildAdapterPosition(view);

        if (!shouldSkipItem(outRect, view, parent, state, index)) {

            if (layoutManager instanceof GridLayoutManager) {

                applyGridOffsets(outRect, view, parent, state, index);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                applyStaggeredOffsets((StaggeredGridLayoutManager) layoutManager, outRect, view, parent, state, index);
            } else if (layoutManager instanceof LinearLayoutManager) {

                spanCount = 1;
                applyLinearOffsets((LinearLayoutManager) layoutManager, outRect, view, parent, state, index);
            } else {
                throw new RuntimeException("不支持的LayoutManager");
            }
        }
    }

    /**
     * 可重写，排除应该跳过的边框
     *
     * @param state   当前状态
     * @param index   索引
     * @return 是否跳过
     */
    protected boolean shouldSkipItem(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state, int index) {

        // Returning true leaves outRect as RecyclerView passed it. Overrides receive the raw
        // adapter position, not the ordinal.
        return false;
    }

    /**
     * Full-width rows get edgeSpacing on both sides and verticalSpacing above. The first item gets
     * edgeSpacing above and the last gets it below; horizontal orientation throws.
     */
    private void applyLinearOffsets(LinearLayoutManager layoutManager, @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state, int index) {

        if (layoutManager.getOrientation() != RecyclerView.VERTICAL) {
            throw new RuntimeException("暂不支持");
        }

        int adapterItemCount = parent.getAdapter().getItemCount();
        outRect.top = verticalSpacing;
        outRect.bottom = 0;

        index = toOrdinal(index);
        outRect.left = edgeSpacing;
        outRect.right = edgeSpacing;

        // 第一行
        if (index - spanCount <= 0) {
            outRect.top = edgeSpacing;
        } else if (isLastRow(index, spanCount, adapterItemCount)) {
            outRect.bottom = edgeSpacing;
        }
    }

    /**
     * Rows are decided from the ordinal and spanCount alone. Only vertical orientation is
     * accepted.
     */
    private void applyStaggeredOffsets(StaggeredGridLayoutManager layoutManager, @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state, int index) {

        if (layoutManager.getOrientation() != RecyclerView.VERTICAL) {
            throw new RuntimeException("暂不支持");
        }

        int adapterItemCount = parent.getAdapter().getItemCount();
        outRect.top = verticalSpacing;
        outRect.bottom = 0;

        index = toOrdinal(index);
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;

        // 第一行
        if (index - spanCount <= 0) {
            outRect.top = edgeSpacing;
        } else if (isLastRow(index, spanCount, adapterItemCount)) {
            outRect.bottom = edgeSpacing;
        }
    }

    private void applyGridOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state, int index) {

        int adapterItemCount = parent.getAdapter().getItemCount();
        outRect.top = verticalSpacing;
        outRect.bottom = 0;

        // Change position index from 0-based to 1-based.
        index = toOrdinal(index);

        // The column comes from ordinal % spanCount: 1 is first, 0 is last, others are middle.
        // With gap 12, edge 10 and spacing 8, left/right offsets are 10/2, 6/6 and 2/10, so
        // neighbouring offsets always add up to 8.
        if (index % spanCount == 1) {
            outRect.left = edgeSpacing;
            outRect.right = itemGap - edgeSpacing;
        } else if (index % spanCount == 0) {
            outRect.left = itemGap - edgeSpacing;
            outRect.right = edgeSpacing;
        } else {
            // Each column further right changes the left offset by spacing minus gap (8 − 12 = −4
            // above).
            outRect.left = edgeSpacing + (index % spanCount - 1) * (horizontalSpacing - itemGap);
            outRect.right = itemGap - outRect.left;
        }

        // 第一行
        if (index - spanCount <= 0) {
            // Ordinals 1 to spanCount form the first row. Because of the else, a grid with a
            // single row gets no bottom edge.
            outRect.top = edgeSpacing;
        } else if (isLastRow(index, spanCount, adapterItemCount)) {
            outRect.bottom = edgeSpacing;
        }
    }

    /**
     * Subclasses can override this to renumber items before the column and row math.
     */
    protected int toOrdinal(int index) {
        return index + 1;
    }

    /**
     * 是否为最后一行
     *
     * @param index     item的索引
     * @param spanCount 每行的列数
     * @param adapterItemCount item总数
     */
    private boolean isLastRow(int index, int spanCount, int adapterItemCount) {

        // With 7 items and 3 spans the remainder is 1, so start is 6 and only ordinal 7 is in the
        // last row. With 6 items the remainder is 0, which counts as a full row: start 3, ordinals
        // 4 to 6.
        int ret = adapterItemCount % spanCount;

        int start = adapterItemCount - (ret == 0 ? spanCount : ret);

        return index > start;
    }
}
