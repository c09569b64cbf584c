// Stand-in for CJT2325's JCameraView (com.cjt2325.cameralibrary 1.1.9, not served; a camera device): a plain view
// with no camera behind it. It keeps the listeners; capture/record/clickLeft stand for the user's actions.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private String saveVideoPath;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void handlerFoucs(int x, int y) {
    }

    /**
     * These are empty here, while in the library onResume and onPause start and stop the camera
     * preview.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    // Test-only: a photo was taken.
    public void capture(Bitmap bitmap) {
        if (cameraListener != null) cameraListener.captureSuccess(bitmap);
    }

    // Test-only: a video was recorded to this file.
    public void record(String videoPath, Bitmap firstFrame) {
        if (cameraListener != null) cameraListener.recordSuccess(videoPath, firstFrame);
    }

    // Test-only: the left (back) button was pressed.
    public void clickLeft() {
        if (leftClickListener != null) leftClickListener.onClick();
    }
}
