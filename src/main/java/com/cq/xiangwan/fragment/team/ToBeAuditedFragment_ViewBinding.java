/*
 * Binds ToBeAuditedFragment's views. The constructor finds each required view by id in the
 * inflated layout, checks its type and assigns it to the fragment's package-private field, failing
 * when a view is missing. unbind is empty, so the fields keep their views after it is called.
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

public class ToBeAuditedFragment_ViewBinding implements Unbinder {
  @UiThread
  public ToBeAuditedFragment_ViewBinding(ToBeAuditedFragment target, View source) {
    // The quoted field name appears in the error message raised if this view is not in the layout.
    target.rvCrewAudited = Utils.findRequiredViewAsType(source, R.id.rvCrewAudited, "field 'rvCrewAudited'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    target.btAuditedFailed = Utils.findRequiredViewAsType(source, R.id.btAuditedFailed, "field 'btAuditedFailed'", Button.class);
    target.btAuditedSuccess = Utils.findRequiredViewAsType(source, R.id.btAuditedSuccess, "field 'btAuditedSuccess'", Button.class);
    target.srlCrewAudited = Utils.findRequiredViewAsType(source, R.id.srlCrewAudited, "field 'srlCrewAudited'", SwipeRefreshLayout.class);
    target.rlManagerBar = Utils.findRequiredViewAsType(source, R.id.rlManagerBar, "field 'rlManagerBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
