/*
 * Butter Knife binding that assigns the fragment's swipe-refresh layout and recycler view from the
 * inflated view; findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleFragment_ViewBinding implements Unbinder {
  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    target.srfCircleList = Utils.findRequiredViewAsType(source, R.id.srfCircleList, "field 'srfCircleList'", SwipeRefreshLayout.class);
    target.rvCircleList = Utils.findRequiredViewAsType(source, R.id.rvCircleList, "field 'rvCircleList'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references.
   */
  @Override
  public void unbind() {}
}
