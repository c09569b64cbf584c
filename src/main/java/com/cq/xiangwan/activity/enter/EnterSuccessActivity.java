/*
 * Confirms a successful entry into an activity: initViews takes the event from the intent, lists
 * its title, date and address, and either, when getNeedVerify() is 1, swaps the hint and hides the
 * team button, or records a group for the current user in CacheManager. It then posts refresh
 * messages for both activity lists and fetches group info. A small AMap TextureMapView shows the
 * location as a fixed preview; the activity's lifecycle calls are forwarded to it, and a tap opens
 * the location page. The buttons open the chat, a share popup, privacy settings or MainActivity.
 */
package com.cq.xiangwan.activity.enter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.analytics.android.api.CountEvent;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.setting.PrivateAndSafeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventLocationActivity;
import com.cq.xiangwan.adapter.eventinfo.EventInfoAdapter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.recycler.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 活动入场成功
 */
public class EnterSuccessActivity extends BaseActivity {

    RecyclerView rvEventInfo;

    TextureMapView tmvSmallMap;

    Button btEnterTeam;

    Button btShareFriends;

    Button btViewActivity;

    TextView tvModify;

    TextView tvEnterSuccessHint;

    private XWEventBean event;
    /**
     * Taken from the event in initViews and read again in onResume to place the marker, so it must
     * be set before the first resume.
     */
    private LocationBean location;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_success;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_enter_success;
    }

    @Override
    protected void initData() {
        // The chat screen gets the event title and activity id; with verification required this
        // button is hidden in initViews.
        btEnterTeam.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", event.getTitle());
            bundle.putString("ACTIVITY_ID", event.getActivityId());
            openActivityWithBundle(MessageActivity.class, bundle);
        });

        btShareFriends.setOnClickListener(v -> {
            // Here the image is the event creator's avatar and the share target is code 0 with the
            // activity id, where the team page uses the current user's avatar and the group id.
            SharePopupWindow sharePopupWindow = SharePopupWindow.createPlatformWindow(EnterSuccessActivity.this);
            sharePopupWindow.setImageUrl(event.getCreator().getImage());
            sharePopupWindow.setTitle2(event.getTitle());
            sharePopupWindow.setRightMenu(event.getLocation().getLongAddress() + "\r\n"
                    + DateUtils.formatChineseYearMonthDayTime(event.getDate()));
            sharePopupWindow.setShareTarget(0, event.getActivityId());
            sharePopupWindow.show();
        });

        btViewActivity.setOnClickListener(v -> openActivity(MainActivity.class));

        // With gestures switched off in onResume, a tap is how the full location page is reached;
        // it receives the whole event.
        tmvSmallMap.getMap().setOnMapClickListener(latLng -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("XWEVENT_DATA", event);
            openActivityWithBundle(XWEventLocationActivity.class, bundle);
        });

        tvModify.setOnClickListener(v -> openActivity(PrivateAndSafeActivity.class));

        getTitleBar().setRightMenuClickListener(v -> openActivity(MainActivity.class));
    }

    @Override
    protected void initViews() {
        AnalyticsHelper.reportEvent(new CountEvent("XW012"));

        this.event = getIntent().getParcelableExtra("XWEVENT_DATA");
        // When getNeedVerify() is 1 the hint text is replaced by enter_success_tips1; any other
        // value keeps the layout's text.
        if (this.event.getNeedVerify() == 1) {
            tvEnterSuccessHint.setText(R.string.enter_success_tips1);
        }
        setTitleFromRes(R.string.enter_success_title);
        getTitleBar().hideLeftImageMenu();
        setTitleBarColor(R.color.text_color_blue_gray);
        getTitleBar().setRightMenuText(R.string.complete);

        // Rows are title, Chinese-formatted date and long address, in that order, so the adapter
        // gets three rows.
        List<String> strings = new ArrayList<>();
        strings.add(this.event.getTitle());
        strings.add(DateUtils.formatChineseYearMonthDayTime(this.event.getDate()));
        this.location = this.event.getLocation();
        strings.add(location.getLongAddress());

        EventInfoAdapter eventInfoAdapter = new EventInfoAdapter(strings);

        rvEventInfo.setLayoutManager(layoutManager);
        rvEventInfo.setAdapter(eventInfoAdapter);
        rvEventInfo.addItemDecoration(new DividerDecoration());
        rvEventInfo.setNestedScrollingEnabled(false);

        // A group record is created in CacheManager from the event and current user only when
        // verification is not required; otherwise the team button is removed instead.
        if (this.event.getNeedVerify() == 1) {
            btEnterTeam.setVisibility(View.GONE);
        } else {
            UserBean userBean = CacheManager.getInstance().getCurrentUser();
            CacheManager.getInstance().createGroupInfo(event, userBean);
        }

        tvModify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Both the user's activity list and the general list are told to refresh, then group info
        // is fetched with both flags false.
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        RongMessageHelper.fetchGroupInfo(false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because tmvSmallMap is used right after it and must
        // already be bound; the map view then gets the saved state.
        super.onCreate(savedInstanceState);
        tmvSmallMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tmvSmallMap.onPause();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onResume() {
        super.onResume();
        // Adds a marker with the l_location icon at the event location, centres the camera there
        // at zoom 15 and switches off zoom controls and the zoom, scroll and tilt gestures,
        // leaving a fixed preview.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.l_location));
        options.position(latLng);
        tmvSmallMap.getMap().addMarker(options);
        //将视角移到活动地点，并设置缩放级别
        tmvSmallMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                location.getLatitude(), location.getLongitude()), 15));
        //隐藏缩放按钮
        tmvSmallMap.getMap().getUiSettings().setZoomControlsEnabled(false);
        //设置地图的缩放手势是否可用，表示是否支持缩放手势
        tmvSmallMap.getMap().getUiSettings().setZoomGesturesEnabled(false);
        //设置地图的滑动手势是否可用，表示是否支持滑动手势
        tmvSmallMap.getMap().getUiSettings().setScrollGesturesEnabled(false);
        //设置地图的倾斜手势是否可用，表示是否支持倾斜手势
        tmvSmallMap.getMap().getUiSettings().setTiltGesturesEnabled(false);
        //设置缩放手势是否以地图中心为基准
        tmvSmallMap.getMap().getUiSettings().setGestureScaleByMapCenter(false);
        // The map view is resumed last, after the marker and settings are applied.
        tmvSmallMap.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its state in the same bundle that onCreate later hands back to it.
        tmvSmallMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tmvSmallMap.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity instead of the previous screen.
        openActivity(MainActivity.class);
    }
}
