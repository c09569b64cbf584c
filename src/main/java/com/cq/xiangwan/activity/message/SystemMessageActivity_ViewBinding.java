/*
 * Binds SystemMessageActivity's RecyclerView from a source view by id, failing with the field's
 * name if the view is missing or of another type.
 */
package com.cq.xiangwan.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    target.rvMessageSystem = Utils.findRequiredViewAsType(source, R.id.rvMessageSystem, "field 'rvMessageSystem'", RecyclerView.class);
  }

  /**
   * Empty, so rvMessageSystem stays assigned after unbinding.
   */
  @Override
  public void unbind() {
  }
}
