/*
 * Binds the list and refresh layout of UserCircleFragment from its inflated view and clears them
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

public class UserCircleFragment_ViewBinding implements Unbinder {
  private UserCircleFragment target;

  @UiThread
  public UserCircleFragment_ViewBinding(UserCircleFragment target, View source) {
    this.target = target;
    target.srfCircleList = Utils.findRequiredViewAsType(source, R.id.srfCircleList, "field 'srfCircleList'", SwipeRefreshLayout.class);
    target.rvCircleList = Utils.findRequiredViewAsType(source, R.id.rvCircleList, "field 'rvCircleList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCircleFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.srfCircleList = null;
    target.rvCircleList = null;
  }
}
