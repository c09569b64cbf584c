/*
 * Looks up each view MeFragment uses in its inflated layout by id and assigns it, type-checked, to
 * the matching fragment field, so the fragment can use plain fields afterwards.
 */
package com.cq.xiangwan.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder; the constructor does all the binding work.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread. Each Utils.findRequiredViewAsType call finds the id in source and casts
   * the view to the given class. A missing view or a wrong type throws an exception that names the
   * field from the quoted description, so the layout ids and field types must stay in step. Every
   * view field the fragment reads, from appBar to srlSiteReviewList, is set here, while the
   * private pagerAdapter and siteFragment are not.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.bannerCover = Utils.findRequiredViewAsType(source, R.id.bannerCover, "field 'bannerCover'", Banner.class);
    target.ivSettingWhite = Utils.findRequiredViewAsType(source, R.id.ivSettingWhite, "field 'ivSettingWhite'", ImageView.class);
    target.ivSettingBlack = Utils.findRequiredViewAsType(source, R.id.ivSettingBlack, "field 'ivSettingBlack'", ImageView.class);
    target.ivShareWhite = Utils.findRequiredViewAsType(source, R.id.ivShareWhite, "field 'ivShareWhite'", ImageView.class);
    target.ivShareBlack = Utils.findRequiredViewAsType(source, R.id.ivShareBlack, "field 'ivShareBlack'", ImageView.class);
    target.ivCrewHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivCrewHeadIcon, "field 'ivCrewHeadIcon'", RoundImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.tvCrewName = Utils.findRequiredViewAsType(source, R.id.tvCrewName, "field 'tvCrewName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvFriendTotal = Utils.findRequiredViewAsType(source, R.id.tvFriendTotal, "field 'tvFriendTotal'", TextView.class);
    target.tlTitleTab = Utils.findRequiredViewAsType(source, R.id.tlTitleTab, "field 'tlTitleTab'", TabLayout.class);
    target.vpListTab = Utils.findRequiredViewAsType(source, R.id.vpListTab, "field 'vpListTab'", ViewPager.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.llTitleBar, "field 'llTitleBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llFriends = Utils.findRequiredViewAsType(source, R.id.llFriends, "field 'llFriends'", LinearLayout.class);
    target.tvCreateCircle = Utils.findRequiredViewAsType(source, R.id.tvCreateCircle, "field 'tvCreateCircle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.srlSiteReviewList = Utils.findRequiredViewAsType(source, R.id.srlSiteReviewList, "field 'srlSiteReviewList'", SwipeRefreshLayout.class);
  }

  /**
   * Clears nothing: the fragment's view fields keep the views assigned in the constructor.
   */
  @Override
  public void unbind() {
  }
}
