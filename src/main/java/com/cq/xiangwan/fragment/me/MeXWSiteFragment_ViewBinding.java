/*
 * Finds the list and the swipe layout by id in the inflated view and assigns them to the
 * fragment's fields; findRequiredViewAsType throws if a view is missing or of another type. unbind
 * clears nothing, so the fragment keeps both references.
 */
package com.cq.xiangwan.fragment.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class MeXWSiteFragment_ViewBinding implements Unbinder {

    @UiThread
    public MeXWSiteFragment_ViewBinding(MeXWSiteFragment fragment, View source) {
        fragment.rvXWEventSiteList = Utils.findRequiredViewAsType(source, R.id.rvXWEventSiteList, "field 'rvXWEventSiteList'", RecyclerView.class);
        fragment.srlXWEventSiteList = Utils.findRequiredViewAsType(source, R.id.srlXWEventSiteList, "field 'srlXWEventSiteList'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
