/*
 * Fills in the fragment's three view fields from the inflated layout by id, using Butter Knife's
 * required-view lookup, which throws if a view is missing or of the wrong type. unbind leaves the
 * fields as they are.
 */
package com.cq.xiangwan.fragment.xwevent;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class XWEventSiteFragment_ViewBinding implements Unbinder {
    @UiThread
    public XWEventSiteFragment_ViewBinding(XWEventSiteFragment target, View source) {
        target.rvXWEventSiteList = Utils.findRequiredViewAsType(source, R.id.rvXWEventSiteList, "field 'rvXWEventSiteList'", RecyclerView.class);
        target.ivReleaseXWEvent = Utils.findRequiredViewAsType(source, R.id.ivReleaseXWEvent, "field 'ivReleaseXWEvent'", ImageView.class);
        target.srlXWEventSiteList = Utils.findRequiredViewAsType(source, R.id.srlXWEventSiteList, "field 'srlXWEventSiteList'", SwipeRefreshLayout.class);
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
