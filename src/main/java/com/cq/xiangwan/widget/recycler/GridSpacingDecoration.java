/*
 * Gives each grid item left and right shares of spacing, adds edgeSpacing on the outer sides of
 * the first and last columns, and puts spacing above every item. The first headerCount adapter
 * positions get no offsets and are not counted toward the column.
 */
package com.cq.xiangwan.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.Logger;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; //每行多少个
    private int spacing; //间距
    private int headerCount; //头部多少个
    private int edgeSpacing; //边距

    /**
     * With spacing 0 only the outer columns get edgeSpacing, and there is no top gap.
     */
    public GridSpacingDecoration(int spanCount, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = 0;
        this.headerCount = 0;
        this.edgeSpacing = edgeSpacing;
    }

    public GridSpacingDecoration(int spanCount, int spacing, int headerCount, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.headerCount = headerCount;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            int column = position % spanCount; //列数编号
            // Example with spanCount 3, spacing 30 and edgeSpacing 0: left/right are 30/10, 20/20
            // and 10/30, so each inner gap and each outer edge is 30 wide, and edgeSpacing then
            // widens only the outer edges.
            outRect.left = spacing - column * spacing / spanCount + (column == 0 ? edgeSpacing : 0);
            outRect.right = (column + 1) * spacing / spanCount + (column == (spanCount - 1) ? edgeSpacing : 0);
            outRect.top = spacing;
            outRect.bottom = 0;
            Logger.logInfo("column == " + column + " ,outRect.left == " + outRect.left + " ,outRect.right = " + outRect.right);
        }
    }
}
