/*
 * Assigns the list activity's swipe-refresh layout and RecyclerView fields from the inflated view
 * by id. ButterKnife's findRequiredViewAsType throws if either id is missing or has another view
 * type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleActListActivity_ViewBinding implements Unbinder {
    @UiThread
    public CircleActListActivity_ViewBinding(CircleActListActivity target, View source) {
        target.srfCircleActList = Utils.findRequiredViewAsType(source, R.id.srfCircleActList, "field 'srfCircleActList'", SwipeRefreshLayout.class);
        target.rvCircleActList = Utils.findRequiredViewAsType(source, R.id.rvCircleActList, "field 'rvCircleActList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
