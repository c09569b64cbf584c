/*
 * Looks up the tab layout and pager by their layout ids, tlTitleTabLayout and vpFindPager, and
 * assigns them to the activity's tlTitleTab and vpFindPage fields; unbind does nothing.
 */
package com.cq.xiangwan.activity.competition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class YouthDebateActivity_ViewBinding implements Unbinder {

    @UiThread
    public YouthDebateActivity_ViewBinding(YouthDebateActivity activity, View view) {
        activity.tlTitleTab = Utils.findRequiredViewAsType(view, R.id.tlTitleTabLayout, "field 'tlTitleTab'", TabLayout.class);
        activity.vpFindPage = Utils.findRequiredViewAsType(view, R.id.vpFindPager, "field 'vpFindPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
