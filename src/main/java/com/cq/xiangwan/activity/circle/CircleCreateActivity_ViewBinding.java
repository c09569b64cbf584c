/*
 * Wires the views of CircleCreateActivity. The constructor looks up each view by id in source and
 * assigns it to the matching package-private field of the target, so those fields are null until
 * it runs. Utils.findRequiredViewAsType throws an exception naming the field when a view is
 * missing or has another type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.google.android.material.chip.ChipGroup;

public class CircleCreateActivity_ViewBinding implements Unbinder {
    /**
     * Must be built on the UI thread with the inflated layout as source; all nine view fields of
     * the target are assigned here, and the binding itself keeps no reference to either argument.
     */
    @UiThread
    public CircleCreateActivity_ViewBinding(CircleCreateActivity target, View source) {
        target.cgCircleCreateType = Utils.findRequiredViewAsType(source, R.id.cgCircleCreateType, "field 'cgCircleCreateType'", ChipGroup.class);
        target.ivCircleHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivCircleHeadIcon, "field 'ivCircleHeadIcon'", ImageView.class);
        target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cetUserName, "field 'cetUserName'", CommonEditText.class);
        target.tvCircleCreateCover = Utils.findRequiredViewAsType(source, R.id.tvCircleCreateCover, "field 'tvCircleCreateCover'", TextView.class);
        target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.ivCircleCover, "field 'ivCircleCover'", ImageView.class);
        target.tvCircleCreateType = Utils.findRequiredViewAsType(source, R.id.tvCircleCreateType, "field 'tvCircleCreateType'", TextView.class);
        target.cetCircleIntroduction = Utils.findRequiredViewAsType(source, R.id.cetCircleIntroduction, "field 'cetCircleIntroduction'", CommonEditText.class);
        target.btCircleCreateSubmit = Utils.findRequiredViewAsType(source, R.id.btCircleCreateSubmit, "field 'btCircleCreateSubmit'", AppCompatButton.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    }

    /**
     * Does nothing, so the views stay assigned on the target after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
