/*
 * Binds AddedCrewFragment's views. The constructor looks up each view by id in the inflated
 * layout, checks its type and assigns it to the matching fragment field, failing when a required
 * view is missing. unbind does nothing, so the fields keep their views.
 */
package com.cq.xiangwan.fragment.team;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class AddedCrewFragment_ViewBinding implements Unbinder {
  @UiThread
  public AddedCrewFragment_ViewBinding(AddedCrewFragment target, View source) {
    // The quoted field name is used in the error message raised when the view cannot be found.
    target.rvAddedCrew = Utils.findRequiredViewAsType(source, R.id.rvAddedCrew, "field 'rvAddedCrew'", RecyclerView.class);
    target.btDeleteAddedCrew = Utils.findRequiredViewAsType(source, R.id.btDeleteAddedCrew, "field 'btDeleteAddedCrew'", Button.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    target.srfAddedCrew = Utils.findRequiredViewAsType(source, R.id.srfAddedCrew, "field 'srfAddedCrew'", SwipeRefreshLayout.class);
    target.rlManagerBar = Utils.findRequiredViewAsType(source, R.id.rlManagerBar, "field 'rlManagerBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
