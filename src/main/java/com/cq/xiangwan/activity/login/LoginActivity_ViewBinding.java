/*
 * Binds LoginActivity's eight view fields from the given root view by resource id, checking that
 * each view has the expected type; unbind leaves them assigned.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class LoginActivity_ViewBinding implements Unbinder {
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // Each required-view lookup throws, naming the quoted field, when the id is missing or the
        // view has another type, so the layout must contain all eight ids.
        target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.ivLoginBack, "field 'ivLoginBack'", ImageView.class);
        target.cetMobile = Utils.findRequiredViewAsType(source, R.id.cetMobile, "field 'cetMobile'", CommonEditText.class);
        target.btGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btGetVerifyCode, "field 'btGetVerifyCode'", Button.class);
        target.rvLoginWithOther = Utils.findRequiredViewAsType(source, R.id.rvLoginWithOther, "field 'rvLoginWithOther'", RecyclerView.class);
        target.tvLoginWithPassword = Utils.findRequiredViewAsType(source, R.id.tvLoginWithPassword, "field 'tvLoginWithPassword'", TextView.class);
        target.cbSMSAgreement = Utils.findRequiredViewAsType(source, R.id.cbSMSAgreement, "field 'cbSMSAgreement'", CheckBox.class);
        target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tvAgreeProtocol, "field 'tvAgreeProtocol'", TextView.class);
        target.tvAgreePrivate = Utils.findRequiredViewAsType(source, R.id.tvAgreePrivate, "field 'tvAgreePrivate'", TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
