/*
 * Fills CommonDialog's view fields from its inflated layout when BaseDialog2 calls
 * ButterKnife.bind. Each lookup requires the id to exist with the given type and throws otherwise;
 * the fields are package-private so this class can assign them.
 */
package com.app.main.framework.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.R;

public class CommonDialog_ViewBinding implements Unbinder {
  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    target.llDialogRootView = Utils.findRequiredViewAsType(source, R.id.llDialogRootView, "field 'llDialogRootView'", LinearLayout.class);
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.ivDialogIcon, "field 'ivDialogIcon'", ImageView.class);
    target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogMessage, "field 'tvDialogMessage'", TextView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.llDialogOkButton = Utils.findRequiredViewAsType(source, R.id.llDialogOkButton, "field 'llDialogOkButton'", LinearLayout.class);
    target.btDialogOK = Utils.findRequiredViewAsType(source, R.id.btDialogOK, "field 'btDialogOK'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the fields keep their views for the dialog's lifetime.
   */
  @Override
  public void unbind() {
  }
}
