/*
 * Binds `SMSActivity`'s ten view fields by finding each id inside the source view and casting it
 * to the declared type, one statement per field. The work happens entirely in the constructor and
 * must finish before `SMSActivity`'s `initViews` runs, because that method uses these fields
 * straight away. A missing id or a view of the wrong class makes `findRequiredViewAsType` throw,
 * naming the field in the message. `vcvSMSCode` is a custom `VerifyCodeView`, so the layout must
 * declare that widget class for this id.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.VerifyCodeView;
import com.cq.xiangwan.R;

public class SMSActivity_ViewBinding implements Unbinder {
  @UiThread
  public SMSActivity_ViewBinding(SMSActivity target, View source) {
    // Each of these statements has the same shape: view id, field label for error messages,
    // expected class.
    target.tvSMSSuccessHint = Utils.findRequiredViewAsType(source, R.id.tvSMSSuccessHint, "field 'tvSMSSuccessHint'", TextView.class);
    target.tvSMSInputHint = Utils.findRequiredViewAsType(source, R.id.tvSMSInputHint, "field 'tvSMSInputHint'", TextView.class);
    target.vcvSMSCode = Utils.findRequiredViewAsType(source, R.id.vcvSMSCode, "field 'vcvSMSCode'", VerifyCodeView.class);
    target.tvResendTimeTicker = Utils.findRequiredViewAsType(source, R.id.tvResendTimeTicker, "field 'tvResendTimeTicker'", TextView.class);
    target.tvResendSMSCode = Utils.findRequiredViewAsType(source, R.id.tvResendSMSCode, "field 'tvResendSMSCode'", TextView.class);
    target.btVerifySMSCode = Utils.findRequiredViewAsType(source, R.id.btVerifySMSCode, "field 'btVerifySMSCode'", Button.class);
    target.cbSMSAgreement = Utils.findRequiredViewAsType(source, R.id.cbSMSAgreement, "field 'cbSMSAgreement'", CheckBox.class);
    target.tvSMSCodeError = Utils.findRequiredViewAsType(source, R.id.tvSMSCodeError, "field 'tvSMSCodeError'", TextView.class);
    target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tvAgreeProtocol, "field 'tvAgreeProtocol'", TextView.class);
    target.tvAgreePrivate = Utils.findRequiredViewAsType(source, R.id.tvAgreePrivate, "field 'tvAgreePrivate'", TextView.class);
  }

  /**
   * Unbinding does nothing, so the activity's fields keep pointing at the views.
   */
  @UiThread
  @Override
  public void unbind() {
  }
}
