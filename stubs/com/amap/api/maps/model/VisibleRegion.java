// Stand-in for AMap's VisibleRegion (com.amap.api.maps.model, not run here, see android-build.md).
package com.amap.api.maps.model;

public class VisibleRegion {

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;

    /**
     * Unlike AMap's, this has no latLngBounds field.
     */
    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }
}
