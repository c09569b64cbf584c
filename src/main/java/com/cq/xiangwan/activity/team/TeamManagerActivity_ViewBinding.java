package com.cq.xiangwan.activity.team;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class TeamManagerActivity_ViewBinding implements Unbinder {

    @UiThread
    public TeamManagerActivity_ViewBinding(TeamManagerActivity target, View source) {
        // The view id R.id.tlTitleTabLayout differs from the field name. Both fields must stay
        // non-private for these assignments.
        target.tlTitleTab = c_2.b(source, R.id.tlTitleTabLayout, "field 'tlTitleTab'", TabLayout.class);
        target.vpCrewPage = c_2.b(source, R.id.vpCrewPage, "field 'vpCrewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
