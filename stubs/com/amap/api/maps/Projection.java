// Stand-in for AMap's Projection (com.amap.api.maps, not run here, see android-build.md): a flat Web-Mercator-scale
// projection around the camera target (256-pixel tiles; a view of size 0 counts as 1080x1920).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double degreesPerPixel;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width > 0 ? width : 1080;
        this.height = height > 0 ? height : 1920;
        this.degreesPerPixel = 360 / (256 * Math.pow(2, camera.zoom));
    }

    public Point toScreenLocation(LatLng latLng) {
        // Latitude maps to pixels linearly, at the same degrees per pixel as longitude, unlike
        // AMap's Mercator projection; tilt and bearing are ignored.
        int x = (int) Math.round(width / 2.0 + (latLng.longitude - camera.target.longitude) / degreesPerPixel);
        int y = (int) Math.round(height / 2.0 - (latLng.latitude - camera.target.latitude) / degreesPerPixel);
        return new Point(x, y);
    }

    public VisibleRegion getVisibleRegion() {
        double halfW = width / 2.0 * degreesPerPixel;
        double halfH = height / 2.0 * degreesPerPixel;
        double lat = camera.target.latitude;
        double lng = camera.target.longitude;
        return new VisibleRegion(new LatLng(lat - halfH, lng - halfW), new LatLng(lat - halfH, lng + halfW),
                new LatLng(lat + halfH, lng - halfW), new LatLng(lat + halfH, lng + halfW));
    }
}
