// Stand-in for AMap location's AMapLocationClient (com.amap.api.location; needs a device, a key and AMap's servers,
// see android-build.md). There is no location device here: each startLocation reports one fix, posted to the main
// thread, taken from the system property "amap.location" = "lat,lng[,city[,address]]"; without it the fix fails
// (error code 12, coordinates 0).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Each call posts only one fix, whatever the interval or onceLocation; the real client keeps
     * reporting at the interval until stopLocation unless onceLocation is set.
     */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        String fix = System.getProperty("amap.location");
        String[] parts = fix == null ? new String[0] : fix.split(",");
        if (parts.length >= 2) {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (option.isNeedAddress()) {
                location.setCity(parts.length > 2 ? parts[2].trim() : "");
                location.setAddress(parts.length > 3 ? parts[3].trim() : "");
            }
        } else {
            location.setErrorCode(12);
            location.setErrorInfo("no location device");
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
