/*
 * Binds PasswordActivity's password field and submit button from the given root view by resource
 * id; unbind leaves them assigned.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class PasswordActivity_ViewBinding implements Unbinder {
    @UiThread
    public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
        target.cetPassword = Utils.findRequiredViewAsType(source, R.id.cetPassword, "field 'cetPassword'", CommonEditText.class);
        target.btGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btGetVerifyCode, "field 'btGetVerifyCode'", Button.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
