// Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch; needs AMap's servers and a key, see
// android-build.md): page 0 holds one place, at the bound's centre or else at the centre of the query's city, named
// by the keyword or else by its nearest city of the built-in list (com.amap.poisearch.util.CityUtil); later pages are
// empty. Results are posted to the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.poisearch.util.CityModel;
import com.amap.poisearch.util.CityUtil;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;
        boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        LatLonPoint point = bound != null ? bound.center : null;
        if (point == null && query.city != null) {
            CityModel city = CityUtil.byName(query.city);
            point = city == null ? null : new LatLonPoint(city.getLat(), city.getLng());
        }
        // Page size, category, cityLimit and the bound's radius and distance sort are never read
        // here, whereas AMap filters, sizes and orders results by them.
        if (query.pageNum == 0 && point != null) {
            CityModel near = CityUtil.nearest(point.getLatitude(), point.getLongitude());
            boolean named = query.query != null && !query.query.isEmpty();
            PoiItem item = new PoiItem("poi0", point, named ? query.query : near.getCity(), near.getCity());
            item.setCityName(near.getCity());
            pois.add(item);
        }
        PoiResult result = new PoiResult(query, pois);
        OnPoiSearchListener target = listener;
        if (target != null) {
            handler.post(() -> target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
