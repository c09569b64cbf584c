/*
 * Gives each grid item horizontal offsets so that every gap between neighbouring columns comes out
 * equal and the outer edges get none, and puts the full spacing above every item. The first
 * headerCount adapter positions get no offsets and are left out when the column is worked out.
 */
package com.cq.xiangwan.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.Logger;

public class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; //每行多少个
    private int spacing; //间距
    private int headerCount; //头部多少个

    public ColumnSpacingDecoration(int spanCount, int spacing, int headerCount, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Subtracting headerCount makes the first item after the headers column 0. Header rows,
        // and a view with no adapter position (RecyclerView reports -1), end up negative and take
        // the zero branch.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            int column = position % spanCount; //列数编号
            // Example with spanCount 3 and spacing 30: left/right per column are 0/20, 10/10 and
            // 20/0. Each inner gap is 30.
            outRect.left = (column == 0) ? 0 : (column * spacing / spanCount);
            // This right offset plus the next column's left offset always adds up to exactly
            // spacing, because both use the same (column + 1) * spacing / spanCount term, so
            // integer rounding cancels out.
            outRect.right = (column == (spanCount - 1)) ? 0 : (spacing - (column + 1) * spacing / spanCount);
            // The top gap is added to every item, including the first row, so the grid starts one
            // spacing below the headers.
            outRect.top = spacing;
            outRect.bottom = 0;
            Logger.logInfo("column == " + column + " ,outRect.left == " + outRect.left + " ,outRect.right = " + outRect.right);
        }
    }
}
