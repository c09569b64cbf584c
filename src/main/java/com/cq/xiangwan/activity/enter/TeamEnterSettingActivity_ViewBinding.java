/*
 * Fills TeamEnterSettingActivity's seven view fields, namely the two rows, their checkboxes, the
 * limit label, the submit button and the process list, by finding each id in the source view and
 * casting it to the field's type.
 */
package com.cq.xiangwan.activity.enter;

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

public class TeamEnterSettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public TeamEnterSettingActivity_ViewBinding(TeamEnterSettingActivity target, View source) {
        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another type.
        target.rlAutoEnter = Utils.findRequiredViewAsType(source, R.id.rlAutoEnter, "field 'rlAutoEnter'", RelativeLayout.class);
        target.cbAutoEnter = Utils.findRequiredViewAsType(source, R.id.cbAutoEnter, "field 'cbAutoEnter'", CheckBox.class);
        target.rlManualEnter = Utils.findRequiredViewAsType(source, R.id.rlManualEnter, "field 'rlManualEnter'", RelativeLayout.class);
        target.cbManualEnter = Utils.findRequiredViewAsType(source, R.id.cbManualEnter, "field 'cbManualEnter'", CheckBox.class);
        target.tvAutoMaxCrew = Utils.findRequiredViewAsType(source, R.id.tvAutoMaxCrew, "field 'tvAutoMaxCrew'", TextView.class);
        target.btTeamSettingSubmit = Utils.findRequiredViewAsType(source, R.id.btTeamSettingSubmit, "field 'btTeamSettingSubmit'", Button.class);
        target.rvTeamProcess = Utils.findRequiredViewAsType(source, R.id.rvTeamProcess, "field 'rvTeamProcess'", RecyclerView.class);
    }

    /**
     * Nothing is released, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
