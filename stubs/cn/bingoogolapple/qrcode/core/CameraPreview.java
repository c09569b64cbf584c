// Stand-in for BGAQRCode's CameraPreview (cn.bingoogolapple.qrcode.core, not served): a plain SurfaceView, no camera.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {

    public CameraPreview(Context context) {
        super(context);
    }
}
