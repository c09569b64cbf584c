/*
 * Fills every view field of an XWEventSiteDetailActivity from a given root view in one pass, when
 * the binding object is constructed. Each field is found by its resource id and, for most fields,
 * cast to the declared widget type through ButterKnife's Utils helpers. These helpers throw an
 * IllegalStateException that names the field when a required id is missing or has an incompatible
 * type, so a layout lacking any of these ids fails at bind time rather than later. unbind does
 * nothing, so the fields keep their views after it is called.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.google.android.material.appbar.AppBarLayout;

public class XWEventSiteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread. source is the root to search, normally the activity's content view,
   * and every lookup below is required.
   */
  @UiThread
  public XWEventSiteDetailActivity_ViewBinding(XWEventSiteDetailActivity target, View source) {
    // The string argument is the field description put into the exception message when the lookup
    // fails.
    target.rvSiteReviewList = Utils.findRequiredViewAsType(source, R.id.rvSiteReviewList, "field 'rvSiteReviewList'", RecyclerView.class);
    target.srlSiteReviewList = Utils.findRequiredViewAsType(source, R.id.srlSiteReviewList, "field 'srlSiteReviewList'", SwipeRefreshLayout.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    target.llSiteLike = Utils.findRequiredViewAsType(source, R.id.llSiteLike, "field 'llSiteLike'", LinearLayout.class);
    target.ivSiteLike = Utils.findRequiredViewAsType(source, R.id.ivSiteLike, "field 'ivSiteLike'", ImageView.class);
    target.tvSiteLikeTotal = Utils.findRequiredViewAsType(source, R.id.tvSiteLikeTotal, "field 'tvSiteLikeTotal'", TextView.class);
    target.llSiteShare = Utils.findRequiredViewAsType(source, R.id.llSiteShare, "field 'llSiteShare'", LinearLayout.class);
    target.tvSiteShareTotal = Utils.findRequiredViewAsType(source, R.id.tvSiteShareTotal, "field 'tvSiteShareTotal'", TextView.class);
    target.ivSiteCreatorHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivSiteCreatorHeadIcon, "field 'ivSiteCreatorHeadIcon'", RoundImageView.class);
    target.tvSiteCreatorName = Utils.findRequiredViewAsType(source, R.id.tvSiteCreatorName, "field 'tvSiteCreatorName'", TextView.class);
    target.ivSiteCreatorGender = Utils.findRequiredViewAsType(source, R.id.ivSiteCreatorGender, "field 'ivSiteCreatorGender'", ImageView.class);
    target.rvSitePicture = Utils.findRequiredViewAsType(source, R.id.rvSitePicture, "field 'rvSitePicture'", RecyclerView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvSiteLabel = Utils.findRequiredViewAsType(source, R.id.tvSiteLabel, "field 'tvSiteLabel'", TextView.class);
    target.llSiteActivity = Utils.findRequiredViewAsType(source, R.id.llSiteActivity, "field 'llSiteActivity'", RelativeLayout.class);
    target.ivActType = Utils.findRequiredViewAsType(source, R.id.ivActType, "field 'ivActType'", RoundImageView.class);
    target.tvSiteReviewContent = Utils.findRequiredViewAsType(source, R.id.tvSiteReviewContent, "field 'tvSiteReviewContent'", TextView.class);
    target.tvSiteReviewTotal = Utils.findRequiredViewAsType(source, R.id.tvSiteReviewTotal, "field 'tvSiteReviewTotal'", TextView.class);
    target.clVideoLayout = Utils.findRequiredViewAsType(source, R.id.clVideoLayout, "field 'clVideoLayout'", ConstraintLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSiteReviewTotalBottom = Utils.findRequiredViewAsType(source, R.id.tvSiteReviewTotalBottom, "field 'tvSiteReviewTotalBottom'", TextView.class);
    target.ivSiteImage1One = Utils.findRequiredViewAsType(source, R.id.ivSiteImage1One, "field 'ivSiteImage1One'", ImageView.class);
    target.ivSiteImage1Two = Utils.findRequiredViewAsType(source, R.id.ivSiteImage1Two, "field 'ivSiteImage1Two'", ImageView.class);
    target.ivSiteImage2Two = Utils.findRequiredViewAsType(source, R.id.ivSiteImage2Two, "field 'ivSiteImage2Two'", ImageView.class);
    // These two fields use the untyped lookup, so they are bound as plain View whatever the layout
    // declares; the field names differ from the ids mediaPicture1 and mediaPicture2.
    target.onePicture = Utils.findRequiredView(source, R.id.mediaPicture1, "field 'onePicture'");
    target.twoPicture = Utils.findRequiredView(source, R.id.mediaPicture2, "field 'twoPicture'");
    target.tvSiteTime = Utils.findRequiredViewAsType(source, R.id.tvSiteTime, "field 'tvSiteTime'", TextView.class);
    target.llUserPanel = Utils.findRequiredViewAsType(source, R.id.llUserPanel, "field 'llUserPanel'", LinearLayout.class);
  }

  /**
   * Clears nothing, so views and the target stay referenced after unbinding.
   */
  @Override
  public void unbind() {
  }
}
