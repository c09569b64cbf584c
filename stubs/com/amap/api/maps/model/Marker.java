// Stand-in for AMap's Marker (com.amap.api.maps.model, not run here, see android-build.md): a marker added to the map.
package com.amap.api.maps.model;

import java.util.ArrayList;

public class Marker {

    private static int count;

    private final String id;
    private LatLng position;
    private ArrayList<BitmapDescriptor> icons;
    private int period;
    private float zIndex;
    private boolean clickable = true;
    private Object object;

    public Marker(MarkerOptions options) {
        synchronized (Marker.class) {
            id = "Marker" + (++count);
        }
        position = options.position;
        icons = options.icons;
        period = options.period;
        zIndex = options.zIndex;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Does nothing here, where AMap pins the marker to that screen point.
     */
    public void setPositionByPixels(int x, int y) {
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setToTop() {
        zIndex = Float.MAX_VALUE;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
