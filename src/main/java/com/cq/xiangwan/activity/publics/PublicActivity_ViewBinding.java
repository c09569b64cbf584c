/*
 * Connects PublicActivity to its layout: it fills the eight view fields used by the step header
 * and routes taps on the title bar's left icon and more text to onViewClicked. Both listeners
 * extend DebouncingOnClickListener, so a burst of taps reaches onViewClicked once. Every lookup is
 * required, so a layout missing any of these ids makes construction throw instead of leaving a
 * null field. updateStepIndicator touches these fields without null checks, so they must be set
 * before initViews calls showStep. flPublicContent is assigned, but switchFragment addresses the
 * container by its id.
 */
package com.cq.xiangwan.activity.publics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PublicActivity_ViewBinding implements Unbinder {

    @UiThread
    public PublicActivity_ViewBinding(final PublicActivity target, View source) {
        target.llRuleBg = Utils.findRequiredViewAsType(source, R.id.llRuleBg, "field 'llRuleBg'", LinearLayout.class);
        target.tvInstructStep = Utils.findRequiredViewAsType(source, R.id.tvInstructStep, "field 'tvInstructStep'", TextView.class);
        target.tvInstructDes = Utils.findRequiredViewAsType(source, R.id.tvInstructDes, "field 'tvInstructDes'", TextView.class);
        target.llInstructBg = Utils.findRequiredViewAsType(source, R.id.llInstructBg, "field 'llInstructBg'", LinearLayout.class);
        target.tvEffectStep = Utils.findRequiredViewAsType(source, R.id.tvEffectStep, "field 'tvEffectStep'", TextView.class);
        target.tvEffectDes = Utils.findRequiredViewAsType(source, R.id.tvEffectDes, "field 'tvEffectDes'", TextView.class);
        target.llEffectBg = Utils.findRequiredViewAsType(source, R.id.llEffectBg, "field 'llEffectBg'", LinearLayout.class);
        target.flPublicContent = Utils.findRequiredViewAsType(source, R.id.flPublicContent, "field 'flPublicContent'", FrameLayout.class);
        View view;

        view = Utils.findRequiredView(source, R.id.tvTitleBarMoreText, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTitleBarLeft, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
