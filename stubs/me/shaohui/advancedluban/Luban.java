// Stand-in for Advanced Luban (me.shaohui.advancedluban 1.3.5, not served): compresses images to JPEG files in the
// app's cache dir, at most maxSize KB each, off the main thread; the listener is called on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final File cacheDir;
    private final List<File> files;
    private int maxSize;
    /**
     * Stored but never read by compressOne, unlike Advanced Luban, where the gear picks the
     * compression rule.
     */
    private int gear = 3;

    private Luban(File cacheDir, List<File> files) {
        this.cacheDir = cacheDir;
        this.files = files;
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"), files);
    }

    /**
     * Largest output file in KB; 0 means no limit.
     */
    public Luban setMaxSize(int size) {
        maxSize = size;
        return this;
    }

    /**
     * The compression level (3 = third gear); here every level caps the long side at 1280 px.
     */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public void launch(OnMultiCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                List<File> out = new ArrayList<>();
                for (File file : files) {
                    out.add(compressOne(file));
                }
                main.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }, "luban").start();
    }

    private File compressOne(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File target = new File(cacheDir, System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(target)) {
            bytes.writeTo(stream);
        }
        return target;
    }
}
