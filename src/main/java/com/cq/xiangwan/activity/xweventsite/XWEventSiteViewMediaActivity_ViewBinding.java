/*
 * Looks up each view the media-viewing screen needs, by resource ID in the given root view, and
 * stores it in the matching field of the target activity. Each lookup goes through ButterKnife's
 * findRequiredViewAsType. That call throws an exception naming the field when the ID is absent or
 * the view is not of the requested class. The layout must therefore hold all fifteen IDs with
 * these exact types. All binding happens once, in the constructor, on the UI thread.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

public class XWEventSiteViewMediaActivity_ViewBinding implements Unbinder {
  @UiThread
  public XWEventSiteViewMediaActivity_ViewBinding(XWEventSiteViewMediaActivity target,
      View source) {
    target.vpMediaList = Utils.findRequiredViewAsType(source, R.id.vpMediaList, "field 'vpMediaList'", ViewPager2.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    // rlSiteDetail is requested as a LinearLayout, so the view with this ID must be a LinearLayout
    // or a subclass for the cast to succeed.
    target.rlSiteDetail = Utils.findRequiredViewAsType(source, R.id.rlSiteDetail, "field 'rlSiteDetail'", LinearLayout.class);
    // The view with this ID must be the framework's RoundImageView or a subclass of it.
    target.ivSiteCreatorHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivSiteCreatorHeadIcon, "field 'ivSiteCreatorHeadIcon'", RoundImageView.class);
    target.ivSiteLike = Utils.findRequiredViewAsType(source, R.id.ivSiteLike, "field 'ivSiteLike'", ImageView.class);
    target.tvSiteLikeTotal = Utils.findRequiredViewAsType(source, R.id.tvSiteLikeTotal, "field 'tvSiteLikeTotal'", TextView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.ivReview, "field 'ivReview'", ImageView.class);
    target.tvReviewTotal = Utils.findRequiredViewAsType(source, R.id.tvReviewTotal, "field 'tvReviewTotal'", TextView.class);
    target.ivSiteShare = Utils.findRequiredViewAsType(source, R.id.ivSiteShare, "field 'ivSiteShare'", ImageView.class);
    target.tvSiteShareTotal = Utils.findRequiredViewAsType(source, R.id.tvSiteShareTotal, "field 'tvSiteShareTotal'", TextView.class);
    target.llSiteContent = Utils.findRequiredViewAsType(source, R.id.llSiteContent, "field 'llSiteContent'", LinearLayout.class);
    target.tvSiteCreatorName = Utils.findRequiredViewAsType(source, R.id.tvSiteCreatorName, "field 'tvSiteCreatorName'", TextView.class);
    target.tvSiteContent = Utils.findRequiredViewAsType(source, R.id.tvSiteContent, "field 'tvSiteContent'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
