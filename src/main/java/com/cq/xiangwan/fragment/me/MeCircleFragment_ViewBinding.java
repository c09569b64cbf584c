/*
 * Fills MeCircleFragment's swipe layout and list fields by looking up their ids in the inflated
 * root view. A missing or wrongly typed view makes the lookup throw, and unbind leaves both fields
 * set.
 */
package com.cq.xiangwan.fragment.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class MeCircleFragment_ViewBinding implements Unbinder {

    @UiThread
    public MeCircleFragment_ViewBinding(MeCircleFragment target, View source) {

        target.srfCircleList = Utils.findRequiredViewAsType(source, R.id.srfCircleList, "field 'srfCircleList'", SwipeRefreshLayout.class);
        target.rvCircleList = Utils.findRequiredViewAsType(source, R.id.rvCircleList, "field 'rvCircleList'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
