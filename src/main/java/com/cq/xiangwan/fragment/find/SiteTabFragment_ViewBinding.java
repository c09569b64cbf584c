package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Fills the fragment's tab layout and pager fields from source by their view ids; unbind leaves
 * both fields set.
 */
public class SiteTabFragment_ViewBinding implements Unbinder {
    @UiThread
    public SiteTabFragment_ViewBinding(SiteTabFragment target, View source) {
        target.tlTitleTab = c_2.b(source, R.id.tlTitleTab, "field 'tlTitleTab'", TabLayout.class);
        target.vpSitePager = c_2.b(source, R.id.vpSitePager, "field 'vpSitePager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
