/*
 * Finds the refresh layout and the list by id in the given root view and assigns them to
 * SiteFragment's package-private fields; findRequiredViewAsType fails if either view is missing or
 * has another type.
 */
package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class SiteFragment_ViewBinding implements Unbinder {
    @UiThread
    public SiteFragment_ViewBinding(SiteFragment target, View source) {
        target.srlXWEventSite = Utils.findRequiredViewAsType(source, R.id.srlXWEventSite, "field 'srlXWEventSite'", SwipeRefreshLayout.class);
        target.rvXWEventSite = Utils.findRequiredViewAsType(source, R.id.rvXWEventSite, "field 'rvXWEventSite'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
