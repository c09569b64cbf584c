/*
 * Butter Knife binding that finds the swipe-refresh layout and list of CircleVerifyListActivity by
 * id in the given root view and assigns them to its fields. The required-view lookup fails if
 * either id is missing or has another type. unbind leaves both fields set.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleVerifyListActivity_ViewBinding implements Unbinder {

    @UiThread
    public CircleVerifyListActivity_ViewBinding(CircleVerifyListActivity target, View source) {
        // The description string names the field in Butter Knife's error message when the lookup
        // fails.
        target.srlApplyCircle = Utils.findRequiredViewAsType(source, R.id.srlApplyCircle, "field 'srlApplyCircle'",
                SwipeRefreshLayout.class);
        target.rvApplyCircle = Utils.findRequiredViewAsType(source, R.id.rvApplyCircle, "field 'rvApplyCircle'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
