// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core, not served): no camera; decodeQRCode(Bitmap)
// decodes for real with ZXing core and reports to the Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CameraPreview preview = new CameraPreview(context);
        preview.setId(com.cq.xiangwan.R.id.bgaqrcode_camera_preview);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void startSpotAndShowRect() {
    }

    public void onDestroy() {
        mDelegate = null;
    }

    /** Decodes the picture and hands the text (null when there is none) to the delegate. */
    public void decodeQRCode(Bitmap bitmap) {
        // Decodes on the calling thread and calls the delegate before returning, whereas BGAQRCode
        // decodes the bitmap in a background task and reports to the delegate later.
        String result = null;
        if (bitmap != null) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE)); // no 1D misreads
                BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                try {
                    result = new MultiFormatReader().decode(binary, hints).getText();
                } catch (NotFoundException e) {
                    // ZXing's detector misses some clean, computer-made codes; read those as a pure code
                    hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                    result = new MultiFormatReader().decode(binary, hints).getText();
                }
            } catch (Exception e) {
                result = null;
            }
        }
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }
}
