/*
 * Wires the views of CircleCrewListActivity by looking up each one by id in source and assigning
 * it to the target's package-private field of the same name. Utils.findRequiredViewAsType throws
 * with the field name in its message when a view is missing or of another type, so the layout must
 * contain all ten ids.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

public class CircleCrewListActivity_ViewBinding implements Unbinder {
    /**
     * Must be built on the UI thread with the view tree that holds the layout. It keeps no
     * reference to target or source.
     */
    @UiThread
    public CircleCrewListActivity_ViewBinding(CircleCrewListActivity target, View source) {
        target.rlCircleCrewSearch = Utils.findRequiredViewAsType(source, R.id.rlCircleCrewSearch, "field 'rlCircleCrewSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.srfCircleCrewList = Utils.findRequiredViewAsType(source, R.id.srfCircleCrewList, "field 'srfCircleCrewList'", SwipeRefreshLayout.class);
        target.rvCircleCrewList = Utils.findRequiredViewAsType(source, R.id.rvCircleCrewList, "field 'rvCircleCrewList'", RecyclerView.class);
        target.rlCircleInfo = Utils.findRequiredViewAsType(source, R.id.rlCircleInfo, "field 'rlCircleInfo'", RelativeLayout.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
        target.tvCircleIntroduction = Utils.findRequiredViewAsType(source, R.id.tvCircleIntroduction, "field 'tvCircleIntroduction'", TextView.class);
        target.ivCircleHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivCircleHeadIcon, "field 'ivCircleHeadIcon'", RoundImageView.class);
    }

    /**
     * Empty: unbinding clears no fields and releases nothing, since the constructor stored no
     * references.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
