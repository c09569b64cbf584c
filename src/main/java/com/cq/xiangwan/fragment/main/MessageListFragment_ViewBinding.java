/*
 * Binds the three view fields of MessageListFragment from the inflated layout by id.
 * findRequiredViewAsType fails when a view is absent or has another type, so the layout must
 * contain all three. unbind leaves the fields set.
 */
package com.cq.xiangwan.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.recycler.SwipeRecyclerView;

public class MessageListFragment_ViewBinding implements Unbinder {
    @UiThread
    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.srfMessageList = Utils.findRequiredViewAsType(source, R.id.srfMessageList, "field 'srfMessageList'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rvMessageList, "field 'rvMessageList'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
