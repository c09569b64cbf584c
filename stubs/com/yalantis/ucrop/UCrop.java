// Stand-in for uCrop (com.yalantis.ucrop, not served): no crop screen; start() opens UCropActivity, which hands the
// picture on uncropped as the crop result (request 69), the output Uri in the result intent.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Aspect ratio, maximum size and options are dropped, where uCrop stores them as intent extras
     * for its crop screen.
     */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(AppCompatActivity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** getOutput: the cropped picture's Uri in a crop result. */
    public static Uri a(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Look-and-feel options of the crop screen; the stand-in has no screen, so they set nothing. */
    public static class Options {
        public void a(boolean b) {
        }

        public void a(int quality) {
        }

        public void b(boolean b) {
        }

        public void b(int color) {
        }

        public void c(boolean b) {
        }

        public void d(boolean b) {
        }

        public void e(boolean b) {
        }

        public void f(boolean b) {
        }

        public void g(boolean b) {
        }

        public void h(boolean b) {
        }
    }
}
