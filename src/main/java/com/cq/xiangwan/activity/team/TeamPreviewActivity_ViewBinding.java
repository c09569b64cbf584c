/*
 * Butter Knife view binding for TeamPreviewActivity: the constructor looks up eight required views
 * inside the given root view by id and assigns each to the matching package-visible field of the
 * target. Each lookup both finds the view and casts it to the named widget type. The field-name
 * text in each call is what Butter Knife puts in its error when a view is missing or has the wrong
 * type. Binding holds no state of its own, so unbind has nothing to release.
 */
package com.cq.xiangwan.activity.team;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class TeamPreviewActivity_ViewBinding implements Unbinder {
    @UiThread
    public TeamPreviewActivity_ViewBinding(TeamPreviewActivity target, View source) {
        // Lookups fail fast, so a layout without any of these ids stops binding at that id instead
        // of leaving a null field.
        target.rvTeamCrew = Utils.findRequiredViewAsType(source, R.id.rvTeamCrew, "field 'rvTeamCrew'", RecyclerView.class);
        target.cbAutoEnter = Utils.findRequiredViewAsType(source, R.id.cbAutoEnter, "field 'cbAutoEnter'", CheckBox.class);
        target.tvAutoMaxCrew = Utils.findRequiredViewAsType(source, R.id.tvAutoMaxCrew, "field 'tvAutoMaxCrew'", TextView.class);
        target.tvSettingMaxCrew = Utils.findRequiredViewAsType(source, R.id.tvSettingMaxCrew, "field 'tvSettingMaxCrew'", TextView.class);
        target.btEnterNow = Utils.findRequiredViewAsType(source, R.id.btEnterNow, "field 'btEnterNow'", Button.class);
        target.rlBottomBarEnter = Utils.findRequiredViewAsType(source, R.id.rlBottomBarEnter, "field 'rlBottomBarEnter'", RelativeLayout.class);
        target.rlBottomBarManager = Utils.findRequiredViewAsType(source, R.id.rlBottomBarManager, "field 'rlBottomBarManager'", RelativeLayout.class);
        target.btEnterTeam = Utils.findRequiredViewAsType(source, R.id.btEnterTeam, "field 'btEnterTeam'", Button.class);
    }

    /**
     * Empty, so the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
