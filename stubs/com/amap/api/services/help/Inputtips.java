// Stand-in for AMap search's Inputtips (com.amap.api.services.help; needs AMap's servers and a key, see
// android-build.md): a non-empty keyword gets one tip of that name at the centre of the query's city (if the built-in
// city list has it), posted to the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.poisearch.util.CityModel;
import com.amap.poisearch.util.CityUtil;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        // The query's cityLimit is never read here; AMap uses it to keep tips inside the city.
        CityModel city = query.city == null ? null : CityUtil.byName(query.city);
        if (query.keyword != null && !query.keyword.isEmpty() && city != null) {
            tips.add(new Tip(query.keyword, new LatLonPoint(city.getLat(), city.getLng())));
        }
        InputtipsListener target = listener;
        if (target != null) {
            handler.post(() -> target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
