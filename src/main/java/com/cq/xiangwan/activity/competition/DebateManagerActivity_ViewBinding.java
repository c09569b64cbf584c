/*
 * Butter Knife binding that finds DebateManagerActivity's swipe-refresh layout and debate list by
 * id in the given root view and assigns them to its fields. A missing or wrongly typed view makes
 * the lookup fail. unbind leaves the fields set.
 */
package com.cq.xiangwan.activity.competition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class DebateManagerActivity_ViewBinding implements Unbinder {

    @UiThread
    public DebateManagerActivity_ViewBinding(DebateManagerActivity target, View source) {
        // Both views must exist before initViews runs, since it configures them immediately.
        target.srfDebateList = Utils.findRequiredViewAsType(source, R.id.srfDebateList, "field 'srfDebateList'",
                SwipeRefreshLayout.class);
        target.rvDebateList = Utils.findRequiredViewAsType(source, R.id.rvDebateList, "field 'rvDebateList'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
