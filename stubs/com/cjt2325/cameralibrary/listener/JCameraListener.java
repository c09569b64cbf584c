// Stand-in for CJT2325's JCameraListener (com.cjt2325.cameralibrary 1.1.9, not served): what the camera view took.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
