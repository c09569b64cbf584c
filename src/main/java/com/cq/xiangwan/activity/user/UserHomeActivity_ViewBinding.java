/*
 * Butter Knife view binding for UserHomeActivity: the constructor finds each required view inside
 * the given root view by id and assigns it to the target's package-visible field of the same name.
 * Every field that UserHomeActivity uses for views gets its value here, and none are optional. The
 * field-name text in each call is what Butter Knife reports when a view is missing or has the
 * wrong type. The binding holds no references of its own, so unbind is empty.
 */
package com.cq.xiangwan.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class UserHomeActivity_ViewBinding implements Unbinder {
    /**
     * UserHomeActivity's initViews and initData use these fields without null checks, so binding
     * has to complete first, and a missing id fails here instead of later.
     */
    @UiThread
    public UserHomeActivity_ViewBinding(UserHomeActivity target, View source) {
        // The app bar drives the collapse listener in initData, which toggles the refresh, the
        // event card and the compact title bar.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // The banner is filled first with the placeholder resource id and later with cover URLs,
        // and its click listener tells the two apart by entry type.
        target.bannerCover = Utils.findRequiredViewAsType(source, R.id.bannerCover, "field 'bannerCover'", Banner.class);
        target.ivSettingWhite = Utils.findRequiredViewAsType(source, R.id.ivSettingWhite, "field 'ivSettingWhite'", ImageView.class);
        // RoundImageView is a custom widget from the app framework. Binding casts to it, so the
        // layout must declare that exact type for this id.
        target.ivCrewHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivCrewHeadIcon, "field 'ivCrewHeadIcon'", RoundImageView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
        target.tvCrewName = Utils.findRequiredViewAsType(source, R.id.tvCrewName, "field 'tvCrewName'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
        target.btFollow = Utils.findRequiredViewAsType(source, R.id.btFollow, "field 'btFollow'", Button.class);
        target.tvGotoEvent = Utils.findRequiredViewAsType(source, R.id.tvGotoEvent, "field 'tvGotoEvent'", TextView.class);
        target.tvUserGenderHint = Utils.findRequiredViewAsType(source, R.id.tvUserGenderHint, "field 'tvUserGenderHint'", TextView.class);
        target.tvXWEventTitle = Utils.findRequiredViewAsType(source, R.id.tvXWEventTitle, "field 'tvXWEventTitle'", TextView.class);
        target.tvXWEventDate = Utils.findRequiredViewAsType(source, R.id.tvXWEventDate, "field 'tvXWEventDate'", TextView.class);
        target.tvEventDistance = Utils.findRequiredViewAsType(source, R.id.tvEventDistance, "field 'tvEventDistance'", TextView.class);
        target.tvXWEventWeek = Utils.findRequiredViewAsType(source, R.id.tvXWEventWeek, "field 'tvXWEventWeek'", TextView.class);
        // The compact title bar and its tvTitle and ivSettingBlack are shown only while the app
        // bar is collapsed; the white icons below serve the expanded state.
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.llTitleBar, "field 'llTitleBar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivSettingBlack = Utils.findRequiredViewAsType(source, R.id.ivSettingBlack, "field 'ivSettingBlack'", ImageView.class);
        target.tlTitleTab = Utils.findRequiredViewAsType(source, R.id.tlTitleTab, "field 'tlTitleTab'", TabLayout.class);
        target.vpListTab = Utils.findRequiredViewAsType(source, R.id.vpListTab, "field 'vpListTab'", ViewPager.class);
        // Bound as a plain View with no cast, so the layout may use any view type for the event
        // card; the activity only toggles its visibility and click handling.
        target.eventLayout = Utils.findRequiredView(source, R.id.eventLayout, "field 'eventLayout'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivBackWhite = Utils.findRequiredViewAsType(source, R.id.ivBackWhite, "field 'ivBackWhite'", ImageView.class);
        target.llTitleBottom = Utils.findRequiredViewAsType(source, R.id.llTitleBottom, "field 'llTitleBottom'", LinearLayout.class);
        target.ivLatelyEvent = Utils.findRequiredViewAsType(source, R.id.ivLatelyEvent, "field 'ivLatelyEvent'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The swipe-refresh layout is shared by all three tabs through one stop-refreshing
        // listener in the activity.
        target.srlSiteReviewList = Utils.findRequiredViewAsType(source, R.id.srlSiteReviewList, "field 'srlSiteReviewList'", SwipeRefreshLayout.class);
        // The banner's parent layout, whose bottom margin showUserEvent enlarges when an event
        // card is shown.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", ConstraintLayout.class);
    }

    /**
     * Empty, so the activity's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
