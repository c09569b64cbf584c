/*
 * Fills the bind screen's list and swipe-refresh fields from their ids, failing with the field
 * name if either is missing or of the wrong type, and nulls both on unbind.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class XWEventSiteBindActivity_ViewBinding implements Unbinder {

    private XWEventSiteBindActivity target;

    @UiThread
    public XWEventSiteBindActivity_ViewBinding(XWEventSiteBindActivity target, View source) {
        this.target = target;
        target.rvXWEventHistoryList = Utils.findRequiredViewAsType(source, R.id.rvXWEventHistoryList, "field 'rvXWEventHistoryList'", RecyclerView.class);
        target.srlXWEventHistoryList = Utils.findRequiredViewAsType(source, R.id.srlXWEventHistoryList, "field 'srlXWEventHistoryList'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes any repeated unbind return without doing anything.
        XWEventSiteBindActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.rvXWEventHistoryList = null;
        target.srlXWEventHistoryList = null;
    }

}
