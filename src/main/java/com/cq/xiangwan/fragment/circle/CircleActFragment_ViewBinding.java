/*
 * Finds the swipe-refresh layout and the RecyclerView in the fragment's inflated view and stores
 * them in its package-visible fields.
 */
package com.cq.xiangwan.fragment.circle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleActFragment_ViewBinding implements Unbinder {

    @UiThread
    public CircleActFragment_ViewBinding(CircleActFragment target, View source) {
        // findRequiredViewAsType throws if either id is missing or has another type, so a
        // successful bind never leaves a null view.
        target.srlCircleAct = Utils.findRequiredViewAsType(source, R.id.srlCircleAct, "field 'srlCircleAct'", SwipeRefreshLayout.class);
        target.rvCircleAct = Utils.findRequiredViewAsType(source, R.id.rvCircleAct, "field 'rvCircleAct'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
