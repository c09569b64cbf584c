/*
 * Looks up each of the location activity's eleven bound views by id and casts it to its field's
 * type, assigning straight into the fields. ButterKnife's findRequiredViewAsType fails when a view
 * is missing or of another type, and the quoted field name appears in that error.
 */
package com.cq.xiangwan.activity.xwevent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.cq.xiangwan.R;

public class XWEventLocationActivity_ViewBinding implements Unbinder {
	@UiThread
	public XWEventLocationActivity_ViewBinding(XWEventLocationActivity target, View source) {
		target.tmvEventLocationMap = Utils.findRequiredViewAsType(source, R.id.tmvEventLocationMap, "field 'tmvEventLocationMap'", TextureMapView.class);
		target.tvXWEventTitle      = Utils.findRequiredViewAsType(source, R.id.tvXWEventTitle, "field 'tvXWEventTitle'", TextView.class);
		target.tvXWEventType       = Utils.findRequiredViewAsType(source, R.id.tvXWEventType, "field 'tvXWEventType'", TextView.class);
		target.tvXWEventDate       = Utils.findRequiredViewAsType(source, R.id.tvXWEventDate, "field 'tvXWEventDate'", TextView.class);
		target.tvXWEventWeek       = Utils.findRequiredViewAsType(source, R.id.tvXWEventWeek, "field 'tvXWEventWeek'", TextView.class);
		target.tvXWEventCity       = Utils.findRequiredViewAsType(source, R.id.tvXWEventCity, "field 'tvXWEventCity'", TextView.class);
		target.tvXWEventAddress    = Utils.findRequiredViewAsType(source, R.id.tvXWEventAddress, "field 'tvXWEventAddress'", TextView.class);
		target.ivOpenMapApp        = Utils.findRequiredViewAsType(source, R.id.ivOpenMapApp, "field 'ivOpenMapApp'", ImageView.class);
		target.llActivity          = Utils.findRequiredViewAsType(source, R.id.llActivity, "field 'llActivity'", LinearLayout.class);
		target.llDate              = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
		target.ivMoveToLocation    = Utils.findRequiredViewAsType(source, R.id.ivMoveToLocation, "field 'ivMoveToLocation'", ImageView.class);
	}

	/**
	 * unbind is empty, so the fields keep their views, the map view included, after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
