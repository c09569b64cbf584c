/*
 * Looks up WantToPlayFragment's RecyclerView and SwipeRefreshLayout by id in the inflated view and
 * assigns them to its fields. Both lookups are required, and unbind leaves the fields set.
 */
package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class WantToPlayFragment_ViewBinding implements Unbinder {
    @UiThread
    public WantToPlayFragment_ViewBinding(WantToPlayFragment target, View source) {
        target.rvNearByEvent = Utils.findRequiredViewAsType(source, R.id.rvNearByEvent, "field 'rvNearByEvent'", RecyclerView.class);
        target.srfNearByEvent = Utils.findRequiredViewAsType(source, R.id.srfNearByEvent, "field 'srfNearByEvent'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
