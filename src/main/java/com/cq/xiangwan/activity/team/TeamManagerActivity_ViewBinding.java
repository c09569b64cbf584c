/*
 * Assigns TeamManagerActivity's tab bar from the view with id tlTitleTabLayout and its pager from
 * vpCrewPage. findRequiredViewAsType fails with an error naming the field if a view is missing or
 * has the wrong type.
 */
package com.cq.xiangwan.activity.team;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class TeamManagerActivity_ViewBinding implements Unbinder {

    @UiThread
    public TeamManagerActivity_ViewBinding(TeamManagerActivity target, View source) {
        target.tlTitleTab = Utils.findRequiredViewAsType(source, R.id.tlTitleTabLayout, "field 'tlTitleTab'", TabLayout.class);
        target.vpCrewPage = Utils.findRequiredViewAsType(source, R.id.vpCrewPage, "field 'vpCrewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
