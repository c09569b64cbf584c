/*
 * Looks up the nickname input by ID in the source view and assigns it to the activity's
 * cetUserName field.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
	@UiThread

	public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target, View source) {
		target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cetUserName, "field 'cetUserName'", CommonEditText.class);
	}

    /**
     * Does nothing; cetUserName keeps its reference.
     */
    @Override
    public void unbind() {
    }
}
