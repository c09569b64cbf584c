/*
 * Finds the crew grid and its swipe-refresh container by id and assigns them to the fragment's
 * fields. The lookup throws if the layout lacks either view or one has the wrong type.
 */
package com.cq.xiangwan.fragment.xwevent;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class XWEventRuleFragment_ViewBinding implements Unbinder {

    @UiThread
    public XWEventRuleFragment_ViewBinding(XWEventRuleFragment target, View source) {
        target.rvRuleCrewList = Utils.findRequiredViewAsType(source, R.id.rvRuleCrewList, "field 'rvRuleCrewList'", RecyclerView.class);
        target.srlRuleCrewList = Utils.findRequiredViewAsType(source, R.id.srlRuleCrewList, "field 'srlRuleCrewList'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
