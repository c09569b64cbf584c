/*
 * Wires PreViewDetailActivity to its layout: it looks up the required ViewPager for
 * vpXWEventDetail and routes clicks on the update and publish buttons to onClick, which tells them
 * apart by view id. Each listener is a DebouncingOnClickListener, so a second tap in quick
 * succession is dropped and the publish request is not started twice.
 */
package com.cq.xiangwan.activity.publics;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PreViewDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public PreViewDetailActivity_ViewBinding(final PreViewDetailActivity target, View source) {
        target.vpXWEventDetail = Utils.findRequiredViewAsType(source, R.id.vpXWEventDetail, "field 'vpXWEventDetail'", ViewPager.class);
        View view;

        view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPublicActivity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
