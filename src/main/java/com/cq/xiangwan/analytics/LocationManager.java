/*
 * Keeps one lazily created AMap location client that, once startLocation is called, asks for
 * high-accuracy fixes with addresses every three minutes. Each fix with non-zero latitude and
 * longitude replaces the static defaultLatLng. When a listener is set, it is also notified and the
 * point is cached through CacheManager. setLocationListener holds a single listener, replacing any
 * earlier one, and returns the instance for chaining.
 */
package com.cq.xiangwan.analytics;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.user.CacheManager;

/**
 * 功能描述: 定位管理
 */

public class LocationManager {
    private static LocationManager instance;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    /**
     * Fallback point read before any fix arrives; each later valid fix overwrites it.
     */
    public static LatLng defaultLatLng = new LatLng(23.125178, 113.280637);

    private LocationListener listener;

    public interface LocationListener{
        void onLocationChanged(AMapLocation amapLocation);
    }

    private LocationManager() {
        locationClient = new AMapLocationClient(AppUtils.getAppContext());
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(aMapLocation -> {
            // A fix with exactly 0 latitude or longitude is dropped, so neither defaultLatLng nor
            // the listener sees it.
            if (aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                defaultLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (listener != null) {
                    listener.onLocationChanged(aMapLocation);

                    // 缓存
                    LatLng latLng2 = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    CacheManager.getInstance().saveDefaultLatLng(latLng2);
                }
            }
        });

        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 3 * 60 * 1000 = 180000 ms, one fix every three minutes; the HTTP timeout below is 30000
        // ms, 30 seconds.
        clientOption.setInterval(3 * 60 * 1000);
        clientOption.setNeedAddress(true);
        clientOption.setHttpTimeOut(30000);
    }

    public LocationManager setLocationListener(LocationListener locationListener) {
        listener = locationListener;
        return this;
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }

        return instance;
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.setLocationOption(clientOption);
            // Stopping before starting lets repeated calls restart the client with the option just
            // applied.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }
}
