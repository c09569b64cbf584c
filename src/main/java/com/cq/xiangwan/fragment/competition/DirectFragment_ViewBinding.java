/*
 * Finds srfDirectList and rvDirectList by id in the given root view and assigns them to
 * DirectFragment's package-private fields. It uses butterknife's Utils.findRequiredViewAsType,
 * which throws when either view is absent or has another type.
 */
package com.cq.xiangwan.fragment.competition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class DirectFragment_ViewBinding implements Unbinder {
    @UiThread
    public DirectFragment_ViewBinding(DirectFragment directFragment, View view) {
        directFragment.srfDirectList = Utils.findRequiredViewAsType(view, R.id.srfDirectList, "field 'srfDirectList'", SwipeRefreshLayout.class);
        directFragment.rvDirectList = Utils.findRequiredViewAsType(view, R.id.rvDirectList, "field 'rvDirectList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
