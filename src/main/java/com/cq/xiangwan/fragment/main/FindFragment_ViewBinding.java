/*
 * Looks up five required views by resource id in the inflated layout and assigns them to
 * FindFragment's package-visible fields. The id and field names differ for the tab bar and the
 * pager, so renaming one side needs the matching change here.
 */
package com.cq.xiangwan.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than later at first use.
    target.tlTitleTab = Utils.findRequiredViewAsType(source, R.id.tlTitleTabLayout, "field 'tlTitleTab'", TabLayout.class);
    target.ivTitleFilter = Utils.findRequiredViewAsType(source, R.id.ivTitleFilter, "field 'ivTitleFilter'", ImageView.class);
    target.ivTitleSwitch = Utils.findRequiredViewAsType(source, R.id.ivTitleSwitch, "field 'ivTitleSwitch'", ImageView.class);
    target.vpFindPage = Utils.findRequiredViewAsType(source, R.id.vpFindPager, "field 'vpFindPage'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  /**
   * Nothing is reset here, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
