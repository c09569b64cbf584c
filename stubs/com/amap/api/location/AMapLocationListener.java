// Stand-in for AMap location's AMapLocationListener (com.amap.api.location, not run here, see android-build.md).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
