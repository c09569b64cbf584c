/*
 * Binds `ProtocolActivity`'s seven view fields by looking up each id inside the given source view
 * and casting it to the field's type. The constructor does all the work, and the fields must be
 * assigned before the activity's `initViews` and `initData` touch them. `findRequiredViewAsType`
 * throws if an id is missing or has the wrong type, so the layout must contain every id listed
 * here.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    // The string argument names the field in the exception message if this lookup fails.
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wvProtocol, "field 'wvProtocol'", WebView.class);
    target.pbWebProgress = Utils.findRequiredViewAsType(source, R.id.pbWebProgress, "field 'pbWebProgress'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llAgreeBar = Utils.findRequiredViewAsType(source, R.id.llAgreeBar, "field 'llAgreeBar'", LinearLayout.class);
    target.btUnAgree = Utils.findRequiredViewAsType(source, R.id.btUnAgree, "field 'btUnAgree'", Button.class);
    target.btAgree = Utils.findRequiredViewAsType(source, R.id.btAgree, "field 'btAgree'", Button.class);
  }

  /**
   * Unbinding does nothing; the activity's fields keep their view references.
   */
  @UiThread
  @Override
  public void unbind() {
  }
}
