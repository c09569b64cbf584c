/*
 * Binds PasswordLoginActivity's seven view fields from the given root view by resource id,
 * checking each view's type; unbind leaves them assigned.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    @UiThread
    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
        // A missing id or a view of another type makes the required-view helper throw, naming the
        // quoted field, so the layout must carry all seven ids.
        target.cetMobile = Utils.findRequiredViewAsType(source, R.id.cetMobile, "field 'cetMobile'", CommonEditText.class);
        target.cetPassword = Utils.findRequiredViewAsType(source, R.id.cetPassword, "field 'cetPassword'", CommonEditText.class);
        target.tvLoginForgetPassword = Utils.findRequiredViewAsType(
            source, R.id.tvLoginForgetPassword, "field 'tvLoginForgetPassword'", TextView.class);
        target.btGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btGetVerifyCode, "field 'btGetVerifyCode'", Button.class);
        target.cbSMSAgreement = Utils.findRequiredViewAsType(source, R.id.cbSMSAgreement, "field 'cbSMSAgreement'", CheckBox.class);
        target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tvAgreeProtocol, "field 'tvAgreeProtocol'", TextView.class);
        target.tvAgreePrivate = Utils.findRequiredViewAsType(source, R.id.tvAgreePrivate, "field 'tvAgreePrivate'", TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
