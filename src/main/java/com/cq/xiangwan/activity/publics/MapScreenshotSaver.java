/*
 * Receives the map screenshot that is requested when a POI is picked. It saves the bitmap to the
 * preset file path through ImageCompressor, then closes the address activity.
 */
package com.cq.xiangwan.activity.publics;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.app.main.framework.image.ImageCompressor;

/**
 * Writes the map screenshot to the path already set in SelectAddressActivity's result, then
 * finishes that activity.
 */
class MapScreenshotSaver implements AMap.OnMapScreenShotListener {
    final SelectAddressActivity activity;
    final String filePath;

    MapScreenshotSaver(SelectAddressActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        ImageCompressor.saveBitmapAndScan(activity.getActivity(), bitmap, filePath);
        activity.finish();
    }

    /**
     * Both callback variants save and then finish in the same way, so the activity closes
     * whichever one the map calls; the int argument is not used.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        ImageCompressor.saveBitmapAndScan(activity.getActivity(), bitmap, filePath);
        activity.finish();
    }
}
