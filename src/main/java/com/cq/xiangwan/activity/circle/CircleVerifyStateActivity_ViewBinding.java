/*
 * Butter Knife binding that looks up the six views of CircleVerifyStateActivity by id in the given
 * root view and assigns them to its fields. Each lookup fails if its id is absent or the view has
 * another type. unbind clears nothing, so the fields keep their views.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

public class CircleVerifyStateActivity_ViewBinding implements Unbinder {

    @UiThread
    public CircleVerifyStateActivity_ViewBinding(CircleVerifyStateActivity target, View source) {
        // The status icon and the circle portrait are separate views, bound as ImageView and
        // RoundImageView.
        target.ivCircleImage = Utils.findRequiredViewAsType(source, R.id.ivCircleImage, "field 'ivCircleImage'",
                ImageView.class);
        target.riCircleImage = Utils.findRequiredViewAsType(source, R.id.riCircleImage, "field 'riCircleImage'",
                RoundImageView.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'",
                TextView.class);
        target.tvCircleIntroduction = Utils.findRequiredViewAsType(source, R.id.tvCircleIntroduction,
                "field 'tvCircleIntroduction'", TextView.class);
        target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tvStateDesc, "field 'tvStateDesc'",
                TextView.class);
        // Here srlApplyCircle is cast to LinearLayout, so the layout's view with this id must be
        // one.
        target.srlApplyCircle = Utils.findRequiredViewAsType(source, R.id.srlApplyCircle, "field 'srlApplyCircle'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
