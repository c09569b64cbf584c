/*
 * Looks up the RecyclerView with id rvBindLoginThird in the given root and assigns it to the
 * activity's field. The lookup throws if the view is missing, and unbind does nothing.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class BindLoginThirdActivity_ViewBinding implements Unbinder {

  @UiThread
  public BindLoginThirdActivity_ViewBinding(BindLoginThirdActivity target, View source) {
    target.rvBindLoginThird = Utils.findRequiredViewAsType(source, R.id.rvBindLoginThird, "field 'rvBindLoginThird'", RecyclerView.class);
  }

    @Override
    public void unbind() {
    }
}
