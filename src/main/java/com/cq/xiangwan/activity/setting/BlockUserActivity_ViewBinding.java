/*
 * Fills BlockUserActivity's refresh-layout and list fields by looking up srlFriends and rvFriends
 * in the given root view. Each lookup throws if the view is missing or has another type, and
 * unbind leaves the fields set.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class BlockUserActivity_ViewBinding implements Unbinder {

  @UiThread
  public BlockUserActivity_ViewBinding(BlockUserActivity target, View source) {
    target.srlFriends = Utils.findRequiredViewAsType(source, R.id.srlFriends, "field 'srlFriends'", SwipeRefreshLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
  }

    @Override
    public void unbind() {
    }
}
