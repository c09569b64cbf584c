/*
 * Fills CreateTeamActivity's four view fields by finding each id in the source view and casting it
 * to the field's type; Utils.findRequiredViewAsType throws with the quoted field name when a view
 * is missing or of another type.
 */
package com.cq.xiangwan.activity.enter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
    @UiThread
    public CreateTeamActivity_ViewBinding(CreateTeamActivity target, View source) {
        target.ivTeamQrCode = Utils.findRequiredViewAsType(source, R.id.ivTeamQrCode, "field 'ivTeamQrCode'", ImageView.class);
        target.btImmediateInvitation = Utils.findRequiredViewAsType(source, R.id.btImmediateInvitation, "field 'btImmediateInvitation'", Button.class);
        target.btShowMoreAct = Utils.findRequiredViewAsType(source, R.id.btShowMoreAct, "field 'btShowMoreAct'", Button.class);
        target.tvViewTeam = Utils.findRequiredViewAsType(source, R.id.tvViewTeam, "field 'tvViewTeam'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }

}
