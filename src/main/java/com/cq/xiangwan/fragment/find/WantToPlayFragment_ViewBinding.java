package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cq.xiangwan.R;

/**
 * Fills the fragment's list and swipe-refresh fields from source by their view ids; unbind leaves
 * both fields set.
 */
public class WantToPlayFragment_ViewBinding implements Unbinder {
    @UiThread
    public WantToPlayFragment_ViewBinding(WantToPlayFragment target, View source) {
        target.rvNearByEvent = c_2.b(source, R.id.rvNearByEvent, "field 'rvNearByEvent'", RecyclerView.class);
        target.srfNearByEvent = c_2.b(source, R.id.srfNearByEvent, "field 'srfNearByEvent'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
