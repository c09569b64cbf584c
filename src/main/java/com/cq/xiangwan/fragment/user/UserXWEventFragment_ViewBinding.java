/*
 * Binds the list and refresh layout of UserXWEventFragment from its inflated view and clears them
 * on unbind. The constructor looks each view up by id and fails if a view is absent or of the
 * wrong type. unbind nulls both fields and drops its target, so a second call returns at once.
 */
package com.cq.xiangwan.fragment.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UserXWEventFragment_ViewBinding implements Unbinder {
  private UserXWEventFragment target;

  @UiThread
  public UserXWEventFragment_ViewBinding(UserXWEventFragment target, View source) {
    this.target = target;
    target.rvXWEventList = Utils.findRequiredViewAsType(source, R.id.rvXWEventList, "field 'rvXWEventList'", RecyclerView.class);
    target.srfXWEventList = Utils.findRequiredViewAsType(source, R.id.srfXWEventList, "field 'srfXWEventList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserXWEventFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.rvXWEventList = null;
    target.srfXWEventList = null;
  }
}
