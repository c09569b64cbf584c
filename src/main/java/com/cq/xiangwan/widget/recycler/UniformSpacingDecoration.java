/*
 * Adds the same offset on all four sides of every item, so neighbouring items end up twice the
 * offset apart while the outer edges get a single offset.
 */
package com.cq.xiangwan.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {

    private int offset;

    public UniformSpacingDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = offset;
        outRect.top = offset;
        outRect.right = offset;
        outRect.bottom = offset;
    }
}
