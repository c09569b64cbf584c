/*
 * Copies thirty-three views out of the CircleHomeActivity layout into that activity's fields in
 * one pass, so the activity can use them after its content view exists. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which finds the id under the given root view and
 * casts it to the requested class. The quoted field string is used only in the error message when
 * a lookup fails. The binding object keeps no reference of its own to the views or the activity,
 * so the activity's fields are where the bound views are held.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances are built from the activity and its root view, and all of the binding work happens in
 * the constructor.
 */
public class CircleHomeActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread, after the layout is inflated under view. Lookups run top to
     * bottom, so a missing id or a wrong class stops the constructor with an exception part way
     * through. For example, a missing ivShareBlack leaves ivCircleCover through tvTitle assigned
     * and every field from ivShareBlack onward unset.
     */
    @UiThread
    public CircleHomeActivity_ViewBinding(CircleHomeActivity circleHomeActivity, View view) {
        // Each target field's declared type must accept the class passed here. ivCircleCover, for
        // instance, must be an ImageView or one of its supertypes.
        circleHomeActivity.ivCircleCover = Utils.findRequiredViewAsType(view, R.id.ivCircleCover, "field 'ivCircleCover'", ImageView.class);
        circleHomeActivity.ivBackWhite = Utils.findRequiredViewAsType(view, R.id.ivBackWhite, "field 'ivBackWhite'", ImageView.class);
        circleHomeActivity.ivShareWhite = Utils.findRequiredViewAsType(view, R.id.ivShareWhite, "field 'ivShareWhite'", ImageView.class);
        circleHomeActivity.cgCircleType = Utils.findRequiredViewAsType(view, R.id.cgCircleType, "field 'cgCircleType'", ChipGroup.class);
        circleHomeActivity.tvCircleTitle = Utils.findRequiredViewAsType(view, R.id.tvCircleTitle, "field 'tvCircleTitle'", TextView.class);
        circleHomeActivity.tvCircleCreateDate = Utils.findRequiredViewAsType(view, R.id.tvCircleCreateDate, "field 'tvCircleCreateDate'", TextView.class);
        // etvCircleInduction is requested only as TextView, so any TextView subclass in the layout
        // satisfies the cast.
        circleHomeActivity.etvCircleInduction = Utils.findRequiredViewAsType(view, R.id.etvCircleInduction, "field 'etvCircleInduction'", TextView.class);
        // llTitleBar is fetched as a RelativeLayout, so the view with that id must be a
        // RelativeLayout or a subclass of it.
        circleHomeActivity.llTitleBar = Utils.findRequiredViewAsType(view, R.id.llTitleBar, "field 'llTitleBar'", RelativeLayout.class);
        circleHomeActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        circleHomeActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        circleHomeActivity.ivShareBlack = Utils.findRequiredViewAsType(view, R.id.ivShareBlack, "field 'ivShareBlack'", ImageView.class);
        // The scroll container, the crew and activity RecyclerViews, and the SwipeRefreshLayout
        // below are bound like plain views. No adapter, listener or refresh callback is attached
        // here.
        circleHomeActivity.nsvCircleHomeContent = Utils.findRequiredViewAsType(view, R.id.nsvCircleHomeContent, "field 'nsvCircleHomeContent'", NestedScrollView.class);
        circleHomeActivity.rlCircleCrewPanel = Utils.findRequiredViewAsType(view, R.id.rlCircleCrewPanel, "field 'rlCircleCrewPanel'", RelativeLayout.class);
        circleHomeActivity.tvCircleMaleNum = Utils.findRequiredViewAsType(view, R.id.tvCircleMaleNum, "field 'tvCircleMaleNum'", TextView.class);
        circleHomeActivity.tvCircleFemaleNum = Utils.findRequiredViewAsType(view, R.id.tvCircleFemaleNum, "field 'tvCircleFemaleNum'", TextView.class);
        circleHomeActivity.rvCircleCrewList = Utils.findRequiredViewAsType(view, R.id.rvCircleCrewList, "field 'rvCircleCrewList'", RecyclerView.class);
        circleHomeActivity.tvCircleVitalityNum = Utils.findRequiredViewAsType(view, R.id.tvCircleVitalityNum, "field 'tvCircleVitalityNum'", TextView.class);
        circleHomeActivity.pbCircleVitality = Utils.findRequiredViewAsType(view, R.id.pbCircleVitality, "field 'pbCircleVitality'", ProgressBar.class);
        circleHomeActivity.tvCircleVitalityHint = Utils.findRequiredViewAsType(view, R.id.tvCircleVitalityHint, "field 'tvCircleVitalityHint'", TextView.class);
        circleHomeActivity.llCircleActivityPanel = Utils.findRequiredViewAsType(view, R.id.llCircleActivityPanel, "field 'llCircleActivityPanel'", LinearLayout.class);
        circleHomeActivity.tvCircleActivityNum = Utils.findRequiredViewAsType(view, R.id.tvCircleActivityNum, "field 'tvCircleActivityNum'", TextView.class);
        circleHomeActivity.rvCircleActivityList = Utils.findRequiredViewAsType(view, R.id.rvCircleActivityList, "field 'rvCircleActivityList'", RecyclerView.class);
        circleHomeActivity.llCircleNotificationPanel = Utils.findRequiredViewAsType(view, R.id.llCircleNotificationPanel, "field 'llCircleNotificationPanel'", LinearLayout.class);
        circleHomeActivity.tvCircleNotificationDate = Utils.findRequiredViewAsType(view, R.id.tvCircleNotificationDate, "field 'tvCircleNotificationDate'", TextView.class);
        circleHomeActivity.tvCircleNotificationContent = Utils.findRequiredViewAsType(view, R.id.tvCircleNotificationContent, "field 'tvCircleNotificationContent'", TextView.class);
        circleHomeActivity.ivSettingWhite = Utils.findRequiredViewAsType(view, R.id.ivSettingWhite, "field 'ivSettingWhite'", ImageView.class);
        circleHomeActivity.ivSettingBlack = Utils.findRequiredViewAsType(view, R.id.ivSettingBlack, "field 'ivSettingBlack'", ImageView.class);
        circleHomeActivity.tvCircleCrewTitle = Utils.findRequiredViewAsType(view, R.id.tvCircleCrewTitle, "field 'tvCircleCrewTitle'", TextView.class);
        // btAddCircle is requested as AppCompatButton, while btCircleHomeMoreAct and
        // btEnterMessage use plain Button, so this id must resolve to an AppCompatButton.
        circleHomeActivity.btAddCircle = Utils.findRequiredViewAsType(view, R.id.btAddCircle, "field 'btAddCircle'", AppCompatButton.class);
        circleHomeActivity.ivCircleHeadIcon = Utils.findRequiredViewAsType(view, R.id.ivCircleHeadIcon, "field 'ivCircleHeadIcon'", ImageView.class);
        circleHomeActivity.btCircleHomeMoreAct = Utils.findRequiredViewAsType(view, R.id.btCircleHomeMoreAct, "field 'btCircleHomeMoreAct'", Button.class);
        circleHomeActivity.srfCircleHome = Utils.findRequiredViewAsType(view, R.id.srfCircleHome, "field 'srfCircleHome'", SwipeRefreshLayout.class);
        circleHomeActivity.btEnterMessage = Utils.findRequiredViewAsType(view, R.id.btEnterMessage, "field 'btEnterMessage'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
