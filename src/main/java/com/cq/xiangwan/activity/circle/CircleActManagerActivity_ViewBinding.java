/*
 * Assigns the manager activity's TabLayout and ViewPager fields from the inflated view by id.
 * ButterKnife throws if either id is missing or has another view type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class CircleActManagerActivity_ViewBinding implements Unbinder {
    @UiThread
    public CircleActManagerActivity_ViewBinding(CircleActManagerActivity target, View source) {
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", TabLayout.class);
        target.vpActPager = Utils.findRequiredViewAsType(source, R.id.vpActPager, "field 'vpActPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
