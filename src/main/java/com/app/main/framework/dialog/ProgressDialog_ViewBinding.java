/*
 * Binds pbDownload from the progress layout during BaseDialog2 construction and throws if the id
 * is missing or not a ProgressBar. unbind leaves the field set.
 */
package com.app.main.framework.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'pbDownload'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
