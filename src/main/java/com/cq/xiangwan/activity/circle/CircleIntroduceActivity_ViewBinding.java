/*
 * Binds the editor and the name-and-time label of CircleIntroduceActivity by id from the given
 * root view, casting each to its class. A missing id or mismatched type raises an exception from
 * ButterKnife's Utils.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class CircleIntroduceActivity_ViewBinding implements Unbinder {
    @UiThread
    public CircleIntroduceActivity_ViewBinding(CircleIntroduceActivity circleIntroduceActivity, View view) {
        circleIntroduceActivity.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", CommonEditText.class);
        circleIntroduceActivity.tvNameTime = Utils.findRequiredViewAsType(view, R.id.tvNameTime, "field 'tvNameTime'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
