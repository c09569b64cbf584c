/*
 * Turns a requested distance into a smooth scroll along the pager's axis, after the layout manager
 * adjusts it through computeScrollDistance.
 */
package com.cq.xiangwan.widget.layoutmanager;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

public class PagerScrollHelper {
    @SuppressLint("WrongConstant")
    static void scrollByDistance(RecyclerView mRecyclerView, ViewPagerLayoutManager viewPagerLayoutManager, int distance) {
        int dx = viewPagerLayoutManager.computeScrollDistance(distance);
        // Any orientation other than VERTICAL scrolls along x.
        if (viewPagerLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            mRecyclerView.smoothScrollBy(0, dx);
        } else {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }
}
