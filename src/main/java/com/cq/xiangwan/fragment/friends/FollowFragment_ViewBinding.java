/*
 * Fills FollowFragment's srlFriends and rvFriends by id from the inflated view.
 * findRequiredViewAsType fails when an id is absent or refers to a view of a different type.
 */
package com.cq.xiangwan.fragment.friends;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

/**
 * 关注
 */

public class FollowFragment_ViewBinding implements Unbinder {
    @UiThread
    public FollowFragment_ViewBinding(FollowFragment target, View view) {
        target.srlFriends = Utils.findRequiredViewAsType(view, R.id.srlFriends, "field 'srlFriends'", SwipeRefreshLayout.class);
        target.rvFriends = Utils.findRequiredViewAsType(view, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
    }

    /**
     * Does nothing, so the fragment's view fields are not cleared on unbind.
     */
    @Override
    public void unbind() {

    }
}
