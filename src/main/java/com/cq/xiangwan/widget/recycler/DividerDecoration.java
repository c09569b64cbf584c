/*
 * Reserves a strip of dividerHeight pixels under every item and paints a filled rectangle in the
 * paint's colour into that strip, spanning the list between its left and right padding. The
 * no-argument constructor reads the height and colour from app resources. The boolean constructor
 * can skip painting under the last attached child, but space is still reserved under every item.
 */
package com.cq.xiangwan.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;

// Decor方式实现recyclerview的分割线
public class DividerDecoration extends RecyclerView.ItemDecoration {

    //分割线高度
    private int dividerHeight;
    /**
     * Stays true unless the boolean constructor is used.
     */
    private boolean includeLastDivider = true;
    //画笔
    private Paint dividerPaint;

    public DividerDecoration() {
        this(AppUtils.getDimensionPixelSize(R.dimen.line_height), R.color.appDarkWhite);
    }

    public DividerDecoration(boolean includeLastDivider) {
        this();
        this.includeLastDivider = includeLastDivider;
    }

    public DividerDecoration(int dividerHeight, @ColorRes int color) {
        this.dividerPaint = new Paint();
        this.dividerHeight = dividerHeight;
        dividerPaint.setColor(AppUtils.getColor(color));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // After super clears the rect, only the bottom is set, so each item, including the last,
        // gets the same gap below it whatever includeLastDivider holds.
        super.getItemOffsets(outRect, view, parent, state);
        //第一个ItemView不需要在上面绘制分割线
        //这里不做处理
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Leaves out the child at the highest attached index, which is the last view on screen and
        // not necessarily the adapter's last item. With no children this is -1 and the loop does
        // not run.
        int drawCount = includeLastDivider ? childCount : (childCount - 1);
        for (int i = 0; i < drawCount;i++) {
            //获得childView
            View childView = parent.getChildAt(i);
            //获取实际大小
            final int top = childView.getBottom();
            // The strip starts at the child's bottom edge and is exactly as tall as the offset
            // reserved in getItemOffsets, so it fills that gap.
            final int bottom = top + dividerHeight;
            //绘制分割线
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
