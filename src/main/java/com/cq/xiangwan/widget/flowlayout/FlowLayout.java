/*
 * Arranges children left to right and wraps them onto a new row when the available width runs out.
 * onMeasure measures each child, groups the children into rows and records each row's height.
 * onLayout then places children from those stored lists, so the layout always reflects the last
 * measure pass. Children are top-aligned within a row, and rows stack by their recorded heights.
 */
package com.cq.xiangwan.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    // 保存每一行的子 View
    private List<List<View>> rows = new ArrayList<>();
    // 保存行高
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 生成子元素的 LayoutParams
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params, and the casts to MarginLayoutParams
        // in onMeasure and onLayout rely on that.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions start from the padding and ignore l, t, r and b, since child coordinates are
        // relative to this view.
        int startX = getPaddingLeft();
        int startY = getPaddingTop();

        int totalRows = rows.size(); // 行数

        int currentX = startX;
        int currentY = startY;

        // 遍历每一行
        for (int i = 0; i < totalRows; i++) {
            int rowHeight = rowHeights.get(i);
            List<View> rowViews = rows.get(i);

// 处理每一行中的子 View
            for (View child : rowViews) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

                // 计算 View 的左上角位置
                int left = currentX + params.leftMargin;
                int top = currentY + params.topMargin;

                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();

                // 调用 layout 进行布局
                child.layout(left, top, right, bottom);
                // 更新当前的 X 坐标
                currentX += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }

            // 更新 currentY 为下一行的起始位置
            currentX = startX;
            // Each row advances by its recorded height, which already includes the children's
            // vertical margins.
            currentY += rowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rows are rebuilt on every pass, so groupings from an earlier width never reach onLayout.
        rows.clear();
        rowHeights.clear();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int currentWidthSum = 0; // 当前行的总宽度
        int currentHeightSum = 0; // 当前行的最大高度

        int maxWidth = 0; // 记录所有行中的最大宽度
        int maxHeight = 0; // 记录所有行的总高度
// 处理 padding 的高; the width's padding (widthUsed) is added at the end
        maxHeight += getPaddingTop() + getPaddingBottom();

        int widthUsed = getPaddingLeft() + getPaddingRight();

        // 对每个子 View 进行测量
        List<View> rowViews = new ArrayList<>();
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // 判断当前行是否能容纳子 View
            if (currentWidthSum + childWidth > widthSize - widthUsed) {
                // 换行
                maxWidth = Math.max(currentWidthSum, widthSize - widthUsed);
                maxHeight += currentHeightSum;
                rowHeights.add(currentHeightSum);
                rows.add(rowViews);
                rowViews = new ArrayList<>(); // 新建一行
                currentWidthSum = childWidth;
                currentHeightSum = childHeight;
            } else {
                currentWidthSum += childWidth;
                currentHeightSum = Math.max(currentHeightSum, childHeight);
            }

            rowViews.add(child); // 将子 View 加入当前行

            // 处理最后一行
            if (i == childCount - 1) {
                rows.add(rowViews);
                maxWidth = Math.max(currentWidthSum, maxWidth);
                maxHeight += currentHeightSum;
                rowHeights.add(currentHeightSum);
            }
        }

        // 测量 FlowLayout 本身, within what the parent allows
        setMeasuredDimension(resolveSize(maxWidth + widthUsed, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }
}
