package com.cq.xiangwan.activity.publics;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.app.main.framework.image.ImageCompressor;

/**
 * Writes the map screenshot to the path already returned by SelectAddressActivity; it runs after
 * that activity has called finish.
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
        // Both overloads save to the same path.
        ImageCompressor.saveBitmapAndScan(activity.getActivity(), bitmap, filePath);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        ImageCompressor.saveBitmapAndScan(activity.getActivity(), bitmap, filePath);
    }
}
