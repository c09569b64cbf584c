/*
 * Looks up SiteTabFragment's tab layout and view pager by id in the inflated view and assigns them
 * to its fields. Both lookups are required, and unbind leaves the fields untouched.
 */
package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class SiteTabFragment_ViewBinding implements Unbinder {
    @UiThread
    public SiteTabFragment_ViewBinding(SiteTabFragment target, View source) {
        target.tlTitleTab = Utils.findRequiredViewAsType(source, R.id.tlTitleTab, "field 'tlTitleTab'", TabLayout.class);
        target.vpSitePager = Utils.findRequiredViewAsType(source, R.id.vpSitePager, "field 'vpSitePager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
