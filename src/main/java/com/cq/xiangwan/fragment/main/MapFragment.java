/*
 * Drives the map tab: an AMap view with event markers, a swipeable strip of event cards under a
 * tapped marker, and a slide-over event list with banner, filters and paging. Startup locates the
 * user, falling back to reverse geocoding when no city is known. reloadMapData then asks the
 * presenter for events around the camera centre, and presenter callbacks such as
 * showActivityMarkers, showActivityInfo, showEventList and showBanners fill the views. Marker
 * bitmaps are built in stages: images load on a thread pool into two drawable maps, scheduleMarker
 * waits until both exist, and a HandlerThread handler composes and adds the marker. showType and
 * switchShowType slide the root between collapsed, card and expanded positions.
 */
package com.cq.xiangwan.fragment.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.poisearch.util.CityModel;
import com.app.main.framework.AppConstants;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.ViewUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.widget.dialog.LoadingDialog;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.MapListAdapter;
import com.cq.xiangwan.xwevent.adapter.XWEventAdapter;
import com.cq.xiangwan.animation.RevealAnimator;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.LocationManager;
import com.cq.xiangwan.analytics.RequestHelper;
import com.cq.xiangwan.analytics.SharedPrefsHelper;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.publics.SelectCityActivity;
import com.cq.xiangwan.activity.qrscan.QRScanActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.application.XWApplication;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.support.util.AdBannerNavigator;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.common.RequestActListBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.map.MapListRequest;
import com.cq.xiangwan.entity.map.ScreenRequest;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.entity.publics.SubCategoriesBean;
import com.cq.xiangwan.entity.publics.ThirdCategoryBean;
import com.cq.xiangwan.entity.xwevent.UpdateXWEventListBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.MapContract;
import com.cq.xiangwan.mvp.fragment.presenter.MapPresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.dialog.SwipeGestureDialog;
import com.cq.xiangwan.widget.layoutmanager.TranLayoutManager;
import com.cq.xiangwan.widget.popupwindow.FilterPopupWindow;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.view.InterceptLinearLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract, the AMap listeners for load, marker click, camera,
 * touch and map click, and the geocode listener. All map callbacks therefore arrive on this one
 * object and share its fields.
 */
public class MapFragment extends MVPBaseFragment<MapContract.View, MapPresenter> implements MapContract.View, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {


    View emptyView;

    LinearLayout llMapTab;
    ImageView ivList;
    LinearLayout llActivity;
    ImageView ivSearch;
    ImageView ivScan;
    ImageView ivSelect;
    TextureMapView mvMapView;
    /**
     * InterceptLinearLayout reports the vertical swipe direction on this container, and
     * switchShowType animates its translationY to slide the card strip.
     */
    InterceptLinearLayout root;
    RecyclerView recyclerView;
    ImageView ivLocation;
    ImageView ivOfficial;
    TextView tvCityName;
    LinearLayout llStatus;
    View viewTitleBackground;
    //    是否输入城市，查询附近活动
    private boolean cityPicked = false;
    //    是否使用我的当前位置(通过权限管理来设置)
    private boolean useMyLocation = true;

    /**
     * Routes clicks from the header buttons. Toggling the list also changes which of the two
     * filter sets, list or map, the search icon and the popup refer to, because listShown picks
     * between them.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivList:
            case R.id.llActivity:
                // toggleView returns whether the list is now visible. The page reports that follow
                // come in pairs, so one of map and list is reported as entered and the other as
                // left.
                listShown = RevealAnimator.toggleView(llXWEventList);
                if (listShown) {
//                    修改页面埋点
                    AnalyticsHelper.reportPage(getHostActivity(), true, AppUtils.getString(R.string.fragment_name_map_event_list));
                    AnalyticsHelper.reportPage(getHostActivity(), false, AppUtils.getString(R.string.fragment_name_map));
                    RequestHelper.fetchByType(20);
                    // While the list covers the map, the tab bar loses its elevation and only the
                    // list icon shows; the other branch restores the elevation and shows the
                    // activity control instead.
                    llMapTab.setElevation(0);
                    ivList.setVisibility(View.VISIBLE);
                    llActivity.setVisibility(View.GONE);
                } else {
                    AnalyticsHelper.reportPage(getHostActivity(), false, AppUtils.getString(R.string.fragment_name_map_event_list));
//                    修改页面埋点
                    AnalyticsHelper.reportPage(getHostActivity(), true, AppUtils.getString(R.string.fragment_name_map));
//                    数据采集|事件链接(4.地图tab点击事件)
                    RequestHelper.fetchByType(4);
                    llMapTab.setElevation(AppUtils.getDimensionPixelSize(R.dimen.qb_px_5));
                    ivList.setVisibility(View.GONE);
                    llActivity.setVisibility(View.VISIBLE);
                }
                // Refreshes the search icon because the active filter set has just changed along
                // with listShown.
                updateSearchIcon();
                break;
            case R.id.ivLocation:
//                修改城市名
                cityName = locatedCityName;
                tvCityName.setText(cityName);
//                移动镜头到定位点
                moveCamera(currentLatLng);
//                获取已经加载好的定位Marker,改变显示等级
                Marker marker = markerMap.get("myLocationId");
                if (AppUtils.isNotNull(marker)) {
                    marker.setToTop();
                }
                break;
            case R.id.ivSearch:
                if (listShown) {
                    RequestHelper.fetchByType(19);
                } else {
//                    数据采集|事件链接(3.地图搜索点击)
                    RequestHelper.fetchByType(3);
                }
                // Categories are fetched only while filterOptions is empty; showCategory fills the
                // list and then opens the popup.
                if (AppUtils.isListNotEmpty(filterOptions)) {
//                    显示分类对话框
                    showFilterPopupWindow();
                } else {
//                    获取分类列表
                    presenter.loadMapCategories();
                }
                break;
            case R.id.ivScan:
//                扫一扫
                disposable = new RxPermissions(getHostActivity())
                        .request("android.permission.CAMERA")
                        .subscribe(granted -> {
                            if (granted) {
                                navigateWithSharedView(QRScanActivity.class, view);
                            }
                        });
                break;
            case R.id.ivOfficial:
                // Returns early when ThrottleUtils.isRecentScroll(500) is true. Otherwise each tap
                // advances to the next official event through moveToOfficialEvent.
                if (ThrottleUtils.isRecentScroll(500)) return;
//                定位到官方活动
                moveToOfficialEvent();
                break;
            case R.id.tvCityName:
                // The current city preselects the picker. Request code 0X25 is the one
                // onActivityResult matches, and switchShowType(0) collapses any open card strip
                // before the picker opens.
                extras = new Bundle();
                extras.putString("KEY_CITY", cityName);
                navigateForResultWithBundle(SelectCityActivity.class, extras, 0X25);
                switchShowType(0);
                break;
        }
    }

    SwipeRefreshLayout srfXWEventList;
    RecyclerView rvXWEventList;

    LinearLayout llXWEventList;

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_map;
    }

    private View headerView;
    private Banner banner;
    private CityModel cityModel;
    private UiSettings mUiSettings;
    private XWEventAdapter actListAdapter;
    private MapListAdapter mapListAdapter;
    /**
     * Layout manager for the card strip; its getCurrentPosition decides which event the scroll
     * listener selects.
     */
    private TranLayoutManager layoutManager4;
    private GeocodeSearch geocodeSearch;//地理编码搜索实者类
    private FilterPopupWindow filterPopupWindow;
    //    系统最后查询的位置，用于计算两个位置的距离
    private LatLng lastQueryLatLng = new LatLng(23.125178, 113.280637);

    //    当前位置,列表相关
    private LatLng currentLatLng = new LatLng(22.939207, 113.373747);
    //    镜头中心位置
    private LatLng cameraLatLng = new LatLng(23.125178, 113.280637);
    //    过滤数据
    private String typesFilter;
    //    分类列表
    private List<String> filterOptions = new ArrayList<>();
    //    Banner数据列表
    private List<AdBannerBean> bannerBeans = new ArrayList<>();
    //    备选列表
    private List<XWEventBean> allEvents = new ArrayList<>();
    //    地图动态数据列表
    private List<XWEventBean> mapEvents = new ArrayList<>();
    //    官方活动列表
    private List<XWEventBean> officialEvents = new ArrayList<>();
    //     一次加载的新Marker列表
    private List<XWEventBean> newEvents = new ArrayList<>();
    //    金额请求的原始值,用于FilterPopup数据初始化
    private int feeFilter = -1;
    //    性别筛选
    private int genderFilter = -1;
    //    金额筛选
    private int selectedFee = -1;
    //    性别请求列表
    private int selectedGender = -1;
    //    请求的分类列表
    private String selectedTypes = "";
    //    城市名称
    private String cityName = "广州市";
    //    定位一次城市
    private String locatedCityName = "广州市";
    //    自己当前位置的Id
    private String myLocationMarkerId = "myLocationId";
    //    已经加载好的Marker
    private ConcurrentHashMap<String, Marker> markerMap = new ConcurrentHashMap<>();
    //    加载好的头像Icon(用于点击Marker被平放后的重新组合使用)
    private ConcurrentHashMap<String, Drawable> headImageMap = new ConcurrentHashMap<>();
    //    加载好的分类Icon(用于点击Marker被平放后的重新组合使用)
    private ConcurrentHashMap<String, Drawable> iconImageMap = new ConcurrentHashMap<>();
    //    加载好的Icon(用于点击Marker被平放后的重新组合使用)
    private ConcurrentHashMap<String, ArrayList<BitmapDescriptor>> iconListMap = new ConcurrentHashMap<>();
    //    最后不为-1的位置,用于停止播放时语音播放进度的条目刷新
    private int lastPosition = 0;
    //    官方活动列表下表，用于定位官方活动，限制一次定位一个官方活动
    private int officialIndex = 0;
    //    加载失败的图片数量,用于关闭进度条
    private int loadedCount = 0;
    //    已经加载好的Marker.用于优化进度条的关闭
    private int addedCount = 0;
    //    当前地图缩放比例
    private float zoomLevel = 12f;
    //    是否需要重新加载数据
    private boolean needReload = true;
    //    镜头是否无惯性，代码定位点
    private boolean programmaticMove;
    //    是否显示活动列表
    private boolean listShown = false;
    //     地图对象
    private AMap aMap = null;
    //     当前选中Marker
    private Marker selectedMarker = null;
    //   加载图片到内存的线程池,用于加载map过程中的图片
    private ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    //    更改Marker显示属性线程池
    private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    //     自定义Marker
    private MarkerOptions markerOptions = new MarkerOptions();
    //  当前显示类型0=移动镜头到定位点(修改大小)1=平常状态button2=展开显示事件3=缩回button界面
    public int showType = 0;
    //  动画是否已结束
    public boolean animationEnd = true;
    //  处理mapClick事件.当加载Dialog的时候,mapClick先于onDismiss被调用
    public boolean mapClickPending = false;
    //     可用线程Handler,封装msg,确定包装
    private Handler markerHandler = null;
    //    启动消息处理线程,用于包装Marker
    private HandlerThread markerThread = new HandlerThread("addMarker");
    //    message 20s后没反应就结束进度条
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled. That is the value of messageWhat, which showLoading
            // schedules and both loading methods cancel.
            if (msg.what == 0) {
                hideLoading();
            }
        }
    };
    /**
     * Message code that showLoading and hideLoading share for the loading timeout. removeMessages
     * with this code cancels a pending timeout before the timeout is rearmed or the dialog is
     * dismissed.
     */
    private int messageWhat = 0;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments.
     */
    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets up the card strip under the map. The snap helper makes each fling settle on one card,
     * the root's swipe direction feeds handleDirectionChange, and settling on a card selects its
     * marker.
     */
    private void initEventList() {
        layoutManager4 = new TranLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager4);
        mapListAdapter = new MapListAdapter(mapEvents);
        recyclerView.setAdapter(mapListAdapter);
        PagerSnapHelper pagerSnapHelper2 = new PagerSnapHelper();
        pagerSnapHelper2.attachToRecyclerView(recyclerView);
        root.setOnDirectionChangeListener(new InterceptLinearLayout.OnDirectionChangeListener() {
            @Override
            public void onDirectionChanged(boolean down) {
                handleDirectionChange(down);
            }
        });
        mapListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops clicks for a position beyond mapEvents, which switchShowType(0) can empty
            // while the adapter still shows cards.
            if (position >= mapEvents.size()) {
                return;
            }
            XWEventBean item = mapEvents.get(position);
            switch (view.getId()) {
                case R.id.tvLookDetail:
                case R.id.root:
                case R.id.stackImageView:
                    showEventDetail(position);
                    break;
                case R.id.llVoice:
                    playVoice(position);
                    break;
                case R.id.rlHomePage:
                    onHomePageClick(item);
                    break;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read on every state change, but only the idle state 0 acts on
                // it, so a fling selects just the card it lands on.
                int position = layoutManager4.getCurrentPosition();
                if (position >= 0 && position < mapEvents.size()) {
                    if (newState == 0) {
                        showEventDialog(position);
                        // The voice report goes out only for cards with a voice URL, and not right
                        // after a map click, which sets lastPosition to -1. showType 2 picks the
                        // report code used in the expanded state.
                        if (lastPosition != -1 && !TextUtils.isEmpty(mapEvents.get(position).getVoiceUrl())) {
                            if (showType == 2) {
                                RequestHelper.fetchByType(12);
                            } else {
                                RequestHelper.fetchByType(7);
                            }
                        }
                        // Remembers the settled card so that stopVoice can reset its playing flag
                        // later.
                        lastPosition = position;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Starts the marker HandlerThread once and binds MarkerHandler to its looper; the isAlive
     * check stops a second start, which Thread rejects. This must run before scheduleMarker, which
     * sends its messages to markerHandler.
     */
    @SuppressLint("HandlerLeak")
    private void startMarkerThread() {
        if (!markerThread.isAlive()) {
            markerThread.start();
            markerHandler = new MarkerHandler(markerThread.getLooper());
        }
    }

    /**
     * Only the first call configures the map, because aMap is null until then. The listeners route
     * map loads, marker clicks, camera stops, touches and clicks back into this fragment.
     * geocodeSearch is created here, so reverseGeocode depends on initMap having run.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mvMapView.getMap();
            //初始化时移动到当前位置
            moveCamera(currentLatLng);
            //    地图加载完毕监听事件
            aMap.setOnMapLoadedListener(this);
            //    Marker添加点击事件
            aMap.setOnMarkerClickListener(this);
//         监听镜头移动(用于比较显示点的距离并且刷新界面)
            aMap.setOnCameraChangeListener(this);
//         监听地图触摸
            aMap.setOnMapTouchListener(this);
//          监听地图Click
            aMap.setOnMapClickListener(this);
            // Hides the zoom buttons and turns off rotation, so the bearing stays at the 0 that
            // moveCamera sets.
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            //禁用地图旋转
            mUiSettings.setRotateGesturesEnabled(false);
//          地理编码
            geocodeSearch = new GeocodeSearch(ActivityStack.getApplication());
            // 设置回调监听
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }


    /**
     * Uses the status bar height as a top margin so the header sits below the status bar. A height
     * of zero or less leaves the layout unchanged.
     */
    private void initStatusBar() {
        //    避免状态栏遮挡
        int statusBarHeight = AppUtils.getStatusBarHeight();
        if (statusBarHeight > 0) {
            ViewUtils.setMargins(llStatus, 0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Builds the slide-over list. The last requested page number is stored as a tag on
     * rvXWEventList under its own id. Load-more requests tag plus one and stores it, while refresh
     * and filter changes reset the tag to page 0. The first page and the banners are requested
     * immediately.
     */
    private void initActivityList() {
//        初始化刷新控件
        srfXWEventList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        //    初始化Banner
        headerView = AppUtils.inflateView(getHostActivity(), R.layout.item_header_banner);
        banner = headerView.findViewById(R.id.bannerView);
        rvXWEventList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The title background is as tall as the qb_px_52 dimension plus the status bar height, so
        // it covers both.
        viewTitleBackground.getLayoutParams().height = AppUtils.getDimensionPixelSize(R.dimen.qb_px_52) + AppUtils.getStatusBarHeight();
        actListAdapter = new XWEventAdapter();
        actListAdapter.setLoadMoreView(new SpaceLoadMoreView());
        actListAdapter.setOnLoadMoreListener(() -> {
            // Example: a tag of 2 means page 2 was the last one requested, so this asks for page 3
            // and stores 3. showToast steps the tag back if that request fails.
            int page = (int) rvXWEventList.getTag(R.id.rvXWEventList);
            presenter.loadActivities(RequestActListBean.getInstance(currentLatLng, page + 1, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
            rvXWEventList.setTag(R.id.rvXWEventList, page + 1);
        }, rvXWEventList);
//                初始化列表
        actListAdapter.setHeaderFooterEmpty(true, true);
        rvXWEventList.setAdapter(actListAdapter);
        rvXWEventList.setTag(R.id.rvXWEventList, 0);
        presenter.loadActivities(RequestActListBean.getInstance(currentLatLng, 0, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
        actListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RequestHelper.fetchByType(21);
            XWEventBean xwEventBean = actListAdapter.getItem(position);
            if (xwEventBean == null) {
                return;
            }
            //                跳转到详情页面
            Bundle extras = new Bundle();
            extras.putString("ACTIVITY_ID", xwEventBean.getActivityId());
            extras.putInt("POSITION", position);
            navigateWithBundle(XWEventDetailActivity.class, extras);
        });
        actListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks return early when ThrottleUtils reports a recent scroll, or when the
            // adapter has no item at the position.
            if (ThrottleUtils.isRecentScroll(500)) return;
            XWEventBean item = actListAdapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                // The join button and the crew images both open the detail page; the join button
                // also asks it to open its entry dialog.
                case R.id.btAddEnter:
                    extras.putBoolean("OPEN_ENTER_DIALOG", true);
                    extras.putInt("POSITION", position);
                    extras.putString("ACTIVITY_ID", item.getActivityId());
                    navigateWithBundle(XWEventDetailActivity.class, extras);
                    break;
                case R.id.sivXWEventCrew:
                case R.id.sivXWEventCrewBig:
                    extras.putInt("POSITION", position);
                    extras.putString("ACTIVITY_ID", item.getActivityId());
                    navigateWithBundle(XWEventDetailActivity.class, extras);
                    break;
                case R.id.ivXWEventVoice:
                    //                    数据采集|事件链接(17.活动列表语音播放操作)
                    RequestHelper.fetchByType(17);

                    // Marks only the tapped item as playing, then redraws. Progress callbacks add
                    // the header count to the data position because the banner header takes
                    // adapter slot 0. Example: with a banner, data item 3 is adapter item 4.
                    for (int i = 0; i < actListAdapter.getData().size(); i++) {
                        actListAdapter.getData().get(i).setPlaying(i == position);
                    }
                    actListAdapter.notifyDataSetChanged();
                    AudioPlayer.playOrDownload(position, ApiUrls.resolveFileUrl(item.getVoiceUrl()), bean -> {
                        actListAdapter.notifyItemChanged(bean.getPosition() + actListAdapter.getHeaderLayoutCount(), bean);
                    });
                    break;
                case R.id.ivXWEventHeadIcon:
                    // Circle events open the circle page. The current user's own events switch
                    // MainActivity to page 3, and anyone else's events open that creator's user
                    // page.
                    if (item.getCircleId() != null) {
                        extras.putString("KEY_ID", item.getCircle().getId());
                        navigateWithBundle(CircleHomeActivity.class, extras);
                        break;
                    }
                    UserBean userBean = CacheManager.getInstance().getCurrentUser();
                    if (userBean != null && (userBean.getId().equals(item.getCreator().getId()))) {
                        extras.putInt("HOME_PAGE", 3);
                        navigateWithBundle(MainActivity.class, extras);
                    } else {
                        extras.putString("USER_ID", item.getCreator().getId());
                        navigateWithBundle(UserHomeActivity.class, extras);
                    }
                    break;
            }
        });
        // A loading view serves as the empty state until the first page answers; showEventList and
        // showToast replace it.
        actListAdapter.setEmptyView(R.layout.layout_loading_view);
        //    刷新控件监听
        srfXWEventList.setOnRefreshListener(() -> {
            presenter.loadBannersById(1);
            presenter.loadActivities(RequestActListBean.getInstance(currentLatLng, 0, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
            rvXWEventList.setTag(R.id.rvXWEventList, 0);
        });
//                初始化Banner
        presenter.loadBannersById(1);
        banner.setIndicatorGravity(6);
        // Banner paths that parse as integers are used as drawable resource ids; any other string
        // is loaded as an image URL.
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try {
                    int imageRes = Integer.parseInt(path.toString());
                    imageView.setImageResource(imageRes);
                } catch (NumberFormatException e) {
                    ImageLoader.load(path.toString()).into(imageView);
                }
            }
        });
        //    Banner点击事件
        banner.setOnBannerListener(position -> {
            // The clicked position indexes bannerBeans, which showBanners replaces together with
            // the banner images.
            if (ThrottleUtils.isRecentScroll(500)) return;
            if (bannerBeans == null) {
                return;
            }
            AdBannerBean item = bannerBeans.get(position);
            AdBannerNavigator.openBanner((BaseActivity) getHostActivity(), item);
        });
    }

    /**
     * Forgets the cached head and category drawables and the pending ids. Clearing
     * pendingActivityIds lets scheduleMarker send the same activity again, so callers that go on
     * to select a marker call this first: selectMarker reloads the marker's images through
     * scheduleMarker. The null checks matter after onDestroy has nulled the maps.
     */
    private void clearCache() {
        if (headImageMap != null) {
            headImageMap.clear();
        }
        if (iconImageMap != null) {
            iconImageMap.clear();
        }
        if (pendingActivityIds != null) {
            pendingActivityIds.clear();
        }
    }

    /**
     * Builds the popup once with the category tags and reuses it. Each time it opens, it is reset
     * to the list filters or the map filters according to listShown, and the confirm callback
     * writes back to that same set. Confirming list filters reloads page 0; confirming map filters
     * forces a full reload through reloadMapData(true).
     */
    private void showFilterPopupWindow() {
        if (filterPopupWindow == null) {
            filterPopupWindow = new FilterPopupWindow(((BaseActivity) getHostActivity()));
            filterPopupWindow.setTags(filterOptions);
        }
        if (listShown) {
            filterPopupWindow.resetData(selectedTypes, selectedFee, selectedGender);
        } else {
            filterPopupWindow.resetData(typesFilter, feeFilter, genderFilter);
        }
        filterPopupWindow.setConfirmListener((types, fee, gender) -> {
            Logger.logError(tag + "showFilterPopupWindow2=" + types);
            if (listShown) {
                selectedTypes = types;
                selectedFee = fee;
                selectedGender = gender;
                presenter.loadActivities(RequestActListBean.getInstance(currentLatLng, 0, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
                rvXWEventList.setTag(R.id.rvXWEventList, 0);
            } else {
                needReload = true;
                typesFilter = types;
                feeFilter = fee;
                genderFilter = gender;
                reloadMapData(true);
            }
            updateSearchIcon();
        });
        filterPopupWindow.show();
    }

    /**
     * If the event belongs to the current user, TO_ME_FRAGMENT is posted instead of opening a user
     * page. In every case the card strip collapses.
     */
    private void onHomePageClick(XWEventBean item) {
        Bundle extras = new Bundle();
//        数据采集|事件链接(8.地图POP头像点击)
        RequestHelper.fetchByType(8);
        UserBean userBean = CacheManager.getInstance().getCurrentUser();
        if (item != null) {
            if (userBean != null && (userBean.getId().equals(item.getCreator().getId()))) {
                EventBusHelper.postMessage("TO_ME_FRAGMENT");
            } else {
                extras.putString("USER_ID", item.getCreator().getId());
                navigateWithBundle(UserHomeActivity.class, extras);
            }
        }
        switchShowType(0);
    }


    /**
     * Opens the detail page for a card and collapses the strip. Nothing happens, not even the
     * analytics report, when the item is null.
     */
    private void showEventDetail(int i) {
        XWEventBean item = mapEvents.get(i);
        if (AppUtils.isNotNull(item)) {
//            数据采集|事件链接(13.活动框进入)
            RequestHelper.fetchByType(13);
            extras.putString("ACTIVITY_ID", item.getActivityId());
            navigateWithBundle(XWEventDetailActivity.class, extras);
            switchShowType(0);
        }
    }

    /**
     * Stops any earlier playback, then plays card i. The callback keeps audioPlay true while
     * progress is below the length: progress 3000 of length 5000 keeps it true, and 5000 of 5000
     * turns it false.
     */
    private void playVoice(int i) {
        stopVoice();
//         数据采集|事件链接(6.活动框语音播放操作)
        RequestHelper.fetchByType(6);
        AudioPlayer.playOrDownload(i, ApiUrls.resolveFileUrl(mapEvents.get(i).getVoiceUrl()), bean -> {
            boolean audioPlay = bean.getProgress() < bean.getVoiceLength();
            mapEvents.get(i).setProgress(bean.getProgress()).setVoiceLength(bean.getVoiceLength()).setAudioPlay(audioPlay);
            mapListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Syncs the map with the card at position. Only that event gets isSelect, the camera pans to
     * it, and its marker is raised and selected. programmaticMove makes the next
     * onCameraChangeFinish skip its distance check, so this pan does not trigger a reload.
     * clearCache runs first so that selectMarker can regenerate the marker.
     */
    private void showEventDialog(int position) {
        clearCache();
        if (AppUtils.isListNotEmpty(mapEvents) && position > -1 && position < mapEvents.size()) {
//            将镜头移动到新的经纬度
            programmaticMove = true;
            for (int i = 0; i < mapEvents.size(); i++) {
                mapEvents.get(i).setSelect(position == i);
            }
            double latitude = mapEvents.get(position).getLocation().getLatitude();
            double longitude = mapEvents.get(position).getLocation().getLongitude();
            LatLng latLngSource = new LatLng(latitude, longitude);
            Logger.logError("showEventDialog==latitude=" + latitude + ",longitude=" + longitude + ",position=" + position);
            moveCamera(latLngSource);
//            当Dialog显示时,选中Marker
            String activityId = mapEvents.get(position).getActivityId();
            Marker marker = markerMap.get(activityId);
            if (marker != null) {
                marker.setToTop();
                selectMarker(marker);
            }
        }
    }

    /**
     * Asks for coarse and fine location. Granting starts location. Refusing still loads map data
     * around the camera centre, and that reload clears the map while needReload is still true.
     */
    public void checkPermission() {
//      权限操作
        try {
            disposable = new RxPermissions(this)
                    .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .subscribe(granted -> {
                        Logger.logError(tag, "checkPermission：" + granted);
                        if (granted) {
                            startLocation();//执行定位方法
                        } else {
                            showFailToast(AppUtils.getString(R.string.app_access_fail));
                            reloadMapData(needReload);
                        }
                    });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fallback for a fix that came without a city name. It queries the city for currentLatLng
     * within a 2000 metre radius, and the answer arrives asynchronously in onRegeocodeSearched.
     */
    public void reverseGeocode() {
        //        响应逆地理编码
        LatLng latLng = currentLatLng;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }


    //    移动镜头到下一个官方活动
    public void moveToOfficialEvent() {
        clearCache();
        if (officialEvents == null || officialEvents.size() == 0) {
            return;
        }
        // The modulo keeps the index valid when it wraps and when the list has shrunk. With 3
        // official events, taps go to index 0, 1 and 2, then 3 % 3 = 0.
        officialIndex = officialIndex % officialEvents.size();
        double latitude = officialEvents.get(officialIndex).getLocation().getLatitude();
        double longitude = officialEvents.get(officialIndex).getLocation().getLongitude();
        //        定位到当前经纬度

        LatLng latLng = new LatLng(latitude, longitude);
        moveCamera(latLng);
        XWEventBean xwEventBean = officialEvents.get(officialIndex);
        if (xwEventBean != null) {
            Marker marker = markerMap.get(xwEventBean.getActivityId());
            if (marker != null) {
                marker.setToTop();
            }
            // Runs even when no marker exists for the id; selectMarker(null) then only clears the
            // current selection.
            selectMarker(marker);
        }
        officialIndex++;
    }

    /**
     * True for any non-zero showType, that is, whenever the card strip is not collapsed.
     */
    public boolean isShowingDialog() {
        return showType > 0;
    }

    /**
     * Acts only once the list views exist. It shows the refresh spinner, then reloads the banners
     * and page 0 the way a pull-to-refresh does.
     */
    public void refreshActList() {
        if (srfXWEventList != null) {
            srfXWEventList.setRefreshing(true);
            presenter.loadBannersById(1);
            presenter.loadActivities(RequestActListBean.getInstance(currentLatLng, 0, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
            rvXWEventList.setTag(R.id.rvXWEventList, 0);
        }
    }

    /**
     * Skipped after a map click, which sets lastPosition to -1. Otherwise it releases the player
     * and clears the playing flag of the last settled card, if that card is still in range.
     */
    public void stopVoice() {
        if (lastPosition >= 0) {
            AudioPlayer.releasePlayer();
            if (lastPosition < mapEvents.size()) {
                mapEvents.get(lastPosition).setAudioPlay(false);
            }
            mapListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新搜索图标
     */
    public void updateSearchIcon() {
        // An empty type and a value of -1 mean no filter; any filter set in the active group
        // switches to the highlighted icon. Example: fee 2 with no type or gender shows the
        // highlighted icon.
        String type = listShown ? selectedTypes : typesFilter;
        int fee = listShown ? selectedFee : feeFilter;
        int gender = listShown ? selectedGender : genderFilter;
        if (TextUtils.isEmpty(type) && fee == -1 && gender == -1) {
            ivSearch.setImageResource(R.mipmap.public_search);
        } else {
            ivSearch.setImageResource(R.mipmap.public_search_s);
        }
    }

    /**
     * The listener is set before starting, so every result reaches onLocationResult.
     */
    public void startLocation() {
        LocationManager manager = LocationManager.getInstance();
        manager.setLocationListener(location -> {
            onLocationResult(location);
        });
        manager.startLocation();
        CacheManager.getInstance().savePrivatePermission(false);
    }

    /**
     * A new publication reloads without clearing, so only activities not yet in markerMap get
     * markers. REFRESH_ACT_LIST reloads the event list.
     */
    @Override
    protected void onStringEvent(String message) {
        switch (message) {
            case "PUBLISH_ACTIVITY_SUCCESS":
                reloadMapData(false);
                break;
            case "REFRESH_ACT_LIST":
                refreshActList();
                break;
        }
    }

    /**
     * Returns one marker frame per entry in a resource array. Selected events use the select
     * array, unselected circle events the circle array, and all others the normal array. Each
     * entry's resource id becomes the background of one rendered frame, and addMarker cycles
     * through the frames. A null item yields an empty list.
     */
    public ArrayList<BitmapDescriptor> buildIcons(XWEventBean item) {
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        TypedArray ta = null;
        if (item != null) {
            if (AppUtils.isStringNotEmpty(item.getCircleId())) {
                if (item.isSelect()) {
                    ta = AppUtils.obtainTypedArray(R.array.map_icon_select);
                } else {
                    ta = AppUtils.obtainTypedArray(R.array.map_icon_circle);
                }
            } else {
                if (item.isSelect()) {
                    ta = AppUtils.obtainTypedArray(R.array.map_icon_select);
                } else {
                    ta = AppUtils.obtainTypedArray(R.array.map_icon_normal);
                }
            }
        }
        if (ta != null) {
            for (int i = 0; i < ta.length(); i++) {
                bitmapDescriptors.add(createMarkerBitmap(item, ta.getResourceId(i, 0)));
            }
        }
        return bitmapDescriptors;
    }

    /**
     * Drops activities that already have a marker. Example: if markerMap holds A and B, the input
     * A, C, D returns C, D. Null or empty input gives an empty list.
     */
    public List<XWEventBean> filterNewEvents(List<XWEventBean> events) {
        List<XWEventBean> newEvents = new ArrayList<>();
        if (AppUtils.isListNotEmpty(events)) {
            for (int i = 0; i < events.size(); i++) {
                String id = events.get(i).getActivityId();
                if (!markerMap.containsKey(id)) {
                    newEvents.add(events.get(i));
                }
            }
        }
        return newEvents;
    }


    /**
     * Slides root between three offsets: 0 at rest, -0.65·step for the card strip and -step fully
     * expanded, where step is the root height minus 5 dp. Example: at a height of 1000 px with 5
     * dp equal to 15 px, step is 985 and the card offset is -640.25. Type 0 clears the selection
     * and the cards even while an animation runs; any other change is dropped until the running
     * animation ends.
     */
    public void switchShowType(int type) {
        if (type == 0) {
            selectMarker(null);
            mapEvents.clear();
            selectedMarker = null;
        }
        if (!animationEnd) return;
        showType = type;
        //  屏幕适配
        float step = root.getHeight() - AppUtils.dpToPx(5);
        float step2 = step * 0.65f;
        int begin = 0;
        int end = 0;
        // A map click takes this branch. end stays 0 so the root returns to rest, showType is
        // reset to 0, the pending flag is consumed, playback stops and TOGGLE_EVENT_DIALOG is
        // posted with 1.
        if (mapClickPending) {
            switch (showType) {
                case 1:
                case 3:
                    begin = -1;
                    break;
                case 2:
                    begin = -2;
                    break;
                default:
                    begin = 0;
                    break;
            }
            showType = 0;
            mapClickPending = false;
            AudioPlayer.releasePlayer();
            EventBusHelper.postEvent(new EventEntity("TOGGLE_EVENT_DIALOG", String.valueOf(1)));
        } else {
            // Transitions: type 0 goes from card to rest, 1 from rest to card, 2 from card to
            // expanded and 3 from expanded to card. Only types 0 and 1 post TOGGLE_EVENT_DIALOG,
            // with 1 when collapsing and 0 when opening.
            switch (showType) {
                case 0:
                    begin = -1;
                    AudioPlayer.releasePlayer();
                    EventBusHelper.postEvent(new EventEntity("TOGGLE_EVENT_DIALOG", String.valueOf(1)));
                    break;
                case 1:
                    end = -1;
                    EventBusHelper.postEvent(new EventEntity("TOGGLE_EVENT_DIALOG", String.valueOf(0)));
                    break;
                case 2:
                    begin = -1;
                    end = -2;
                    break;
                case 3:
                    begin = -2;
                    end = -1;
                    break;
            }
        }
        // Turns the codes into offsets: -1 gives -step2, -2 gives -step and 0 gives 0.
        float value1 = begin == -1 ? -step2 : (begin == -2 ? -step : 0);
        float value2 = end == -1 ? -step2 : (end == -2 ? -step : 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(root, "translationY", value1, value2);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationEnd = true;
                // Visibility changes and first-use guides wait until the slide has finished.
                updateViewVisibility(type);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animationEnd = false;
            }
        });
    }

    /**
     * The location button shows only at rest; the official button also needs at least one official
     * event. The first move to state 2 shows the guide with swipe-down on, and the first move to
     * any other non-rest state shows it with swipe-down off. Each guide is remembered in shared
     * preferences, and guides appear only while this fragment is the current one.
     */
    public void updateViewVisibility(int type) {
        ivLocation.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivOfficial.setVisibility(AppUtils.isListNotEmpty(officialEvents) ? type == 0 ? View.VISIBLE : View.GONE : View.GONE);
        boolean bigFirst = SharedPrefsHelper.getBoolean(ActivityStack.getTopActivity(), "KEY_BIG_FIRST");
        boolean smallFirst = SharedPrefsHelper.getBoolean(ActivityStack.getTopActivity(), "KEY_SMALL_FIRST");
        try {
//                            显示新人必看用户指南
            if (((BaseActivity) getHostActivity()).getCurrentFragment() instanceof MapFragment) {
                if (type == 2 && !bigFirst) {
                    SwipeGestureDialog dialog = new SwipeGestureDialog(getHostActivity());
                    dialog.setSwipeDown(true);
                    dialog.show();
                    SharedPrefsHelper.putBoolean(ActivityStack.getTopActivity(), "KEY_BIG_FIRST", true);
                } else if (type != 0 && !smallFirst) {
                    SwipeGestureDialog dialog = new SwipeGestureDialog(getHostActivity());
                    dialog.setSwipeDown(false);
                    dialog.show();
                    SharedPrefsHelper.putBoolean(ActivityStack.getTopActivity(), "KEY_SMALL_FIRST", true);
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. The cached location is applied before initMap so the first camera move uses
     * it, and the list is built and its first page requested. The marker thread starts before any
     * marker can be scheduled, and the loading dialog stays up until map data arrives or the
     * timeout fires.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取定位缓存
        LatLng latLng = CacheManager.getInstance().getDefaultLatLng();
        if (latLng != null) {
            currentLatLng = latLng;
        }
        initMap();
        initActivityList();
        initStatusBar();
        startMarkerThread();
        initEventList();
        if (mvMapView != null) {
            mvMapView.onCreate(savedInstanceState);
        }
        showLoading();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the city picker opened from the tvCityName click. cityPicked stays
        // true from then on, so later location and geocode results no longer reload the map.
        if (resultCode == Activity.RESULT_OK && requestCode == 0X25) {
            cityPicked = true;
//            获取到bean
            cityModel = data.getParcelableExtra("KEY_BEAN");
            cityName = cityModel.getCity();
            tvCityName.setText(cityName);

//                            刷新列表
//                            移动到定位地点
            LatLng location2 = new LatLng(cityModel.getLat(), cityModel.getLng());
            // Loads banners and list page 0 for the picked city, pans there, and loads map events
            // without clearing the existing markers.
            requestEventsAt(location2);
            moveCamera(location2);
            reloadMapData(false);
        }
    }

    /**
     * 拖动地图后回调此方法
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stored so that moveCamera keeps the user's current zoom.
        zoomLevel = cameraPosition.zoom;
        cameraLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
//        代码定位
        if (!programmaticMove) {
            float distance = AMapUtils.calculateLineDistance(cameraLatLng, lastQueryLatLng);
            if (100000.0F <= distance) {
//                            需要重新加载
                reloadMapData(false);
            }
            Logger.logError(tag + "请求接口2");
            Logger.logError("当前地图的缩放级别为2: " + cameraPosition.zoom + "，" + "距离=" + distance);
        }
        // Reset after every stop so the flag covers only one camera move.
        programmaticMove = false;
    }


    //    activity烧毁后执行
    @Override
    public void onDestroy() {
        // Nulls the marker and drawable maps after clearing them. clearCache checks the drawable
        // maps for null and addMarker checks markerMap, so callbacks that arrive after destruction
        // do nothing. In debug builds the fragment is handed to the leak watcher.
        super.onDestroy();
        if (mvMapView != null) {
            mvMapView.onDestroy();
        }
        aMap = null;
        if (markerMap != null) {
            markerMap.clear();
        }
        markerMap = null;
        if (headImageMap != null) {
            headImageMap.clear();
        }
        headImageMap = null;
        if (iconImageMap != null) {
            iconImageMap.clear();
        }
        iconImageMap = null;
        if (AppConstants.isDebug) {
            XWApplication.getRefWatcher(getActivity()).watch(this);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Setting lastPosition to -1 suppresses the voice report and makes stopVoice skip.
        // mapClickPending routes switchShowType through its map-click branch.
        lastPosition = -1;
        mapClickPending = true;
        switchShowType(0);
    }

    @Override
    public void onMapLoaded() {
        // Location work waits until the map has loaded. useMyLocation decides whether a later
        // location fix pans the camera.
        useMyLocation = CacheManager.getInstance().isPrivatePermissionEnabled();
        checkPermission();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker tap loads the events in the visible area and shows them as cards through
        // showActivityInfo. Returning true consumes the tap, so AMap skips its default marker
        // handling. Taps during the recent-scroll window are ignored but still reported.
        if (marker != null && !ThrottleUtils.isRecentScroll(500)) {
            requestScreenEvents(marker);
        }
//            数据采集|事件链接(5.地图气泡点击)
        RequestHelper.fetchByType(5);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvMapView != null) {
            mvMapView.onPause();
        }
        AudioPlayer.releasePlayer();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Accepts only result code 1000 with a formatted address. The city becomes both cityName
        // and locatedCityName, and the map reloads unless the user has picked a city. tvCityName
        // is not updated here.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            String addressName = result.getRegeocodeAddress().getCity();
            cityName = addressName;
            locatedCityName = cityName;
            if (!cityPicked) {
                reloadMapData(needReload);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mvMapView != null) {
            mvMapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mvMapView != null) {
            mvMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.releasePlayer();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map posts DISMISS_PUBLISH_DIALOG over the event bus.
        EventBusHelper.postMessage("DISMISS_PUBLISH_DIALOG");//关闭发布弹窗
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onGeocodeSearched(final GeocodeResult result, final int rcode) {

    }


    /**
     * 接收更新后的活动数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAdapter(UpdateXWEventListBean entity) {
        // Replaces the list item at the data position the event carries; a position of -1 or out
        // of range is ignored. The position counts data items only, so no header offset applies.
        if (actListAdapter != null && entity.getPosition() < actListAdapter.getData().size() && entity.getPosition() != -1) {
            actListAdapter.getData().set(entity.getPosition(), entity.getXwEventBean());
            actListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the addMarker HandlerThread's looper, so marker bitmaps are composed and added off
     * the main thread. A weak reference to the host activity skips messages once the activity is
     * gone. Only what 1, sent by scheduleMarker with a LatLng and an event bean, is handled.
     */
    private class MarkerHandler extends Handler {
        private WeakReference<BaseActivity> mActivity;

        MarkerHandler(Looper loop) {
            super(loop);
            mActivity = new WeakReference<>(getHostActivity());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BaseActivity activity = mActivity.get();
                    if (null != activity) {
                        Bundle data = msg.getData();
                        LatLng latLng = data.getParcelable("KEY_LATLNG");
                        XWEventBean xwEventBean = data.getParcelable("KEY_BEAN");
                        // Markers from this path are never flat, unlike the my-location marker.
                        addMarkerWithIcons(latLng, false, xwEventBean);
                    }
                    break;
            }
        }
    }

    /**
     * Turns the swipe direction into the next state. Swiping down moves 1 or 3 to 0 and 2 to 3;
     * swiping up moves 1 or 3 to 2, and does nothing in state 2. State 0 stays 0 in both
     * directions and runs the collapse again.
     */
    private void handleDirectionChange(boolean down) {
        if (down) {
            if (showType == 1 || showType == 3) {
                showType = 0;
            } else {
                if (showType == 2) {
                    showType = 3;
                }
            }
        } else {
            if (showType == 1 || showType == 3) {
                showType = 2;
            } else {
                if (showType == 2) {
                    return;
                }
            }
        }
        Logger.logError("setOnItemChildClickListener0==down=" + down + ",isAnimationEnd=" + animationEnd + ",mShowType=" + showType);
        switchShowType(showType);
    }

    @Override
    public void showMessage(String msg) {
        showFailToast(msg);
    }

    @Override
    public void showToast(String msg) {
        // Serves as the failure path for list requests. It steps the page tag back by one so the
        // next load-more asks for the failed page again, ends load-more and refresh, and shows a
        // network-error view whose retry reloads page 0. Example: a tag of 3 becomes 2, and the
        // next load-more asks for 3 again.
        int page = (int) rvXWEventList.getTag(R.id.rvXWEventList);
        if (page > 0) rvXWEventList.setTag(R.id.rvXWEventList, page - 1);
        actListAdapter.loadMoreComplete();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
        srfXWEventList.setRefreshing(false);

        actListAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(((BaseActivity) getHostActivity()), () -> {
            presenter.loadBannersById(1);
            presenter.loadActivities(RequestActListBean.getInstance(currentLatLng, 0, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
            rvXWEventList.setTag(R.id.rvXWEventList, 0);
        }));
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showWarning(String msg) {
        showFailToast(msg);
    }

    /**
     * Requests map events around the camera centre with the map filters. With clear true, it first
     * removes every overlay and all cached marker state, adds the my-location marker again and
     * restarts official-event cycling. lastQueryLatLng becomes the query centre, the point
     * onCameraChangeFinish measures moves from, and the progress counters restart for the new
     * batch.
     */
    public void reloadMapData(boolean clear) {
        showLoading();
        clearCache();
        LatLng cacheLatLng = cameraLatLng;
        if (clear) {
            aMap.clear();
            allEvents.clear();
            officialEvents.clear();
            markerMap.clear();
            iconListMap.clear();
//            定位到请求的经纬度，不受定位影响
            moveCamera(cacheLatLng);
//            添加定位Marker
            addMyLocationMarker(currentLatLng);
            //            重置官方活动下标
            officialIndex = 0;
        }
        loadedCount = 0;
        addedCount = 0;
        needReload = false;
        lastQueryLatLng = cacheLatLng;
        //            请求地图数据
        presenter.loadMapList(new MapListRequest(cacheLatLng.latitude, cacheLatLng.longitude, typesFilter, feeFilter, genderFilter));
    }

    /**
     * Each event gets its own pool task that starts its image loads; marker creation continues in
     * the Glide callbacks. Empty input closes the loading dialog at once, because no marker will
     * count towards closing it.
     */
    private void addMarkers(List<XWEventBean> events) {
        if (AppUtils.isListNotEmpty(events)) {
            synchronized (events) {
                for (int i = 0; i < events.size(); i++) {
                    int finalI = i;
                    cachedExecutor.execute(() -> {
                        double latitude1 = events.get(finalI).getLocation().getLatitude();
                        double longitude1 = events.get(finalI).getLocation().getLongitude();
                        loadMarkerImages(new LatLng(latitude1, longitude1), events.get(finalI));
                    });
                }
            }
        } else {
            hideLoading();
        }
    }

    /**
     * Loads banners and list page 0 around latlng, or around currentLatLng when latlng is null.
     * The page tag is not reset here.
     */
    public void requestEventsAt(LatLng latlng) {
        presenter.loadBannersById(1);
        presenter.loadActivities(RequestActListBean.getInstance(latlng == null ? currentLatLng : latlng, 0, selectedTypes, String.valueOf(selectedFee), String.valueOf(selectedGender)));
    }


    /**
     * A null result shows a failure toast. Otherwise a zero latitude or longitude counts as no fix
     * and keeps the old currentLatLng. A non-empty city reloads map data unless a city was picked,
     * and an empty city falls back to reverseGeocode. The city label is refreshed in both cases.
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            Logger.logError(tag + "getMapInit=====00");
            Toast.makeText(getActivity(), "定位失败!", Toast.LENGTH_SHORT).show();
        } else {
            Logger.logError("地图定位返回信息1==", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo() + ",Latitude=" + aMapLocation.getLatitude() + ",Longitude=" + aMapLocation.getLongitude() + ",city=" + aMapLocation.getCity());
            Logger.logError("地图定位返回信息2==", aMapLocation.getCity());
            //            定位成功时更新当前位置
            if (aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
            if (AppUtils.isStringNotEmpty(aMapLocation.getCity())) {
                cityName = aMapLocation.getCity();
                locatedCityName = aMapLocation.getCity();
                if (!cityPicked) {
                    reloadMapData(needReload);
                }
                Logger.logError(tag + "请求接口1");
            } else {
                reverseGeocode();
            }
            if (useMyLocation)
                moveCamera(currentLatLng);
        }
        tvCityName.setText(cityName);
    }

    /**
     * The my-location marker is an event bean with the fixed id myLocationId and a single icon. It
     * is added flat, so addMarker raises it and makes it unclickable; the ivLocation click finds
     * it by that id.
     */
    private void addMyLocationMarker(LatLng latLng) {
        XWEventBean xwEventBean = new XWEventBean().setActivityId(myLocationMarkerId);
        xwEventBean.setLocation(new LocationBean(latLng.longitude, latLng.latitude));
        ArrayList<BitmapDescriptor> list = new ArrayList<>();
        list.add(BitmapDescriptorFactory.fromResource(R.mipmap.l_location));
        addMarker(latLng, true, xwEventBean, list);
    }


    //    已提交生成Marker的活动Id
    private List<String> pendingActivityIds = new ArrayList<>();

    /**
     * Called from each image callback, and synchronized so the two callbacks for one event cannot
     * both pass the check. A message is sent only when both drawables are cached and the id is not
     * already pending, so the second image to arrive triggers marker creation.
     */
    public synchronized void scheduleMarker(LatLng latLng, XWEventBean xwEventBean) {
        if (xwEventBean == null) {
            return;
        }
//            头像和分类图片都加载好后才生成Marker
        if (headImageMap.containsKey(xwEventBean.getActivityId())
                && iconImageMap.containsKey(xwEventBean.getActivityId())
                && !pendingActivityIds.contains(xwEventBean.getActivityId())
        ) {
            pendingActivityIds.add(xwEventBean.getActivityId());
            Message msg = new Message();
            extras = new Bundle();
            extras.putParcelable("KEY_LATLNG", latLng);
            extras.putParcelable("KEY_BEAN", xwEventBean);
            msg.setData(extras);
            msg.what = 1;
            markerHandler.sendMessage(msg);
        }
    }

    /**
     * Asks for the events in the visible region, widened by 0.5 degrees on each side. Example:
     * corners (22.9, 113.2) and (23.3, 113.5) become (22.4, 112.7) and (23.8, 114.0). An empty
     * type filter is sent as null rather than an array, and the tapped marker travels along so
     * showActivityInfo can select it.
     */
    private void requestScreenEvents(Marker marker) {
        clearCache();
        //            获取筛选的类型
        Logger.logError(tag + "getScreenList==" + typesFilter);
        //        获取当前可见区域
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
//        镜头右上角:
        LatLng farRight = visibleRegion.farRight;
//        镜头左下角:
        LatLng nearLeft = visibleRegion.nearLeft;
        //        筛选区域的活动
        ScreenRequest screenRequest = new ScreenRequest();
        screenRequest.setLocationLng(cameraLatLng.longitude);
        screenRequest.setLocationLAT(cameraLatLng.latitude);
        screenRequest.setLngLowerLeft(nearLeft.longitude - 0.5f);
        screenRequest.setLatLowerLeft(nearLeft.latitude - 0.5f);
        screenRequest.setLngUpperRight(farRight.longitude + 0.5f);
        screenRequest.setLatUpperRight(farRight.latitude + 0.5f);
        screenRequest.setFee(feeFilter);
        screenRequest.setGender(genderFilter);
        screenRequest.setTypes(AppUtils.isStringNotEmpty(typesFilter) ? typesFilter.split(",") : null);
        //              点击后等待加载
        presenter.loadScreenedActivities(screenRequest, marker);
    }

    /**
     * Animates to latLng at the current zoomLevel with a 40 degree tilt and a north-up bearing.
     * aMap must already be set by initMap.
     */
    public void moveCamera(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoomLevel, 40, 0f)));

    }

    /**
     * A new id gets a marker built from the shared markerOptions; each call overwrites its
     * position, icons, zIndex and a period of 30 for frame cycling. An existing id only swaps
     * icons and bean. Every call adds to addedCount, and the loading dialog closes once added plus
     * failed-image counts reach the batch size. Example: with a batch of 5, 2 failed images and 3
     * markers close it.
     */
    private void addMarker(LatLng latLng, boolean flat, XWEventBean item, ArrayList<BitmapDescriptor> descriptors) {
        if (item != null) {
            if (markerMap != null) {
                if (!markerMap.containsKey(item.getActivityId())) {
                    //    图标
                    markerOptions.position(latLng).period(30);
                    markerOptions.icons(descriptors);
//                纬度越小,层级越高
                    if (item.getLocation() != null && item.getLocation().getLongitude() > 0) {
                        markerOptions.zIndex(-(float) (item.getLocation().getLatitude()));
                    } else {
                        markerOptions.zIndex(0);
                    }
                    Marker view = aMap.addMarker(markerOptions);
                    //bean和Marker关联
                    view.setObject(item);
//                我的位置Marker置顶且不可点击
                    if (flat) {
                        view.setToTop();
                        view.setClickable(false);
                    }
                    if (AppUtils.isStringNotEmpty(item.getActivityId()) && AppUtils.isNotNull(view)) {
                        try {
                            markerMap.put(item.getActivityId(), view);
                        } catch (Exception e) {
                        }
                    }
                    // Stores the icons a marker is created with, per id, so selectMarker can
                    // restore them when the marker is deselected.
                    if (AppUtils.isStringNotEmpty(item.getActivityId()) && AppUtils.isListNotEmpty(descriptors)) {
                        try {
                            iconListMap.put(item.getActivityId(), descriptors);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Marker marker = markerMap.get(item.getActivityId());
                    if (marker != null) {
                        marker.setIcons(descriptors);
                        marker.setPeriod(30);
                        marker.setObject(item);
                    }
                }
//            已添加的Marker数量
                addedCount++;
                if (newEvents.size() > 0 && loadedCount + addedCount >= newEvents.size()) {
                    hideLoading();
                    loadedCount = 0;
                    addedCount = 0;
                }
            }
        }
    }

    /**
     * When selection moves to another marker or is cleared, the old marker gets back the icons it
     * was created with, and the new one is recorded. On the single-thread executor, the new
     * marker's bean is flagged as selected and its images are reloaded. scheduleMarker then
     * rebuilds it with the select frames through addMarker's existing-id path. Playback stops
     * first.
     */
    public void selectMarker(Marker marker) {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.releasePlayer();
        }
//        取消选中
        if ((selectedMarker != null && marker != null && !selectedMarker.getId().equals(marker.getId())) || (marker == null && selectedMarker != null)) {
            XWEventBean bean2 = null;
            try {
                bean2 = (XWEventBean) selectedMarker.getObject();
            } catch (Exception e) {
            }
            if (AppUtils.isNotNull(bean2)) {
                ArrayList<BitmapDescriptor> list = iconListMap.get(bean2.getActivityId());
                bean2.setSelect(false);
                selectedMarker.setPeriod(30);
                selectedMarker.setObject(bean2);
                selectedMarker.setIcons(list);
                if (AppUtils.isStringNotEmpty(bean2.getActivityId()) && AppUtils.isNotNull(selectedMarker)) {
                    try {
                        markerMap.put(bean2.getActivityId(), selectedMarker);
                    } catch (Exception e) {
                    }
                }
            }
        }
//        选中Marker
        selectedMarker = marker;
        singleExecutor.execute(() -> {
            if (marker != null) {
                XWEventBean bean = null;
                try {
                    bean = (XWEventBean) marker.getObject();
                } catch (Exception e) {
                }
                if (!AppUtils.isNotNull(bean)) {
                    return;
                }
//                选中更改
                bean.setSelect(true);
                marker.setPeriod(30);
                synchronized (markerMap) {
                    if (AppUtils.isStringNotEmpty(bean.getActivityId()) && AppUtils.isNotNull(marker)) {
                        try {
                            markerMap.put(bean.getActivityId(), marker);
                        } catch (Exception e) {
                        }
                    }
                }
                loadMarkerImages(marker.getPosition(), bean);
            }
        });
    }

    /**
     * 显示进度条
     */
    @Override
    public void showLoading() {
        // Cancels any pending timeout, then shows the one shared dialog on the UI thread and arms
        // a new timeout. Repeated calls therefore restart the countdown instead of stacking
        // timeouts.
        timeoutHandler.removeMessages(messageWhat);
        getHostActivity().runOnUiThread(() -> {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(((AppCompatActivity) getHostActivity()));
                }
                loadingDialog.show();
                timeoutHandler.sendEmptyMessageDelayed(0, 20000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideLoading() {
        // Cancels the timeout; the dismissal itself runs 500 ms after reaching the UI thread.
        timeoutHandler.removeMessages(messageWhat);
        getHostActivity().runOnUiThread(() -> {
            AppUtils.postToMainDelayed(() -> {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 500);
        });
    }

    private LoadingDialog loadingDialog;

    /**
     * Inflates the portrait layout, fills it from the bean and the cached drawables, and renders
     * it to a descriptor. The full label shows only when maxCrew is positive and reached: 10 of 10
     * shows it, and a maxCrew of 0 never does. A type containing the person text hides the badge,
     * the business text gets the blue badge, and anything else gets the plain badge.
     */
    private BitmapDescriptor createMarkerBitmap(XWEventBean bean, int bg) {
        View view = AppUtils.inflateView(getHostActivity(), R.layout.layout_portrait);
        if (bean != null) {
            ImageView ivType = view.findViewById(R.id.ivType);
            RoundImageView riHead = view.findViewById(R.id.riHead);
            RoundImageView riTypeIcon = view.findViewById(R.id.ivTypeIcon);
            RelativeLayout rlHeadBg = view.findViewById(R.id.rlHeadBg);
            TextView tvOfficial = view.findViewById(R.id.tvOfficial);
            TextView tvFull = view.findViewById(R.id.tvFull);
            int maxCrew = bean.getMaxCrew();
            int crewCount = bean.getCrewCount();
            boolean full = maxCrew > 0 && maxCrew == crewCount;
            tvFull.setVisibility(full ? View.VISIBLE : View.GONE);
            tvOfficial.setVisibility(bean.isOfficial() ? View.VISIBLE : View.GONE);
            rlHeadBg.setBackgroundResource(bg);
            Drawable headDrawable = headImageMap.get(bean.getActivityId());
            Drawable iconDrawable = iconImageMap.get(bean.getActivityId());

            if (headDrawable != null) {
                riHead.setImageDrawable(headDrawable);
            }
            if (iconDrawable != null) {
                riTypeIcon.setImageDrawable(iconDrawable);
            }
            if (bean.getType().contains(AppUtils.getString(R.string.public_person))) {
                ivType.setVisibility(View.GONE);
            } else if (bean.getType().contains(AppUtils.getString(R.string.public_business))) {
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageDrawable(AppUtils.getDrawable(R.mipmap.store_tab_blue));
            } else {
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageDrawable(AppUtils.getDrawable(R.mipmap.store_tab));
            }
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        return bitmapDescriptor;
    }


    /**
     * A response that is not load-more replaces the data and stops the refresh spinner; a
     * load-more response appends. After any response the empty view changes from the initial
     * loading view to the empty-list view.
     */
    @Override
    public void showEventList(boolean loadMore, boolean isLastPage, List<XWEventBean> eventBeans) {
        actListAdapter.loadMoreComplete();
        if (!loadMore) {
            srfXWEventList.setRefreshing(false);
            actListAdapter.setNewData(eventBeans);
        } else {
            actListAdapter.addData(eventBeans);
        }
        if (isLastPage) {
            actListAdapter.loadMoreEnd();
        }
        actListAdapter.setEmptyView(EmptyStateViews.createEmptyView(1, ((BaseActivity) getHostActivity()), R.string.empty_act_list));
    }

    @Override
    public void showActivityMarkers(ActivityListBean activityBeans) {
        newEvents.clear();
        if (AppUtils.isNotNull(activityBeans) && AppUtils.isListNotEmpty(activityBeans.getList())) {
            //            过滤重复icon
            newEvents.addAll(filterNewEvents(activityBeans.getList()));
            //           后面使用备选数据,动态加载
            allEvents.addAll(newEvents);
            //           给地图添加数据
            addMarkers(newEvents);
            if (AppUtils.isListNotEmpty(newEvents)) {
                for (int i = 0; i < newEvents.size(); i++) {
                    if (newEvents.get(i).isOfficial()) {
                        officialEvents.add(newEvents.get(i));
                    }
                }
            }
        } else {
            hideLoading();
        }
        //        显示官方活动
        ivOfficial.setVisibility(AppUtils.isListNotEmpty(officialEvents) ? showType == 0 ? View.VISIBLE : View.GONE : View.GONE);
    }

    /**
     * Loads the category icon, the category pic URL with s.png appended, and the creator's avatar,
     * or the circle image for circle events, both at 40 dp. Each success caches its drawable and
     * calls scheduleMarker, which proceeds after the second success. Each failure only increments
     * loadedCount, so the loading dialog can still close.
     */
    public void loadMarkerImages(LatLng latLng, XWEventBean xwEventBean) {
        if (xwEventBean == null) {
            return;
        }
        String icon = ApiUrls.resolveFileUrl(xwEventBean.getCategoryPic()) + "s.png";
        String headIcon = ApiUrls.resolveFileUrl(xwEventBean.getCreator().getImage());
        if (xwEventBean != null && AppUtils.isStringNotEmpty(xwEventBean.getCircleId()) && AppUtils.isNotNull(xwEventBean.getCircle()) && AppUtils.isStringNotEmpty(xwEventBean.getCircle().getImage())) {
//                    使用圈子图片
            headIcon = ApiUrls.resolveFileUrl(xwEventBean.getCircle().getImage());
        }
        Glide.with(getActivity()).load(icon).skipMemoryCache(false).dontAnimate().override(AppUtils.dpToPx(40))
                .placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (AppUtils.isStringNotEmpty(xwEventBean.getActivityId()) && AppUtils.isNotNull(resource)) {
                            try {
                                iconImageMap.put(xwEventBean.getActivityId(), resource);
                            } catch (Exception e) {
                            }
                        }
                        scheduleMarker(latLng, xwEventBean);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadedCount++;
                    }
                });
        Glide.with(getActivity()).load(headIcon).skipMemoryCache(false).dontAnimate().override(AppUtils.dpToPx(40))
                .placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (AppUtils.isStringNotEmpty(xwEventBean.getActivityId()) && AppUtils.isNotNull(resource)) {
                    try {
                        headImageMap.put(xwEventBean.getActivityId(), resource);
                    } catch (Exception e) {
                    }
                }
                scheduleMarker(latLng, xwEventBean);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadedCount++;
            }
        });
    }

    /**
     * Builds the frame set from the bean's current select state before adding or updating the
     * marker.
     */
    public void addMarkerWithIcons(LatLng latLng, boolean flat, XWEventBean item) {
        addMarker(latLng, flat, item, buildIcons(item));
    }

    /**
     * Only banners for position 1 are used. With a non-empty URL list, the banner starts and the
     * header is added if it is not there yet; otherwise the banner is hidden and the header
     * removed.
     */
    @Override
    public void showBanners(int position, List<AdBannerBean> banners) {
//        Banner获取成功
        if (position == 1 && !RegexUtils.isListEmpty(banners)) {
            bannerBeans = banners;
            List<String> urls = new ArrayList<>();
            for (AdBannerBean bannerBean : banners) {
                urls.add(bannerBean.getPicUrl());
            }
            if (!RegexUtils.isListEmpty(urls)) {
                banner.setImages(urls);
                banner.setVisibility(View.VISIBLE);
                banner.start();
                if (actListAdapter.getHeaderLayoutCount() <= 0) {
                    actListAdapter.addHeaderView(headerView);
                }
            } else {
                banner.setVisibility(View.GONE);
                if (actListAdapter.getHeaderLayoutCount() > 0) {
                    actListAdapter.removeAllHeaderView();
                }
            }
        }
    }

    /**
     * Replaces the cards with the events in the area and scrolls to the card of the tapped marker,
     * or to the first card when none matches. The marker is selected, and a collapsed strip opens
     * to state 1. An empty response changes nothing.
     */
    @Override
    public void showActivityInfo(ActivityListBean activityBeans, Marker marker) {
        if (AppUtils.isNotNull(activityBeans) && AppUtils.isListNotEmpty(activityBeans.getList())) {
            mapEvents.clear();
            mapEvents.addAll(activityBeans.getList());
            int position = 0;
            XWEventBean bean = null;
            if (marker != null) {
                try {
                    bean = (XWEventBean) marker.getObject();
                } catch (Exception e) {
                }
            }
//                    定位到当前Marker
            for (int i = 0; i < mapEvents.size(); i++) {
                if (bean != null && bean.getActivityId().equals(mapEvents.get(i).getActivityId())) {
                    position = i;
                    break;
                }
            }
            mapListAdapter.setNewData(mapEvents);
            recyclerView.scrollToPosition(position);
            if (AppUtils.isListNotEmpty(mapEvents)) {
                if (AppUtils.isNotNull(marker)) {
                    selectMarker(marker);
                }
                if (showType == 0) {
                    switchShowType(1);
                }
            }
        }
    }

    /**
     * Collects the non-empty names from the first category's subcategories and puts the all label
     * first. The list is never empty after that insert, so the popup always opens, even when the
     * response carried no categories.
     */
    @Override
    public void showCategory(PublicsCategoryBean categoryBeans) {
        if (AppUtils.isNotNull(categoryBeans) && AppUtils.isListNotEmpty(categoryBeans.getList())) {
            List<ThirdCategoryBean> subCategories = ((SubCategoriesBean) categoryBeans.getList().get(0)).getSubCategories();
            if (AppUtils.isListNotEmpty(subCategories)) {
                for (int i = 0; i < subCategories.size(); i++) {
                    String name = subCategories.get(i).getName();
                    if (AppUtils.isStringNotEmpty(name)) {
                        filterOptions.add(name);
                    }
                }
            }
        }
        filterOptions.add(0, AppUtils.getString(R.string.all));
        if (AppUtils.isListNotEmpty(filterOptions)) {
            showFilterPopupWindow();
        }
    }
}
