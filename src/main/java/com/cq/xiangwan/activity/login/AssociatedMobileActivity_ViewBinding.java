/*
 * Binds the six views AssociatedMobileActivity reads (number input, get-code button, hint text,
 * agreement checkbox and the two agreement links) by looking each id up in the source view and
 * assigning it to the matching package-visible field.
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

public class AssociatedMobileActivity_ViewBinding implements Unbinder {
    @UiThread
    public AssociatedMobileActivity_ViewBinding(AssociatedMobileActivity target, View source) {
        // Each lookup fails with the quoted field description if the id is missing or the view is
        // of a different class, so a layout lacking one of these ids stops binding here.
        target.cetMobile = Utils.findRequiredViewAsType(source, R.id.cetMobile, "field 'cetMobile'", CommonEditText.class);
        target.btGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btGetVerifyCode, "field 'btGetVerifyCode'", Button.class);
        target.tvAssociatedHint = Utils.findRequiredViewAsType(source, R.id.tvAssociatedHint, "field 'tvAssociatedHint'", TextView.class);
        target.cbSMSAgreement = Utils.findRequiredViewAsType(source, R.id.cbSMSAgreement, "field 'cbSMSAgreement'", CheckBox.class);
        target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tvAgreeProtocol, "field 'tvAgreeProtocol'", TextView.class);
        target.tvAgreePrivate = Utils.findRequiredViewAsType(source, R.id.tvAgreePrivate, "field 'tvAgreePrivate'", TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
