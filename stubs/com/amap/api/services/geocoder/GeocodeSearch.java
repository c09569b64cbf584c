// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder; needs AMap's servers and a key, see
// android-build.md): reverse geocoding answers, on the main thread, with the nearest city of the built-in city list
// (com.amap.poisearch.util.CityUtil).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.poisearch.util.CityModel;
import com.amap.poisearch.util.CityUtil;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        // The query's radius and coordinate type (AMAP or GPS) are never read here, whereas AMap
        // uses them for the search range and to interpret the point.
        CityModel city = CityUtil.nearest(point.getLatitude(), point.getLongitude());
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCity(city.getCity());
        address.setFormatAddress(city.getCity());
        RegeocodeResult result = new RegeocodeResult(query, address);
        OnGeocodeSearchListener target = listener;
        if (target != null) {
            handler.post(() -> target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
