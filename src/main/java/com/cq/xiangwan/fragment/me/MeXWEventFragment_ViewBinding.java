/*
 * Fills MeXWEventFragment's list and swipe layout fields by looking up their ids in the inflated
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

public class MeXWEventFragment_ViewBinding implements Unbinder {

    @UiThread
    public MeXWEventFragment_ViewBinding(MeXWEventFragment target, View source) {

        target.rvXWEventList = Utils.findRequiredViewAsType(source, R.id.rvXWEventList, "field 'rvXWEventList'", RecyclerView.class);
        target.srfXWEventList = Utils.findRequiredViewAsType(source, R.id.srfXWEventList, "field 'srfXWEventList'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {

    }
}
