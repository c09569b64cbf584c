/*
 * Looks up the three views of the password page by ID in the given source view and assigns them to
 * the activity's package-visible fields, failing with the quoted field name if a view is missing
 * or of the wrong type.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    @UiThread
	public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
		target.cetPassword = Utils.findRequiredViewAsType(source, R.id.cetPassword, "field 'cetPassword'", CommonEditText.class);
		target.cetNewPassword = Utils.findRequiredViewAsType(source, R.id.cetNewPassword, "field 'cetNewPassword'", CommonEditText.class);
		target.btGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btGetVerifyCode, "field 'btGetVerifyCode'", Button.class);
	}

    /**
     * Empty, so the activity's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
