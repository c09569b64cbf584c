/*
 * Connects UserXWSiteFragment to its layout. The constructor looks up the list and swipe-refresh
 * views by id, fails if either is missing, and assigns them to the fragment's package-private
 * fields. Unbinding clears those fields and drops the fragment reference.
 */
package com.cq.xiangwan.fragment.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UserXWSiteFragment_ViewBinding implements Unbinder {
    private UserXWSiteFragment target;

    @UiThread
    public UserXWSiteFragment_ViewBinding(UserXWSiteFragment target, View source) {
        this.target = target;
        target.rvXWEventSiteList = Utils.findRequiredViewAsType(source, R.id.rvXWEventSiteList, "field 'rvXWEventSiteList'", RecyclerView.class);
        target.srlXWEventSiteList = Utils.findRequiredViewAsType(source, R.id.srlXWEventSiteList, "field 'srlXWEventSiteList'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // After the first unbind the target is null, so any later call returns immediately without
        // touching the fragment.
        UserXWSiteFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.rvXWEventSiteList = null;
        target.srlXWEventSiteList = null;
    }
}
