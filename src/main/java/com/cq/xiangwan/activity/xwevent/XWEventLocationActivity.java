/*
 * Shows a single place on an AMap map. The place comes either from an event bean (XWEVENT_DATA)
 * with its title, category, date and long address, or from a bare LOCATION extra with its selected
 * address. initViews fills the text and the location field, onResume places the marker and camera,
 * and the lifecycle overrides forward each stage to the TextureMapView. One icon offers two
 * external map apps through MapNavigator, and another zooms back to the place.
 */
package com.cq.xiangwan.activity.xwevent;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.MapNavigator;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.ArrayList;
import java.util.List;

public class XWEventLocationActivity extends BaseActivity {
	@BindView(R.id.tmvEventLocationMap)
	TextureMapView tmvEventLocationMap;
	@BindView(R.id.tvXWEventTitle)
	TextView       tvXWEventTitle;
	@BindView(R.id.tvXWEventType)
	TextView       tvXWEventType;
	@BindView(R.id.tvXWEventDate)
	TextView       tvXWEventDate;
	@BindView(R.id.tvXWEventWeek)
	TextView       tvXWEventWeek;
	@BindView(R.id.tvXWEventCity)
	TextView       tvXWEventCity;
	@BindView(R.id.tvXWEventAddress)
	TextView       tvXWEventAddress;
	@BindView(R.id.ivOpenMapApp)
	ImageView      ivOpenMapApp;
	@BindView(R.id.llActivity)
	LinearLayout   llActivity;
	@BindView(R.id.llDate)
	LinearLayout   llDate;
	@BindView(R.id.ivMoveToLocation)
	ImageView      ivMoveToLocation;
	/**
	 * Set in initViews from one of the two extras and read by onResume, the navigation menu and
	 * the zoom button; one of those extras must be present.
	 */
	private LocationBean location;

	@Override
	protected void initViews() {
		setTitleFromRes(R.string.location_map_title);
		XWEventBean event = getIntent().getParcelableExtra("XWEVENT_DATA");
		if (event != null) {
			location = event.getLocation();
			tvXWEventTitle.setText(event.getTitle());
			tvXWEventType.setText(event.getCategory());
			tvXWEventDate.setText(DateUtils.formatMonthDayTimeRelative(event.getDate()));
			tvXWEventWeek.setText(DateUtils.formatWeekdayRelative(event.getDate()));
			tvXWEventAddress.setText(location.getLongAddress());
		} else {
			llActivity.setVisibility(View.GONE);
			llDate.setVisibility(View.GONE);
			location = getIntent().getParcelableExtra("LOCATION");
			setTitleFromRes(R.string.location_map_message_title);
			tvXWEventAddress.setText(location.getSelectAddress());
		}
		tvXWEventCity.setText(location.getCity());
  	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tmvEventLocationMap.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tmvEventLocationMap.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		tmvEventLocationMap.onPause();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume adds a marker at the location and moves the camera there at zoom 15, then
		// resumes the map view.
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		tmvEventLocationMap.getMap().addMarker(new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.mipmap.l_location))).position(latLng));
		tmvEventLocationMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(location.getLatitude(), location.getLongitude()), 15));
		tmvEventLocationMap.getMap().getUiSettings().setZoomControlsEnabled(false);
		tmvEventLocationMap.onResume();
	}

	@Override
	protected void initData() {
		ivOpenMapApp.setOnClickListener(v -> {
			List<ButtonBean> list = new ArrayList<>();
			list.add(ButtonBean.getWhite(R.string.location_map_baidu));
			list.add(ButtonBean.getWhite(R.string.location_map_gaode));
			ButtonListPopupWindow popupWindow = new ButtonListPopupWindow(this);
			popupWindow.setButtons(list);
			popupWindow.setOnButtonClickListener(item -> {
				// A false return from MapNavigator shows the matching not-installed message.
				switch (item) {
					case R.string.location_map_baidu:
						if (!MapNavigator.navigateWithBaidu(this, location)) {
							DialogUtils.show(this,
									AppUtils.getString(R.string.location_map_no_install_baidumap));
						}
						break;
					case R.string.location_map_gaode:
						if (!MapNavigator.navigateWithAmap(this, location)) {
							DialogUtils.show(this,
									AppUtils.getString(R.string.location_map_no_install_amap));
						}
						break;
				}
			});
			popupWindow.show();
		});
		// Animates back to the location at the closer zoom 18.
		ivMoveToLocation.setOnClickListener(v -> tmvEventLocationMap.getMap()
				.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
						location.getLongitude()), 18)));
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the map's state with the activity's lets the map view restore it when onCreate
		// forwards savedInstanceState.
		tmvEventLocationMap.onSaveInstanceState(outState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xwevent_location;
	}

	@Override
	protected int getPageName() {
		return R.string.activity_name_xw_event_location;
	}
}
