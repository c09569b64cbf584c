/*
 * Butter Knife style binding that looks up the required EditText and TextView by id in the source
 * view and assigns them to UserIntroduceActivity's etIntroduce and tvIntroduceLength fields;
 * unbind does nothing.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UserIntroduceActivity_ViewBinding implements Unbinder {
    @UiThread
    public UserIntroduceActivity_ViewBinding(UserIntroduceActivity target, View source) {
        target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.etIntroduce, "field 'etIntroduce'", EditText.class);
        target.tvIntroduceLength = Utils.findRequiredViewAsType(source, R.id.tvIntroduceLength, "field 'tvIntroduceLength'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
