/*
 * Lets the user pick an address on a map: the map centre drives a nearby POI list, and tapping a
 * POI returns it together with a map screenshot. Control runs as a chain of async callbacks:
 * moveMapTo moves the camera, onCameraChangeFinish stores the centre in currentPoint and
 * reverse-geocodes it, onRegeocodeSearched updates currentCity and calls searchPois, and
 * onPoiSearched fills the list. Typed text fetches input tips for currentCity, and picking a tip
 * moves the map, which restarts the chain. Startup asks for location permission, then either
 * locates once or falls back to the cached or default position.
 */
package com.cq.xiangwan.activity.publics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.poisearch.util.CityModel;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.widget.loadmore.EndLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.SearchAddressAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.analytics.EditTextHelper;
import com.cq.xiangwan.widget.popupwindow.InputTipsPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择界面
 */
public class SelectAddressActivity extends BaseActivity implements AMap.OnMapLoadedListener,
        PoiSearch.OnPoiSearchListener, BaseQuickAdapter.RequestLoadMoreListener,
        Inputtips.InputtipsListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapTouchListener {

    /**
     * View fields are assigned from the layout by SelectAddressActivity_ViewBinding, which writes
     * them directly, so they cannot be private.
     */
    TextureMapView mapView;
    EditText etAddressSearch;
    RecyclerView recyclerView;
    TextView tvSelectCity;
    LinearLayout llSearch;
    /**
     * Created lazily in createToastView; moveMapTo and the POI click both dereference it, so
     * createToastView has to run before either.
     */
    private AMap aMap;
    private UiSettings uiSettings;

    /**
     * Zoom applied on every camera move in moveMapTo.
     */
    private int zoomLevel = 14;
    /**
     * Search text; when null or empty, searchPois searches around the map centre instead of by
     * keyword. onTouch clears it, while typing and tip selection set it.
     */
    private String keyword;
    private PoiSearch poiSearch;
    private PoiSearch.Query searchQuery;

    /**
     * Zero-based POI page number: searchPois resets it to 0 for a fresh search and increments it
     * for load more, and onPoiSearched clears the list only on page 0.
     */
    private int currentPage = 0;
    /**
     * When false, the next onTextChanged skips the tips request; onTextChanged always sets it back
     * to true, so it suppresses exactly one text change.
     */
    private boolean isSearchAuto = true;
    /**
     * City of the last location fix; the locate button shows currentLatLng labelled with this
     * city.
     */
    private String locatedCity = "广州市";
    /**
     * City that scopes tips and POI searches; it is changed by the location fix, reverse geocoding
     * and the city picker, and it is passed to SelectCityActivity.
     */
    private String currentCity = "广州市";
    private GeocodeSearch geocodeSearch;
    private List<Tip> tipsList = new ArrayList<>();
    private List<PoiItem> poiItems = new ArrayList<>();
    private SearchAddressAdapter poiAdapter;
    private InputTipsPopupWindow tipsPopup;
    /**
     * Position the locate button returns to; it is replaced by the cached position in onCreate and
     * by a successful location fix.
     */
    private LatLng currentLatLng = new LatLng(22.939207, 113.373747);
    /**
     * Latest map centre used as the search point; it is overwritten on each onCameraChangeFinish
     * and read by the enter key and by load more.
     */
    private LatLonPoint currentPoint = new LatLonPoint(39.993743, 116.472995);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_select_address;
    }

    /**
     * 初始化地图
     */
    private void createToastView() {
        // This guard makes repeated calls keep the first AMap instead of registering the listeners
        // again or creating a second geocoder.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoLeftMargin(AppUtils.getDimensionPixelSize(R.dimen.qb_px_720));
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMapTouchListener(this);
            // The geocoder answers in onRegeocodeSearched; reverseGeocode depends on it, so it
            // exists only after this method has run.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // The loading indicator is hidden only when the location callback fires, before the result
        // is checked for errors.
        showLoading();
        AMapLocationListener locationSingleListener = location -> {
            hideLoading();
            applyLocation(location);
        };
        // A new client is built per call, configured for a single high-accuracy fix with address
        // info and a 30000 ms network timeout.
        AMapLocationClient locationSingleClient = new AMapLocationClient(AppUtils.getAppContext());
        AMapLocationClientOption locationSingleOption = new AMapLocationClientOption();
        locationSingleClient.setLocationListener(locationSingleListener);
        locationSingleOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
        locationSingleOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        locationSingleOption.setHttpTimeOut(30000);//设置网络请求超时时间
        locationSingleOption.setOnceLocation(true);//设置是否只定位一次,默认为false
        locationSingleClient.setLocationOption(locationSingleOption);
        locationSingleClient.startLocation();
    }

    /**
     * 定位完成处理
     */
    private void applyLocation(AMapLocation location) {
        // On a null or failed result the map stays where it is.
        if (location == null || location.getErrorCode() != 0) {
            showToast("定位失败!", ToastType.LONG_FAILED);
        } else {
            Logger.logError("locationSingleListener", "====" + location.getCity() + "," + location.getAddress() + ",Latitude=" + location.getLatitude() + ",Longitude=" + location.getLongitude());
            // An empty city from the fix keeps the previous locatedCity and currentCity, while its
            // coordinates are still used.
            if (AppUtils.isStringNotEmpty(location.getCity())) {
                locatedCity = location.getCity();
                currentCity = location.getCity();
            }
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Moving the camera starts the camera-change, reverse-geocode and POI-search chain.
            moveMapTo(currentLatLng, locatedCity);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(AppUtils.getString(R.string.public_select_address_title));
        // The adapter shares poiItems, so onPoiSearched edits that list and then notifies the
        // adapter.
        poiAdapter = new SearchAddressAdapter(poiItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(poiAdapter);

        // Load-more requests arrive in onLoadMoreRequested, which fetches the next page around
        // currentPoint.
        poiAdapter.bindToRecyclerView(recyclerView);
        poiAdapter.setOnLoadMoreListener(this);
        poiAdapter.setLoadMoreView(new EndLoadMoreView());
        poiAdapter.setHeaderFooterEmpty(true, true);

        tipsPopup = new InputTipsPopupWindow(this, tipsList);
        // Picking a tip that has a point moves the map there, which reruns reverse geocoding and
        // the POI search; a tip without a point only hides the keyboard.
        tipsPopup.setListener(tip -> {
            if (tip != null && tip.getPoint() != null) {
                // Cleared before the tip name is written into the box, so the resulting text
                // change does not request tips again.
                isSearchAuto = false;
                keyword = tip.getName();
                EditTextHelper.setLimitedText(etAddressSearch, keyword);
                moveMapTo(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), currentCity);
            }
            SystemUtils.hideKeyboard(this, etAddressSearch);
        });

        poiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen PoiItem goes into the result under KEY_BEAN, and the screenshot path goes
            // in under LOCATION_IMAGE.
            PoiItem item = poiAdapter.getItem(position);
            intent = new Intent();
            intent.putExtra("KEY_BEAN", item);
            // A timestamp in the name gives each pick its own file under the image folder.
            String locationImage = FileUtils.buildFilePath("image", "location_shop_" + System.currentTimeMillis() + ".jpg");
            // The screenshot arrives later through MapScreenshotSaver, which finishes this
            // activity once the file is written.
            aMap.getMapScreenShot(new MapScreenshotSaver(this, locationImage));
            intent.putExtra("LOCATION_IMAGE", locationImage);
            // The result is set at once, before the screenshot file exists.
            setResult(Activity.RESULT_OK, intent);
        });

        etAddressSearch.setOnKeyListener((v, keyCode, event) -> {
            // Search and enter consume both their down and up events, and the search runs only on
            // key up, so it fires once per press; other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                tipsPopup.dismiss();
                // A keyboard search always restarts from page 0, using the current keyword and map
                // centre.
                searchPois(currentPoint, true);
                SystemUtils.hideKeyboard(this, etAddressSearch);
                Logger.logError(tag + "doSearchQuery1");
                return true;
            }
            return false;
        });

    }

    /**
     * Requests both location permissions. When granted it locates once; otherwise it shows
     * currentLatLng with locatedCity and a failure toast.
     */
    public void createContentParams() {
        RxPermissions rxPermissions = new RxPermissions(this);
        disposable = rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    Logger.logError(tag, "checkPermission：" + granted);
                    if (granted) {
                        startLocating();
                    } else {
                        moveMapTo(currentLatLng, locatedCity);
                        //拒绝没有定位权限，无法获取定位信息！！！
                        showShortFailedToast(AppUtils.getString(R.string.app_access_fail));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 39 is the same request code that onClick passes when opening SelectCityActivity.
                case 39:
                    CityModel cityModel = data.getParcelableExtra("KEY_BEAN");
                    currentCity = cityModel.getCity();
                    // The picked city's coordinates move the map, which reruns reverse geocoding
                    // and the POI search.
                    moveMapTo(new LatLng(cityModel.getLat(), cityModel.getLng()), currentCity);
                    break;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLocation:
                // Returns to the located or cached position, not to the last place searched.
                moveMapTo(currentLatLng, locatedCity);
                break;
            case R.id.tvSelectCity:
                bundle = new Bundle();
                // SelectCityActivity shows this value as the current city.
                bundle.putString("KEY_CITY", currentCity);
                openActivityWithBundleForResult(SelectCityActivity.class, bundle, 39);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view has its own lifecycle; each Activity callback forwards to it when the view
        // is bound.
        if (null != mapView) {
            //创建地图
            mapView.onCreate(savedInstanceState);
        }
        // A position cached by an earlier moveMapTo becomes the starting point, so the next visit
        // opens where the map was last moved.
        LatLng defaultLatLng = CacheManager.getInstance().getDefaultLatLng();
        if (null != defaultLatLng) {
            currentLatLng = defaultLatLng;
        }

        // The map must be set up before createContentParams, whose callbacks call moveMapTo.
        createToastView();
        createContentParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (tipsPopup.isShowing()) {
            tipsPopup.dismiss();
            tipsPopup = null;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The target is the map centre after any pan, zoom or moveCamera.
        double longitude = cameraPosition.target.longitude;
        double latitude = cameraPosition.target.latitude;
        currentPoint = new LatLonPoint(latitude, longitude);
        reverseGeocode(currentPoint);
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // Cleared first, so a failed response leaves an empty list and the popup is dismissed.
        tipsList.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            tipsList.addAll(tips);
        }
        tipsPopup.updateTips(tipsList);
        if (AppUtils.isListNotEmpty(tipsList)) {
            tipsPopup.showBelow(llSearch);
        } else {
            tipsPopup.dismiss();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMapLoaded() {
        // Converts the camera target to screen pixels and places the marker by those pixels, so it
        // sits on the centre that onCameraChangeFinish reports.
        Point point = aMap.getProjection().toScreenLocation(aMap.getCameraPosition().target);
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.l_location))).setPositionByPixels(point.x, point.y);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        List<PoiItem> pois = new ArrayList<>();
        // Results are compared with searchQuery, so a late answer to an older query adds no items.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getQuery() != null) {// 搜索poi的结果
            if (result.getQuery().equals(searchQuery)) {// 是否是同一条
                pois = result.getPois();
            }
        }

        // Page 0 replaces the list and later pages append; for example, two pages of 20 and then a
        // page of 7 leave 47 rows.
        if (currentPage == 0) {
            poiItems.clear();
        }
        poiItems.addAll(pois);

        poiAdapter.loadMoreComplete();
        poiAdapter.notifyDataSetChanged();
        // An empty page, including a failed or mismatched one, ends load more for this search.
        if (pois.size() == 0) {
            poiAdapter.loadMoreEnd();
        }
        // The empty view appears only when nothing has been loaded at all.
        if (poiItems == null || poiItems.size() == 0) {
            poiAdapter.setEmptyView(R.layout.layout_null_data_str);
        }
        Logger.logError(tag + "onPoiSearched==" + pois.size());
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The city label changes only for a successful result that has a formatted address.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            if (null != result.getRegeocodeAddress() && null != result.getRegeocodeAddress().getFormatAddress()) {
                this.currentCity = result.getRegeocodeAddress().getCity();
                tvSelectCity.setText(currentCity);
            }
        }
        // The POI search runs even when geocoding fails, keeping whatever currentCity was before.
        searchPois(currentPoint, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    public void onTextChanged(CharSequence text) {
        // The keyword is updated on every change even when no tips are fetched, so the next POI
        // search uses the box text.
        keyword = text.toString().trim();
        if (isSearchAuto) {
            InputtipsQuery inputtipsQuery = new InputtipsQuery(keyword, currentCity);
            inputtipsQuery.setCityLimit(true);
            Inputtips mInputTips = new Inputtips(this, inputtipsQuery);
            mInputTips.setInputtipsListener(this);
            mInputTips.requestInputtipsAsyn();
        }
        isSearchAuto = true;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any map touch drops the keyword, so the search run when the camera settles looks around
        // the new centre instead of by text.
        keyword = null;
    }

    /**
     * POI搜索
     */
    protected void searchPois(LatLonPoint latlng, boolean isSearchAll) {
        // Example: a fresh search sets page 0, and two later load-more calls query pages 1 and 2.
        currentPage = isSearchAll ? 0 : ++currentPage;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        // 第二个参数表示poi搜索类型，组合后可按需进行搜索
        searchQuery = new PoiSearch.Query(keyword, "", currentCity);
        searchQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        searchQuery.setPageNum(currentPage);// 设置查询页码
        searchQuery.setCityLimit(true);

        Logger.logError(tag + "mCurrentCity1=" + currentCity + ",mCurrentPage=" + currentPage + ",mKeyWord=" + keyword);

        // A new PoiSearch is built per call, and its answer arrives in onPoiSearched.
        poiSearch = new PoiSearch(this, searchQuery);
        //设置搜索区域
        if (TextUtils.isEmpty(keyword) && latlng != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(latlng, Integer.MAX_VALUE, true));// 设置周边搜索的中心点以及半径
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * 移动地图到指定位置并显示城市
     */
    public void moveMapTo(LatLng latLng, String city) {
        // The camera move also fires onCameraChangeFinish, and the position is cached for the next
        // onCreate.
        tvSelectCity.setText(city);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        CacheManager.getInstance().saveDefaultLatLng(latLng);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.logError(tag + "doSearchQuery2");
        // Load more continues the same keyword and centre on the next page.
        searchPois(currentPoint, false);
    }

    /**
     * 逆地理编码，即：经纬度 --> 地址
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        // Looks up the address within a radius of 2000 around the point, in the AMAP coordinate
        // system; the answer comes back in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

}
