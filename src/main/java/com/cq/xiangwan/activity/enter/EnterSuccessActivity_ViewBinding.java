/*
 * Fills EnterSuccessActivity's seven view fields, including the TextureMapView and the
 * RecyclerView, by finding each id in the source view and casting it to the field's type. A
 * missing or wrongly typed view makes Utils.findRequiredViewAsType throw with the field name in
 * its message, so the layout must contain all seven ids.
 */
package com.cq.xiangwan.activity.enter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.cq.xiangwan.R;

public class EnterSuccessActivity_ViewBinding implements Unbinder {
    @UiThread
    public EnterSuccessActivity_ViewBinding(EnterSuccessActivity target, View source) {
        target.rvEventInfo = Utils.findRequiredViewAsType(source, R.id.rvEventInfo, "field 'rvEventInfo'", RecyclerView.class);
        // The map field has to be bound before the activity forwards onCreate to it.
        target.tmvSmallMap = Utils.findRequiredViewAsType(source, R.id.tmvSmallMap, "field 'tmvSmallMap'", TextureMapView.class);
        target.btEnterTeam = Utils.findRequiredViewAsType(source, R.id.btEnterTeam, "field 'btEnterTeam'", Button.class);
        target.btShareFriends = Utils.findRequiredViewAsType(source, R.id.btShareFriends, "field 'btShareFriends'", Button.class);
        target.btViewActivity = Utils.findRequiredViewAsType(source, R.id.btViewActivity, "field 'btViewActivity'", Button.class);
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
        target.tvEnterSuccessHint = Utils.findRequiredViewAsType(source, R.id.tvEnterSuccessHint, "field 'tvEnterSuccessHint'", TextView.class);
    }

    /**
     * Nothing is released, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }

}
