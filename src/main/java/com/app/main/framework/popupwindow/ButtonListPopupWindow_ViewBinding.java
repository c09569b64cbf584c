/*
 * Binder that fills ButtonListPopupWindow.llButtonList from the bound view tree. The lookup throws
 * if R.id.llButtonList is missing or is not a LinearLayout, and unbind leaves the field as it is.
 */
package com.app.main.framework.popupwindow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.R;

public class ButtonListPopupWindow_ViewBinding implements Unbinder {
  @UiThread
  public ButtonListPopupWindow_ViewBinding(ButtonListPopupWindow target, View source) {
    target.llButtonList = Utils.findRequiredViewAsType(source, R.id.llButtonList, "field 'llButtonList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
