/*
 * Encodes text as a square QR bitmap with ZXing, using the shared hints (UTF-8, error level H, no
 * margin) and colouring set modules fg and the rest bg. When a logo is given, it is drawn at the
 * centre scaled to a fifth of the code's width. Any exception during encoding or drawing yields
 * null.
 */
package com.cq.xiangwan.analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 功能描述: 二维码助手类
 */

public class QrCodeHelper {

    /**
     * Encode QR code default hints ： UTF-8 Margin-0 <br/>
     * Error correction - H (error tolerance up to 30%)
     */
    public static final Map<EncodeHintType, Object>
        hints = new EnumMap<>(EncodeHintType.class);
    static {
        // These entries apply to every encode in this class, since all calls pass this one map.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
    }

    public static Bitmap createQrCode(String content,int size){
        // Black on white with no logo, so overlayLogo returns the plain code unchanged.
        return createQrCodeWithLogo(content,size,Color.BLACK,Color.WHITE,null);
    }

    public static Bitmap createQrCodeWithLogo(String content,int size,int fg,int bg,Bitmap logo) {
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, size, size,
                    hints);

            // Row-major fill: module (xx, yy) goes to index yy * size + xx, so with size 3 the
            // point (2, 1) lands at index 5.
            int[] pixs = new int[size * size];
            for (int yy = 0; yy < size; ++yy) {
                int offset = yy * size;
                for (int xx = 0; xx < size; ++xx) {
                    pixs[offset + xx] = bitMatrix.get(xx, yy) ? fg : bg;
                }
            }

            Bitmap bitmapResult = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmapResult.setPixels(pixs, 0, size, 0, 0, size, size);

            return overlayLogo(bitmapResult,logo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap overlayLogo(Bitmap srcBitmap,Bitmap logo) {
        if (srcBitmap == null || logo == null){
            return srcBitmap;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();

        //获取Logo图的w/h
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        //计算画布缩放的宽高
        float scaleWidth = srcWidth * 1.0f / 5;
        scaleWidth /= logoWidth;
        float scaleHeight = scaleWidth;

        Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            // 绘制二维码图像
            canvas.drawBitmap(srcBitmap, 0, 0, null);

            canvas.scale(scaleWidth, scaleHeight, srcWidth / 2, srcHeight / 2);
            // 开始绘制
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            newBitmap = null;
            e.printStackTrace();
        }

        return newBitmap;
    }
}
