/*
 * Assigns ForgotPasswordActivity's password input and submit button by looking their ids up in the
 * given source view.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        // A missing id or a view of another class makes the lookup fail with the quoted field
        // description.
        target.cetPassword = Utils.findRequiredViewAsType(source, R.id.cetPassword, "field 'cetPassword'", CommonEditText.class);
        target.btGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btGetVerifyCode, "field 'btGetVerifyCode'", Button.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
